package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The map's remote UI settings, here its gestures switch. It can throw RemoteException across
 * processes.
 */
public interface UiSettingsDelegate extends IInterface {
    void setAllGesturesEnabled(boolean enabled) throws RemoteException;
}
