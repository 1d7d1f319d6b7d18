/*
 * Binder callback contract delivering the clicked polygon as a PolygonDelegate.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import ipcbase.PolygonDelegate;

public interface OnPolygonClickListener extends IInterface {
    void onPolygonClick(PolygonDelegate polygon) throws RemoteException;
}
