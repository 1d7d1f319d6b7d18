package weather.widget.radar.storm.live.local.temperature.forecast.weather.model

/**
 * Unlike Daily, weatherState here is a String, while weatherStateId holds an Int.
 */
data class Hourly(
    var uid: Long = 0,
    val locationId: Long?,
    val lat: Double?,
    val lon: Double?,
    var time: Int?,
    var timeZone: Int?,

    var weatherState: String?,
    var weatherStateDay: Boolean?,
    var temp: Double?,
    val humidity: Int,
    val windSpeed: Double,
    val visibility: Int,
    val sunrise: Int,
    val sunset: Int,
    val weatherStateId: Int

)
