package ipcbase;

import android.os.IInterface;

/** A ground overlay on the map, as handed over in a listener call. */
public interface GroundOverlayDelegate extends IInterface {
}
