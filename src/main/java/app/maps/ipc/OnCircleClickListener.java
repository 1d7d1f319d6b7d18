/*
 * Binder callback contract delivering the clicked circle as a CircleDelegate.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import ipcbase.CircleDelegate;

public interface OnCircleClickListener extends IInterface {
    void onCircleClick(CircleDelegate circle) throws RemoteException;
}
