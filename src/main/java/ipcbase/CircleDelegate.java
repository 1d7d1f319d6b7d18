package ipcbase;

import android.os.IInterface;

/** A circle on the map, as handed over in a listener call. */
public interface CircleDelegate extends IInterface {
}
