/*
 * Binder callback contract with one argument-free call, onCameraMove.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnCameraMoveListener extends IInterface {
    void onCameraMove() throws RemoteException;
}
