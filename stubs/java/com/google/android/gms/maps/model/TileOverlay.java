// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), whose map needs the
// Play services app and draws with its renderer: this one keeps the camera and the overlays, draws
// nothing and fetches no tile.
package com.google.android.gms.maps.model;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tiles over the map. Each tile the map shows is asked of the provider once and cached; after the
 * cache is cleared, each tile is asked again when next shown.
 */
public final class TileOverlay {

    private final TileProvider provider;
    private final Map<String, URL> shown = new LinkedHashMap<>();

    public TileOverlay(TileProvider provider) {
        this.provider = provider;
    }

    /** Stand-in only: the URL of the tile the map shows at x, y and zoom (none is fetched). */
    public URL showTile(int x, int y, int zoom) {
        String key = zoom + "/" + x + "/" + y;
        if (!shown.containsKey(key)) {
            shown.put(key, ask(x, y, zoom));
        }
        return shown.get(key);
    }

    public void clearTileCache() {
        shown.clear();
    }

    private URL ask(int x, int y, int zoom) {
        return provider instanceof UrlTileProvider ? ((UrlTileProvider) provider).getTileUrl(x, y, zoom) : null;
    }
}
