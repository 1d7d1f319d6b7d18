package app.session;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import callback.MapReadyCallback;

import java.util.List;

import overlay.Overlay;

/**
 * Holds the overlays handed over together with a context, a bundle and a callback.
 */
public class MapSession {

    /**
     * The list reference is stored as given, without copying, so later changes the caller makes to
     * it show up here.
     */
    private final List<Overlay> overlays;

    public MapSession(@RecentlyNonNull Context context, @RecentlyNonNull List<Overlay> overlays,
                           @RecentlyNonNull Bundle activityLifecycle, MapReadyCallback onMapReadyCallback) {
        this.overlays = overlays;
    }
}
