package ipcbase;

import android.os.IInterface;

/** A indoor building on the map, as handed over in a listener call. */
public interface IndoorBuildingDelegate extends IInterface {
}
