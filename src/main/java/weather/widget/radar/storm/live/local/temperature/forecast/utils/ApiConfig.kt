package weather.widget.radar.storm.live.local.temperature.forecast.utils

/**
 * Settings of the weather service. The host and the key are read from the system properties
 * weather.api.host and weather.api.key when they are set (runs and tests point the app at the
 * stand-in server that way); the host defaults to the OpenWeatherMap one.
 */
object ApiConfig {
    val host: String
        get() = (System.getProperty("weather.api.host") ?: "https://api.openweathermap.org").trimEnd('/') + "/"

    val weatherBaseUrl: String
        get() = host + "data/2.5/"

    val geoBaseUrl: String
        get() = host + "geo/1.0/"

    val apiKey: String
        get() = System.getProperty("weather.api.key") ?: ""

    /** The product id of the one in-app purchase. */
    fun getSkuId(): String = "premium"
}
