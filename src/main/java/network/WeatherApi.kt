/*
 * Retrofit interface for the four weather calls; each takes latitude and longitude as strings and
 * sends them with appid, lang and units as query parameters, delivering the parsed reply on an
 * Observable.
 */
package network

import forecast.api.CurrentResponse
import forecast.api.DailyResponse
import forecast.api.HourlyResponse
import forecast.api.OneCall
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The weather calls, relative to ApiConfig.weatherBaseUrl. */
interface WeatherApi {
    @GET("weather")
    fun currentWeather(@Query("lat") lat: String, @Query("lon") lon: String, @Query("appid") appid: String,
                       @Query("lang") lang: String, @Query("units") units: String): Observable<CurrentResponse>

    @GET("forecast")
    fun hourlyForecast(@Query("lat") lat: String, @Query("lon") lon: String, @Query("appid") appid: String,
                       @Query("lang") lang: String, @Query("units") units: String): Observable<HourlyResponse>

    /**
     * The daily reply is parsed into DailyResponse, whose per-day fields are nullable.
     */
    @GET("forecast/daily")
    fun dailyForecast(@Query("lat") lat: String, @Query("lon") lon: String, @Query("appid") appid: String,
                      @Query("lang") lang: String, @Query("units") units: String): Observable<DailyResponse>

    /**
     * Adds exclude on top of the common parameters; only OneCall.current.uvi is parsed from its
     * reply.
     */
    @GET("onecall")
    fun oneCall(@Query("lat") lat: String, @Query("lon") lon: String, @Query("appid") appid: String,
                @Query("lang") lang: String, @Query("units") units: String,
                @Query("exclude") exclude: String): Observable<OneCall>
}
