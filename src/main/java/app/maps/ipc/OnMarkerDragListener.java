package app.maps.ipc;

import android.os.IInterface;

/** The listener sent on code 31, the remote marker-drag listener. */
public interface OnMarkerDragListener extends IInterface {
}
