// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), whose map needs the
// Play services app and draws with its renderer: this one keeps the camera and the overlays, draws
// nothing and fetches no tile.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A move of the camera, made by CameraUpdateFactory. */
public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition from);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition apply(CameraPosition from) {
        return move.apply(from);
    }
}
