/*
 * Room entity for one saved location row in table Locations, plus weather data held in memory
 * only.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.weather.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import forecast.api.WeatherNew

@Entity(tableName = "Locations")
data class LocationModel(
    @PrimaryKey(autoGenerate = true)
    val uid: Long = 0L,
    val country: String?,
    val name: String?,
    val lat: Double?,
    val lon: Double?,
    @ColumnInfo(name = "is_current")
    val isCurrent: Boolean,
    val state: String
) {
    /**
     * Room does not store this field, so rows read back have null weather.
     */
    @Ignore
    var weather: WeatherNew? = null

    /**
     * Written by hand so that weather, which is declared outside the constructor, also shows up.
     */
    override fun toString(): String {
        return "LocationModel(uid=" + uid + ", country=" + country + ", name=" + name + ", lat=" + lat + ", lon=" + lon +
            ", isCurrent=" + isCurrent + ", weather=" + weather + ", state=" + state + ")"
    }
}
