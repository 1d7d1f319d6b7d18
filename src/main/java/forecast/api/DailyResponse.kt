/*
 * Gson target for the daily forecast: one Item per day in list, plus the city's timezone offset
 * and coordinates.
 */
package forecast.api

import com.google.gson.annotations.SerializedName

/** The daily forecast call (data/2.5/forecast/daily). */
data class DailyResponse(val list: List<Item>, val city: City) {
    /**
     * pop, speed and rain are nullable, so a day without those keys still parses.
     */
    data class Item(
        val dt: Int,
        val humidity: Int,
        val pop: Double?,
        val speed: Double?,
        val rain: Double?,
        val weather: List<Weather>,
        val temp: Temp
    )

    data class Weather(@SerializedName("id") val weatherId: Int, val icon: String)

    data class Temp(val min: Double, val max: Double)

    data class City(@SerializedName("timezone") val timezoneOffset: Int, val coord: CurrentResponse.Coord)
}
