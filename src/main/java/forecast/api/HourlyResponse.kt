/*
 * Gson target for the three-hourly forecast: Items in list, and a city block with timezone offset,
 * sunrise, sunset and coordinates.
 */
package forecast.api

import com.google.gson.annotations.SerializedName

/** The three-hourly forecast call (data/2.5/forecast). */
data class HourlyResponse(val list: List<Item>, val city: City) {
    /**
     * Unlike the daily Item, pop here is a non-null Double.
     */
    data class Item(
        val dt: Int,
        val visibility: Int,
        val pop: Double,
        val weather: List<Weather>,
        val main: Main,
        val wind: Wind
    )

    data class Weather(val id: Int, val main: String, val icon: String)

    data class Main(val temp: Double, val humidity: Int)

    data class Wind(val speed: Double)

    data class City(
        @SerializedName("timezone") val timezoneOffset: Int,
        val sunrise: Int,
        val sunset: Int,
        val coord: CurrentResponse.Coord
    )
}
