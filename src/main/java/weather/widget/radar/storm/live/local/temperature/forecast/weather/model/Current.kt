package weather.widget.radar.storm.live.local.temperature.forecast.weather.model

import json.JsonName

/**
 * Read the offset through timezone, not timezone_, since timezone_ may be null and timezone turns
 * null into 0.
 */
data class Current(
    var uid: Long = 0,
    val locationId: Long?,
    val lat: Double?,
    val lon: Double?,
    val name: String,
    var temp: Double?,
    var tempMax: Double?,
    var tempMin: Double?,
    val description: String,
    val windSpeed: Double,
    val windDeg: Int,
    val feelsLike: Double,
    val humidity: Int,
    val weatherStateId: Int,
    val weatherStateIdDay: Boolean,
    val sunrise: Int,
    val sunset: Int,
    val timezone_: Int? = 0,
    val precipitation: Double,
    @JsonName("visibility") val visibility: Int,
    @JsonName("uvi") val uvi: Double
) {
    // Stored timezone offset, or 0 when it is missing
    val timezone: Int
        get() = timezone_ ?: 0
}
