// Stand-in for Play services' older SettingsApi (LocationServices.SettingsApi), answered at once
// from the device's providers; the client only lends its context.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;

public class SettingsApi {

    SettingsApi() { }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
            LocationSettingsRequest request) {
        return PendingResults.immediatePendingResult(new LocationSettingsResult(client.getContext(), request));
    }
}
