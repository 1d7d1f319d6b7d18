package remote;

import android.os.IInterface;

/** A tile overlay on the map, as returned by GoogleMapDelegate.addTileOverlay. */
public interface TileOverlayDelegate extends IInterface {
}
