// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), whose map needs the
// Play services app and draws with its renderer: this one keeps the camera and the overlays, draws
// nothing and fetches no tile.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** A fragment holding one map; its view has the compass, tagged "GoogleMapCompass". */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean ready;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(inflater.getContext());
        View compass = new View(inflater.getContext());
        compass.setTag("GoogleMapCompass");
        root.addView(compass, new RelativeLayout.LayoutParams(48, 48));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ready = true;
        for (OnMapReadyCallback callback : waiting) {
            callBack(callback);
        }
        waiting.clear();
    }

    /** The callback runs on the main thread once the map view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (ready) {
            callBack(callback);
        } else {
            waiting.add(callback);
        }
    }

    private void callBack(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
