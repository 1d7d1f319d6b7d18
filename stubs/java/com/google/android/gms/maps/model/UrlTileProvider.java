// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), whose map needs the
// Play services app and draws with its renderer: this one keeps the camera and the overlays, draws
// nothing and fetches no tile.
package com.google.android.gms.maps.model;

import java.net.URL;

/** A tile provider that gives the URL of each tile; width and height are the tiles' pixels. */
public abstract class UrlTileProvider implements TileProvider {

    public UrlTileProvider(int width, int height) {
    }

    /** The tile's URL, or null where there is no tile. */
    public abstract URL getTileUrl(int x, int y, int zoom);
}
