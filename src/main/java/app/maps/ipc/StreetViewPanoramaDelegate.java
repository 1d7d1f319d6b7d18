package app.maps.ipc;

import android.os.IInterface;

/** The street view panorama view delegate that MapCreatorDelegate creates. */
public interface StreetViewPanoramaDelegate extends IInterface {
}
