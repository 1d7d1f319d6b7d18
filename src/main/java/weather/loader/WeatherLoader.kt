/*
 * Loads weather for one location through WeatherRepository and keeps the local database in step
 * with each answer. The loader holds the location. refresh, updateWeather and searchLocations each
 * hand the repository a private adapter that wraps the caller's Callback, and the first two also
 * bind the location. On success the adapters replace the rows stored under the location's uid and
 * pass on the fresh data. On failure they read those rows back and report them as cached.
 * searchLocations instead turns raw search results into unsaved LocationModel objects.
 */
package weather.loader

import android.content.Context
import android.content.Intent
import app.weather.repo.WeatherRepository
import forecast.api.HourlyResponse
import forecast.api.LocationList
import forecast.api.WeatherNew
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.main.MainActivity
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherIconMapper
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Hourly
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

/**
 * location may be null when constructed. The init block then tries the stored current location. If
 * that is also absent, it stays null: refresh opens MainActivity and updateWeather does nothing.
 */
class WeatherLoader(private var location: LocationModel?) {
    /**
     * refresh replaces this with a new repository each time. updateWeather and searchLocations use
     * whichever instance is current.
     */
    private var remoteApi: WeatherRepository
    private var savedLocation: LocationModel? = null

    init {
        remoteApi = WeatherRepository()
        if (location == null) {
            // No location given: fall back to the stored current location and its cached weather
            location = WeatherFlow.getDatabase().weatherDao.currentLocation
            if (location != null) {
                val current = WeatherFlow.getDatabase().weatherDao.getCurrent(location?.uid)
                val hourly = WeatherFlow.getDatabase().weatherDao.getHourlyForecasts(location?.uid)
                val daily = WeatherFlow.getDatabase().weatherDao.getDailyForecasts(location?.uid)
                // Attaches the cached current, hourly and daily data, so currentLocation already
                // carries its last known weather before any network call.
                location!!.weather = WeatherNew(current, hourly, daily)
            }
            // savedLocation is set only on this fallback path, so storedCurrentLocation stays null
            // when a location was passed in.
            savedLocation = location
        }
    }

    val storedCurrentLocation: LocationModel?
        get() = savedLocation

    val currentLocation: LocationModel?
        get() = location

    /**
     * onError is the only member without a default body, so implementers must provide it and may
     * skip the rest.
     */
    interface Callback {
        fun onWeatherLoaded(weather: WeatherNew?) {}
        fun onHourlyLoaded(hourly: List<Hourly>?) {}
        fun onLocationsLoaded(locationModelList: List<LocationModel>) {}
        fun onCachedWeather(weather: WeatherNew?) {}
        fun onCachedHourly(hourly: List<Hourly>?) {}
        fun onError()
        fun onHourlyUpdated(hourly: List<Hourly>?) {}
        fun requestLocationListFailed() {}
        fun requestWeatherFailed() {}
        fun requestWeatherSuccess() {}
    }


    /**
     * Copies the property into a local val so it can be smart-cast after the null check. With no
     * location, it starts MainActivity and returns without calling the callback.
     */
    fun refresh(context: Context, callback: Callback) {
        val location = this.location
        if (location == null) {
            context.startActivity(Intent(context, MainActivity::class.java))
            return
        }
        remoteApi = WeatherRepository()
        remoteApi.loadHourlyForecast(
            context,
            location,
            HourlyCallback(location, callback)
        )
    }

    /**
     * forceLoad is passed through unchanged. A null location makes no request and calls no
     * callback.
     */
    fun updateWeather(forceLoad: Boolean, context: Context, callback: Callback) {
        val location = this.location
        if (location != null) {
            remoteApi.refreshWeather(forceLoad, context, location, WeatherCallback(location, callback))
        }
    }

    /**
     * Needs no current location. Settings are read once here and decide which localized name each
     * result gets.
     */
    fun searchLocations(query: String, context: Context, callback: Callback) {
        val settings = AppSettings.get(context)
        remoteApi.searchLocations(
            context,
            query,
            LocationCallback(settings, callback)
        )
    }

