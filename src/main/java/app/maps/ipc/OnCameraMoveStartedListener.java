/*
 * Binder callback contract whose single call carries one int reason.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnCameraMoveStartedListener extends IInterface {
    void onCameraMoveStarted(int reason) throws RemoteException;
}
