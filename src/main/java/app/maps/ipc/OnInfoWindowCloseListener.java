/*
 * Binder callback contract delivering the marker whose info window closed.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import ipcbase.MarkerDelegate;

public interface OnInfoWindowCloseListener extends IInterface {
    void onInfoWindowClose(MarkerDelegate marker) throws RemoteException;
}
