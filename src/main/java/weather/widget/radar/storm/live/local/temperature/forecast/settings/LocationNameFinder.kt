/*
 * Turns coordinates into a LocationName by asking the platform Geocoder for one address in the
 * default locale.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.settings

import android.content.Context
import android.location.Geocoder

import java.util.Locale

class LocationNameFinder(private val context: Context) {

    suspend fun findLocationName(latitude: Double, longitude: Double): LocationName? {
        return try {
            val geocoder = Geocoder(context, Locale.getDefault())
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)
            // Only the first address is used; a null or empty list gives null.
            addresses?.firstOrNull()?.let { address ->
                LocationName(
                    address.locality,
                    address.countryName,
                    address.countryCode
                )
            }
        } catch (e: Throwable) {
            // Any failure also gives null, including a null locality or country from the Address,
            // which fails LocationName's non-null check.
            null
        }
    }
}
