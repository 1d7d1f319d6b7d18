package weather.widget.radar.storm.live.local.temperature.forecast.weather

/**
 * Every field has a default, so no constructor arguments are needed.
 */
data class LocationDataDB(
    var id: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var locationCity: String = "",
    var locationCountry: String = "",
    var status: String = "",
    var fromGeoCoder: Boolean = false
)
