/*
 * Binder callback contract with one argument-free call, onCameraMoveCanceled.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnCameraMoveCanceledListener extends IInterface {
    void onCameraMoveCanceled() throws RemoteException;
}
