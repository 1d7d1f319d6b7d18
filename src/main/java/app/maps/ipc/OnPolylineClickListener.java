/*
 * Binder callback contract delivering the clicked polyline as a PolylineDelegate.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import ipcbase.PolylineDelegate;

public interface OnPolylineClickListener extends IInterface {
    void onPolylineClick(PolylineDelegate polyline) throws RemoteException;
}
