// Stand-in for Play services' LocationSettingsStatusCodes.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

/**
 * Unlike Play services, this stub adds no code of its own, such as SETTINGS_CHANGE_UNAVAILABLE.
 */
public final class LocationSettingsStatusCodes extends CommonStatusCodes {

    private LocationSettingsStatusCodes() { }
}
