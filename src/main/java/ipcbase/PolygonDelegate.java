package ipcbase;

import android.os.IInterface;

/** A polygon on the map, as handed over in a listener call. */
public interface PolygonDelegate extends IInterface {
}
