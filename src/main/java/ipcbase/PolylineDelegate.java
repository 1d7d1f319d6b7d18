package ipcbase;

import android.os.IInterface;

/** A polyline on the map, as handed over in a listener call. */
public interface PolylineDelegate extends IInterface {
}
