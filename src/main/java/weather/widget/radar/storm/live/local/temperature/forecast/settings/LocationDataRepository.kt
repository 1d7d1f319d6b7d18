package weather.widget.radar.storm.live.local.temperature.forecast.settings

import weather.widget.radar.storm.live.local.temperature.forecast.weather.LocationDataDB

/**
 * Suspending, so callers must be inside a coroutine or suspend function.
 */
interface LocationDataRepository {
    suspend fun saveLocation(locationData: LocationDataDB)
}
