/*
 * Room entity for one hourly forecast entry in table Hourly, linked to a location by location_id
 * and optional coordinates.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.weather.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Unlike Daily, weatherState here is text, and each row has its own time_zone, visibility, sunrise
 * and sunset; the non-null fields must be set on every insert.
 */
@Entity(tableName = "Hourly")
data class Hourly(
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0,
    @ColumnInfo(name = "location_id")
    val locationId: Long?,
    val lat: Double?,
    val lon: Double?,
    var time: Int?,
    @ColumnInfo(name = "time_zone")
    var timeZone: Int?,

    @ColumnInfo(name = "weather_state")
    var weatherState: String?,
    @ColumnInfo(name = "weather_state_day")
    var weatherStateDay: Boolean?,
    var temp: Double?,
    val humidity: Int,
    @ColumnInfo(name = "wind_speed")
    val windSpeed: Double,
    val visibility: Int,
    val sunrise: Int,
    val sunset: Int,
    @ColumnInfo(name = "weather_state_id")
    val weatherStateId: Int

)
