/*
 * Writes the current location through the settings DAO as LocationDataDB rows. Every call stores a
 * row with id 1. The two geocoder outcome states also store a second row with id 0, which is the
 * only row that carries the fromGeoCoder flag.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.settings

import weather.widget.radar.storm.live.local.temperature.forecast.db.AppDatabase
import weather.widget.radar.storm.live.local.temperature.forecast.weather.LocationDataDB
import weather.widget.radar.storm.live.local.temperature.forecast.weather.LocationLoadState

class SaveLocationToDbUserCase(private val appDatabase: AppDatabase) {

    /**
     * Only loadState is required, and it is stored by its enum name, so renaming a constant
     * changes what is saved. For example, SUCCESS_TO_LOADING_GEOCODER gives two saveLocation
     * calls, id 1 then id 0, while any other state gives one.
     */
    suspend fun updateLocation(
        latitude: Double = 0.0,
        longitude: Double = 0.0,
        city: String = "",
        country: String = "",
        loadState: LocationLoadState,
        fromGeoCoder: Boolean = false
    ) {
        // The id 1 row is written for every state and is not given fromGeoCoder.
        appDatabase.getSettingsDao().saveLocation(
            LocationDataDB(
                id = 1,
                latitude = latitude,
                longitude = longitude,
                city = city,
                country = country,
                loadState = loadState.name
            )
        )
        // The two checks exclude each other, so at most one id 0 write runs per call.
        if (loadState == LocationLoadState.SUCCESS_TO_LOADING_GEOCODER) {
            appDatabase.getSettingsDao().saveLocation(
                LocationDataDB(
                    id = 0,
                    latitude = latitude,
                    longitude = longitude,
                    city = city,
                    country = country,
                    loadState = loadState.name,
                    fromGeoCoder = fromGeoCoder
                )
            )
        }
        if (loadState == LocationLoadState.FAILED_TO_LOADING_GEOCODER) {
            appDatabase.getSettingsDao().saveLocation(
                LocationDataDB(
                    id = 0,
                    latitude = latitude,
                    longitude = longitude,
                    city = city,
                    country = country,
                    loadState = loadState.name,
                    fromGeoCoder = fromGeoCoder
                )
            )
        }
    }
}