    private class WeatherCallback(
        private val location: LocationModel,
        private val callback: Callback
    ) :
        WeatherRepository.WeatherCallback {
        /**
         * Requires current, hourly and daily to be non-null. All three tables for this uid are
         * cleared first, so the stored rows then match this response only.
         */
        override fun onWeatherLoaded(weather: WeatherNew) {
            WeatherFlow.getDatabase().weatherDao.deleteCurrent(location.uid)
            WeatherFlow.getDatabase().weatherDao.deleteHourly(location.uid)
            WeatherFlow.getDatabase().weatherDao.deleteDaily(location.uid)
            WeatherFlow.getDatabase().weatherDao.insertCurrent(weather.current!!)
            for (hourly in weather.hourly!!) {
                WeatherFlow.getDatabase().weatherDao.insertHourly(hourly)
            }
            for (daily in weather.daily!!) {
                WeatherFlow.getDatabase().weatherDao.insertDaily(daily)
            }
            // Called only after every insert, with the same object that was stored.
            callback.onWeatherLoaded(weather)
        }

        /**
         * A network failure is reported through onCachedWeather, not onError, so callers receive
         * whatever the database holds for this uid.
         */
        override fun onFailed() {
            val current = WeatherFlow.getDatabase().weatherDao.getCurrent(
                location.uid
            )
            val hourly = WeatherFlow.getDatabase().weatherDao.getHourlyForecasts(
                location.uid
            )
            val daily = WeatherFlow.getDatabase().weatherDao.getDailyForecasts(
                location.uid
            )
            val weather = WeatherNew(current, hourly, daily)

            // Load cached data
            callback.onCachedWeather(weather)
        }

    }

    private class HourlyCallback(
        private val location: LocationModel,
        private val callback: Callback
    ) :
        WeatherRepository.WeatherCallback {
        /**
         * Times are shifted into the city's local time. For example, dt 1000 with timezoneOffset
         * 3600 is stored as 4600, and the offset itself is stored too. Sunrise and sunset get the
         * same shift and are the same on every row. Only the first weather entry of each item is
         * read.
         */
        override fun onHourlyLoaded(hourlyResponse: HourlyResponse) {
            val hourlyList =
                ArrayList<Hourly>()

            // Clears old hourly rows before inserting, so the table holds only this response.
            WeatherFlow.getDatabase().weatherDao.deleteHourly(location.uid)
            for (i in hourlyResponse.list.indices) {
                val hourlyResp = hourlyResponse.list[i]

                val hourly = Hourly(
                    0,
                    location.uid,
                    location.lat,
                    location.lon,
                    hourlyResp.dt + hourlyResponse.city.timezoneOffset,
                    hourlyResponse.city.timezoneOffset,
                    hourlyResp.weather[0].main,
                    WeatherIconMapper.isDayIcon(hourlyResp.weather[0].icon),
                    hourlyResp.main.temp,
                    hourlyResp.main.humidity,
                    hourlyResp.wind.speed,
                    hourlyResp.visibility,
                    hourlyResponse.city.sunrise + hourlyResponse.city.timezoneOffset,
                    hourlyResponse.city.sunset + hourlyResponse.city.timezoneOffset,
                    WeatherIconMapper.getIconCategory(hourlyResp.weather[0].id))

                hourlyList.add(hourly)
                WeatherFlow.getDatabase().weatherDao.insertHourly(hourly)
            }

            // Both hooks receive the same list, onHourlyUpdated first.
            callback.onHourlyUpdated(hourlyList)
            callback.onHourlyLoaded(hourlyList)
        }

        override fun onFailed() {
            // Load cached data
            val hourlyList = WeatherFlow.getDatabase().weatherDao.getHourlyForecasts(location.uid)
            callback.onCachedHourly(hourlyList)
        }
    }

    private class LocationCallback(
        private val settings: AppSettings?,
        private val callback: Callback
    ) :
        WeatherRepository.WeatherCallback {
        /**
         * Each result becomes a LocationModel with id 0 and a false flag. Nothing is saved to the
         * database here.
         */
        override fun onLocationsLoaded(locationList: LocationList) {
            val locationModels: MutableList<LocationModel> = ArrayList()
            var name: String
            for (location in locationList) {
                // Prefer the name in the app language, else the default name
                name = if (location.localNames?.get(settings?.getLanguage()?.code) != null) {
                    location.localNames?.get(settings?.getLanguage()?.code).toString()
                } else {
                    location.name
                }
                val newLocation = LocationModel(
                    0, location.country, name,
                    location.lat, location.lon, false,
                    if (location.state != null) location.state else ""
                )
                locationModels.add(newLocation)
            }
            callback.onLocationsLoaded(locationModels)
        }

        /**
         * Search failures go to onError, the one callback every implementer must define.
         */
        override fun onSearchFailed() {
            callback.onError()
        }
    }
}
