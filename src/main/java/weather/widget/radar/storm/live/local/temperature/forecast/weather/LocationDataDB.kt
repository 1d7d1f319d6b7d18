/*
 * Room entity for one location: coordinates, city, country, a load state kept as text, and a
 * geocoder flag.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.weather

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocationDataDB(
    @PrimaryKey
    var id: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var city: String = "",
    var country: String = "",
    var loadState: String = "",
    var fromGeoCoder: Boolean = false
)
