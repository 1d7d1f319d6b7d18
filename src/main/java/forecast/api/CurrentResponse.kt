package forecast.api

import json.JsonName

/** The current-weather call (data/2.5/weather). */
data class CurrentResponse(
    val name: String,
    @JsonName("dt") val timestamp: Long,
    @JsonName("timezone") val timezoneOffset: Int,
    val visibility: Int,
    val coord: Coord,
    val main: Main,
    val weather: List<Weather>,
    val wind: Wind,
    val sys: Sys,
    val rain: Precipitation?,
    val snow: Precipitation?
) {
    data class Coord(val lat: Double, val lon: Double)

    data class Main(
        val temp: Double,
        @JsonName("temp_max") val tempMax: Double,
        @JsonName("temp_min") val tempMin: Double,
        @JsonName("feels_like") val feelsLike: Double,
        val humidity: Int
    )

    data class Weather(@JsonName("id") val weatherId: Int, val description: String, val icon: String)

    data class Wind(val speed: Double, val deg: Int)

    data class Sys(val sunrise: Int, val sunset: Int)

    /** Rain or snow of the last hour and of the last three hours, in mm. */
    data class Precipitation(
        @JsonName("1h") val precipitation1h: Double?,
        @JsonName("3h") val precipitation3h: Double?
    )
}
