package remote;

import android.os.IInterface;

/** The map factory delegate that MapCreatorDelegate.getMapInfo returns. */
public interface MapInfo extends IInterface {
}
