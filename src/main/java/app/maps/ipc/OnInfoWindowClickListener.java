/*
 * Binder callback contract delivering the marker whose info window was clicked.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import ipcbase.MarkerDelegate;

public interface OnInfoWindowClickListener extends IInterface {
    void onInfoWindowClick(MarkerDelegate marker) throws RemoteException;
}
