/*
 * Gson maps the current-weather JSON onto these classes; SerializedName renames keys such as dt
 * and timezone, and the 1h and 3h keys that cannot be Kotlin names.
 */
package forecast.api

import com.google.gson.annotations.SerializedName

/** The current-weather call (data/2.5/weather). */
data class CurrentResponse(
    val name: String,
    @SerializedName("dt") val timestamp: Long,
    @SerializedName("timezone") val timezoneOffset: Int,
    val visibility: Int,
    val coord: Coord,
    val main: Main,
    val weather: List<Weather>,
    val wind: Wind,
    val sys: Sys,
    val rain: Precipitation?,
    val snow: Precipitation?
) {
    /**
     * Also reused as the coord of the daily and three-hourly city blocks.
     */
    data class Coord(val lat: Double, val lon: Double)

    data class Main(
        val temp: Double,
        @SerializedName("temp_max") val tempMax: Double,
        @SerializedName("temp_min") val tempMin: Double,
        @SerializedName("feels_like") val feelsLike: Double,
        val humidity: Int
    )

    data class Weather(@SerializedName("id") val weatherId: Int, val description: String, val icon: String)

    data class Wind(val speed: Double, val deg: Int)

    /**
     * Gson fills fields by reflection, so a key missing from the JSON can leave a non-null Kotlin
     * property null at runtime.
     */
    data class Sys(val sunrise: Int, val sunset: Int)

    /** Rain or snow of the last hour and of the last three hours, in mm. */
    data class Precipitation(
        @SerializedName("1h") val precipitation1h: Double?,
        @SerializedName("3h") val precipitation3h: Double?
    )
}
