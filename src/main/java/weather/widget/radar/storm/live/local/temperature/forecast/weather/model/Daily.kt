/*
 * Room entity for one day's forecast in table Daily, linked to a location by a nullable
 * location_id and optional coordinates.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.weather.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * When uid is left at 0, Room generates it on insert; humidity and weatherStateId are the only
 * fields that cannot be null.
 */
@Entity(tableName = "Daily")
data class Daily(
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0,
    @ColumnInfo(name = "location_id")
    val locationId: Long?,
    val lat: Double?,
    val lon: Double?,
    var time: Int?,
    @ColumnInfo(name = "weather_state")
    var weatherState: Int?,
    @ColumnInfo(name = "weather_state_day")
    var weatherStateDay: Boolean?,
    @ColumnInfo(name = "temp_min")
    var tempMin: Double?,
    @ColumnInfo(name = "temp_max")
    var tempMax: Double?,
    val pop: Double?,
    val rain: Double?,
    val windSpeed: Double?,
    val humidity: Int,
    @ColumnInfo(name = "weather_state_id")
    val weatherStateId: Int
)
