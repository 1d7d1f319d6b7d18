/*
 * Binder callback contract with one argument-free call, onCameraIdle.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnCameraIdleListener extends IInterface {
    void onCameraIdle() throws RemoteException;
}
