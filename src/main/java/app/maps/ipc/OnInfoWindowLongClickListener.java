/*
 * Binder callback contract delivering the marker whose info window was long-pressed.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import ipcbase.MarkerDelegate;

public interface OnInfoWindowLongClickListener extends IInterface {
    void onInfoWindowLongClick(MarkerDelegate marker) throws RemoteException;
}
