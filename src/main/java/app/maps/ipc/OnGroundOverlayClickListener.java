/*
 * Binder callback contract delivering the clicked ground overlay as a GroundOverlayDelegate.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import ipcbase.GroundOverlayDelegate;

public interface OnGroundOverlayClickListener extends IInterface {
    void onGroundOverlayClick(GroundOverlayDelegate groundOverlay) throws RemoteException;
}
