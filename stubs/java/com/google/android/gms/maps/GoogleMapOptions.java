// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), whose map needs the
// Play services app and draws with its renderer: this one keeps the camera and the overlays, draws
// nothing and fetches no tile.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

/** Options a map is created with; none is set by the app, so the parcel carries none. */
public final class GoogleMapOptions implements Parcelable {

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
