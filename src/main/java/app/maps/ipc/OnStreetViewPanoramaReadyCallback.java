/*
 * Binder callback contract that hands over the ready panorama as a MapListenerRegistry.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnStreetViewPanoramaReadyCallback extends IInterface {
    void onStreetViewPanoramaReady(MapListenerRegistry mapListenerRegistry) throws RemoteException;
}
