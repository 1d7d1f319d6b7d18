/*
 * q and limit go out as query parameters of the GET direct call, and the reply is parsed into a
 * LocationList.
 */
package network

import forecast.api.LocationList
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The geocoding call, relative to ApiConfig.geoBaseUrl. */
interface LocationApi {
    @GET("direct")
    fun search(@Query("q") q: String, @Query("limit") limit: String, @Query("appid") appid: String): Observable<LocationList>
}
