package weather.widget.radar.storm.live.local.temperature.forecast.weather.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Read the offset through timezoneValue, not timezone, since timezone may be null and timezoneValue turns
 * null into 0.
 */
@Entity(tableName = "Current")
data class Current(
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0,
    @ColumnInfo(name = "location_id")
    val locationId: Long?,
    val lat: Double?,
    val lon: Double?,
    val name: String,
    var temp: Double?,
    @ColumnInfo(name = "temp_max")
    var tempMax: Double?,
    @ColumnInfo(name = "temp_min")
    var tempMin: Double?,
    val description: String,
    @ColumnInfo(name = "wind_speed")
    val windSpeed: Double,
    @ColumnInfo(name = "wind_deg")
    val windDeg: Int,
    @ColumnInfo(name = "feels_like")
    val feelsLike: Double,
    val humidity: Int,
    @ColumnInfo(name = "weather_state_id")
    val weatherStateId: Int,
    @ColumnInfo(name = "weather_state_id_day")
    val isWeatherStateIdDay: Boolean,
    val sunrise: Int,
    val sunset: Int,
    @ColumnInfo(name = "timezone")
    val timezone: Int? = 0,
    val precipitation: Double,
    @SerializedName("visibility") val visibility: Int,
    @SerializedName("uvi") val uvi: Double
) {
    // Stored timezone offset, or 0 when it is missing
    val timezoneValue: Int
        get() = timezone ?: 0
}
