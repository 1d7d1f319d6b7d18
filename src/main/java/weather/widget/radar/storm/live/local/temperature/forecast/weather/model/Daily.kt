package weather.widget.radar.storm.live.local.temperature.forecast.weather.model

/**
 * Most fields are nullable, but humidity and weatherStateId must always be supplied.
 */
data class Daily(
    var uid: Long = 0,
    val locationId: Long?,
    val lat: Double?,
    val lon: Double?,
    var time: Int?,
    var weatherState: Int?,
    var weatherStateDay: Boolean?,
    var tempMin: Double?,
    var tempMax: Double?,
    val pop: Double?,
    val rain: Double?,
    val windSpeed: Double?,
    val humidity: Int,
    val weatherStateId: Int
)
