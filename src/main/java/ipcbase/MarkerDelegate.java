package ipcbase;

import android.os.IInterface;

/** A marker on the map, as handed over in a listener call. */
public interface MarkerDelegate extends IInterface {
}
