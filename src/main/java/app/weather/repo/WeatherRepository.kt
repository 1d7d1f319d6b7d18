/*
 * Fetches weather and place-search data over HTTP and hands the results back through
 * WeatherCallback. The constructor builds two Retrofit APIs on copies of the application's shared
 * OkHttp client. Each public method first checks connectivity, then starts RxJava requests whose
 * subscriptions are wrapped in DisposingObserver together with the shared CompositeDisposable.
 * refreshWeather decides whether to fetch using per-location timestamps kept in the "SharedPref"
 * preferences, zips four responses, and combineWeather merges them into one WeatherNew. The nested
 * observers turn each stream's outcome into the matching callback, so callers never see raw
 * responses or exceptions.
 */
package app.weather.repo

import android.content.Context
import android.content.pm.ApplicationInfo
import forecast.api.CurrentResponse
import forecast.api.DailyResponse
import forecast.api.HourlyResponse
import forecast.api.LocationList
import forecast.api.OneCall
import forecast.api.WeatherNew
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import subscriber.DisposingObserver
import subscriber.ResultObserver
import network.LocationApi
import network.WeatherApi
import interceptor.ApiKeyInterceptor
import weather.loader.RxSchedulers
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.ApiConfig
import weather.widget.radar.storm.live.local.temperature.forecast.utils.LocationFormatter
import weather.widget.radar.storm.live.local.temperature.forecast.utils.NetworkUtils
import weather.widget.radar.storm.live.local.temperature.forecast.utils.TimeUtils
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherIconMapper
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Current
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Daily
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Hourly
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

class WeatherRepository {

    private val weatherApi: WeatherApi
    private val locationApi: LocationApi
    /**
     * Shared by every request started here and passed into each DisposingObserver.
     */
    private val disposables = CompositeDisposable()


    /**
     * Every method has an empty default body, so a caller overrides only the outcomes it needs.
     * Search failures use onSearchFailed, while every weather failure, including a skipped
     * refresh, uses onFailed.
     */
    interface WeatherCallback {
        fun onWeatherLoaded(weather: WeatherNew) {}
        fun onHourlyLoaded(hourlyResponse: HourlyResponse) {}
        fun onLocationsLoaded(locationList: LocationList){}
        fun onFailed() {}
        fun onSearchFailed(){}
    }

    /**
     * Runs once per repository, and WeatherFlow.instance() must already be non-null or the !!
     * throws during construction.
     */
    init {
        val logging = HttpLoggingInterceptor().apply {
            // Only a debuggable build logs: BODY level writes whole requests, key and coordinates included.
            level = if (WeatherFlow.instance()!!.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }

        // Both clients come from the shared client via newBuilder, so they keep its configuration
        // while adding the key interceptor and logging only for these two APIs. The two builders
        // differ only in base URL and service interface.
        weatherApi = Retrofit.Builder()
            .baseUrl(ApiConfig.weatherBaseUrl)
            .client(
                WeatherFlow.instance()!!.client.newBuilder()
                    .addInterceptor(ApiKeyInterceptor())
                    .addInterceptor(logging)
                    .build()
            )
            .addConverterFactory(WeatherFlow.instance()!!.converterFactory)
            .addCallAdapterFactory(WeatherFlow.instance()!!.callAdapterFactory)
            .build()
            .create(WeatherApi::class.java)
        locationApi = Retrofit.Builder()
            .baseUrl(ApiConfig.geoBaseUrl)
            .client(
                WeatherFlow.instance()!!.client.newBuilder()
                    .addInterceptor(ApiKeyInterceptor())
                    .addInterceptor(logging)
                    .build()
            )
            .addConverterFactory(WeatherFlow.instance()!!.converterFactory)
            .addCallAdapterFactory(WeatherFlow.instance()!!.callAdapterFactory)
            .build()
            .create(LocationApi::class.java)

    }

    /**
     * Requests only the hourly forecast, and only for a current-location entry whose name differs
     * from the str_current_location string and whose shared current timestamp is more than three
     * hours old. It reads that timestamp but never writes it, so refreshWeather is what advances
     * it.
     */
    fun loadHourlyForecast(context: Context, locationModel: LocationModel, callback: WeatherCallback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.onFailed()
            return
        }

        val sharedPref = context.getSharedPreferences("SharedPref", Context.MODE_PRIVATE)
        val currentTime = System.currentTimeMillis()
        val lastUpdateTime = sharedPref.getLong("weather_update_time_current", 0L)
        // 3 * 60 * 60 * 1000 is 10,800,000 ms, which is three hours. When the key is missing,
        // lastUpdateTime is 0, so the age is the whole epoch time and counts as expired. When the
        // stamp is two hours old, 7,200,000 is not above the limit, and the call ends in onFailed.
        val isCacheExpired = currentTime - lastUpdateTime > 3 * 60 * 60 * 1000 && locationModel.isCurrent && locationModel.name != context.getString(R.string.str_current_location)

        // A fresh cache is reported through onFailed too, so callers cannot tell it apart from a
        // network error.
        if (!isCacheExpired) {
            callback.onFailed()
            return
        }

        val settings = AppSettings.get(context)
        val lang = settings.getLanguage().code
        // Units are fixed to metric and the language comes from the app settings, matching the
        // requests in refreshWeather.
        weatherApi.hourlyForecast(locationModel.lat.toString(), locationModel.lon.toString(), ApiConfig.apiKey, lang, "metric")
            .compose(RxSchedulers.applySchedulers())
            .subscribe(DisposingObserver(disposables, HourlyObserver(callback)))
    }

    /**
     * Sends the raw query with no length or emptiness check. Results go to onLocationsLoaded and
     * any stream error goes to onSearchFailed.
     */
    fun searchLocations(context: Context, query: String, callback: WeatherCallback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.onSearchFailed()
            return
        }

        locationApi.search(query, "5" , ApiConfig.apiKey)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(DisposingObserver(disposables, LocationObserver(callback)))
    }

    /**
     * Decides whether a fetch is due, stamps the attempt, then loads current, hourly, daily and
     * one-call data together and delivers one merged WeatherNew.
     */
    fun refreshWeather(noCache: Boolean, context: Context, locationModel: LocationModel, callback: WeatherCallback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.onFailed()
            return
        }

        val sharedPref = context.getSharedPreferences("SharedPref", Context.MODE_PRIVATE)
        val currentTime = System.currentTimeMillis()
        // Non-current locations are keyed by name plus country, so two entries with the same name
        // and country share one stamp. All current locations share weather_update_time_current.
        val lastUpdateTime = sharedPref.getLong("weather_update_time${locationModel.name}${locationModel.country}", 0L)
        val lastUpdateTimeCurrent = sharedPref.getLong("weather_update_time_current", 0L)
        val isCacheExpired = currentTime - lastUpdateTime > 3 * 60 * 60 * 1000
        val isCacheExpiredCurrent = currentTime - lastUpdateTimeCurrent > 3 * 60 * 60 * 1000 && locationModel.isCurrent && locationModel.name != context.getString(R.string.str_current_location)

        // A fetch is due when the matching stamp is more than three hours old, or when noCache is
        // set for any location not named str_current_location. For example, a saved city stamped
        // one hour ago with noCache false gives false and ends in onFailed, while the same city
        // with noCache true gives true.
        val isNewForecast = (isCacheExpired && !locationModel.isCurrent) || (isCacheExpiredCurrent && locationModel.isCurrent) || (noCache && locationModel.name != context.getString(R.string.str_current_location))

        if (!isNewForecast) {
            callback.onFailed()
            return
        }

        // The stamp is written before the request is sent, so it records the attempt rather than a
        // successful load, and a later call within three hours is refused even if this one fails.
        if (locationModel.isCurrent) sharedPref.edit().putLong("weather_update_time_current", System.currentTimeMillis()).apply()
        else sharedPref.edit().putLong("weather_update_time${locationModel.name}${locationModel.country}", System.currentTimeMillis()).apply()


        val settings = AppSettings.get(context)
        val units = "metric"
        val lang = settings.getLanguage().code

        // zip waits for one item from each of the four requests and passes them to the combiner.
        // An error from any request, or an exception thrown inside combineWeather, ends the stream
        // in WeatherObserver.onError.
        Observable.zip(
            weatherApi.currentWeather(locationModel.lat.toString(), locationModel.lon.toString(), ApiConfig.apiKey, lang, units),
            weatherApi.hourlyForecast(locationModel.lat.toString(), locationModel.lon.toString(), ApiConfig.apiKey, lang, units),
            weatherApi.dailyForecast(locationModel.lat.toString(), locationModel.lon.toString(), ApiConfig.apiKey, lang, units),
            weatherApi.oneCall(locationModel.lat.toString(), locationModel.lon.toString(), ApiConfig.apiKey, lang, units, "minutely,alerts,hourly,daily")
        ) { currentResponse, hourlyResponse, dailyResponse, uviResult ->
            combineWeather(locationModel, context,currentResponse, hourlyResponse, dailyResponse, uviResult)
        }
            .compose(RxSchedulers.applySchedulers())
            .subscribe(DisposingObserver(disposables, WeatherObserver(callback)))
    }

    /**
     * Runs inside the zip function, so a throw here is reported as onFailed rather than crashing.
     * It builds Current from the current response, one Hourly per hourly entry and one Daily per
     * daily entry, and tags each with the location's uid.
     */
    private fun combineWeather(
        locationModel: LocationModel,
        context: Context,
      currentResponse: CurrentResponse?,
        hourlyResponse: HourlyResponse?,
       dailyResponse: DailyResponse?,
        uviResult: OneCall
    ): WeatherNew {
        val rain1h = currentResponse?.rain?.precipitation1h
        val rain3h = currentResponse?.rain?.precipitation3h
        val snow1h = currentResponse?.snow?.precipitation1h
        val snow3h = currentResponse?.snow?.precipitation3h

       // Rain and snow each contribute their 1h amount when it is present and non-zero, otherwise
       // their 3h amount, and the two are summed. For example, rain1h 0.0, rain3h 1.2 and snow1h
       // 0.5 give 1.2 + 0.5 = 1.7. With nothing reported, the value stays 0.0.
       var precipitation = 0.0
        if (rain1h != null && rain1h != 0.0) {
            precipitation = rain1h
        } else {
            if (rain3h != null && rain3h != 0.0){
                precipitation = rain3h
            }
        }
        if (snow1h != null && snow1h != 0.0) {
            precipitation += snow1h
        } else {
            if (snow3h != null && snow3h != 0.0){
                precipitation += snow3h
            }
        }

        // Saves the server timestamp through TimeUtils before any other field is read.
        if (currentResponse != null) TimeUtils.saveTimeOffset(currentResponse.timestamp,context)
        // A null currentResponse throws here, and the lines below index weather[0], so an empty
        // weather array throws IndexOutOfBoundsException. Both cases end in onFailed.
        val temp = LocationFormatter.roundDouble(currentResponse!!.main.temp)
        val tempMax = LocationFormatter.roundDouble(currentResponse.main.tempMax)
        val tempMin = LocationFormatter.roundDouble(currentResponse.main.tempMin)
        val description = currentResponse.weather[0].description
        val windSpeed = currentResponse.wind.speed
        val windDeg = currentResponse.wind.deg
        val feelsLike = LocationFormatter.roundDouble(currentResponse.main.feelsLike)
        val humidity = currentResponse.main.humidity
        val iconCategory = WeatherIconMapper.getIconCategory(currentResponse.weather[0].weatherId)
        val isDayTime = WeatherIconMapper.isDayIcon(currentResponse.weather[0].icon)
        // Sunrise and sunset are shifted by the location's timezone offset, so they hold local
        // wall-clock values rather than UTC instants.
        val sunrise = currentResponse.sys.sunrise + currentResponse.timezoneOffset
        val sunset = currentResponse.sys.sunset + currentResponse.timezoneOffset
        val visibility = currentResponse.visibility
        val uv = uviResult.current.uvi
        val timezoneOffset = currentResponse.timezoneOffset
        val latitude = currentResponse.coord.lat
        val longitude = currentResponse.coord.lon
        val locationId = locationModel.uid
        val name = currentResponse.name

        val current = Current(0, locationId, latitude, longitude, name, temp, tempMax, tempMin, description, windSpeed, windDeg, feelsLike, humidity, iconCategory, isDayTime, sunrise, sunset, timezoneOffset, precipitation, visibility, uv)

        val hourlyList = mutableListOf<Hourly>()
        // A null response or list gives an empty hourly list. Each entry's dt and the city sunrise
        // and sunset get the same offset shift as Current, and only the first weather condition is
        // used.
        hourlyResponse?.list?.forEach { hour ->
            val timestamp = hour.dt + hourlyResponse.city.timezoneOffset
            val timezoneOffsetHourly = hourlyResponse.city.timezoneOffset
            val hourlyWeatherState = hour.weather[0].id.toString()
            val hourlyWindSpeed = hour.wind.speed
            val hourlyIconCategory = WeatherIconMapper.getIconCategory(hour.weather[0].id)
            val isDayTimeHourly = WeatherIconMapper.isDayIcon(hour.weather[0].icon)
            val temperature = LocationFormatter.roundDouble(hour.main.temp)
            val humidityHourly = hour.main.humidity
            val pop = hour.pop
            val sunriseHourly = hourlyResponse.city.sunrise + hourlyResponse.city.timezoneOffset
            val sunsetHourly = hourlyResponse.city.sunset + hourlyResponse.city.timezoneOffset
            val latitudeHourly = hourlyResponse.city.coord.lat
            val longitudeHourly = hourlyResponse.city.coord.lon
            val locationIdHourly = locationModel.uid

            hourlyList.add(Hourly(0, locationIdHourly, latitudeHourly, longitudeHourly, timestamp, timezoneOffsetHourly, hourlyWeatherState, isDayTimeHourly, temperature, humidityHourly, hourlyWindSpeed, hour.visibility, sunriseHourly, sunsetHourly, hourlyIconCategory))
        }

        val dailyList = mutableListOf<Daily>()
        "-----------> ${dailyResponse!!.list.size}"
        dailyResponse?.list?.forEach { day ->
            val dayTimestamp = TimeUtils.adjustForTimezone(day.dt, dailyResponse.city.timezoneOffset)
            val dailyWeatherState = day.weather[0].weatherId
            val dayTempMax = LocationFormatter.roundDouble(day.temp.max)
            val dayTempMin = LocationFormatter.roundDouble(day.temp.min)
            val dayHumidity = day.humidity
            val dayPop = day.pop
            val dayWindSpeed = day.speed
            val dailyIconCategory = WeatherIconMapper.getIconCategory(day.weather[0].weatherId,true)
            val rain = day.rain
            val latitudeDaily = dailyResponse.city.coord.lat
            val longitudeDaily = dailyResponse.city.coord.lon
            val locationIdDaily = locationModel.uid
            val isDayTimeDaily = WeatherIconMapper.isDayIcon(day.weather[0].icon)

            dailyList.add(Daily(0, locationIdDaily, latitudeDaily, longitudeDaily, dayTimestamp, dailyWeatherState, isDayTimeDaily, dayTempMin, dayTempMax, dayPop, rain, dayWindSpeed, dayHumidity, dailyIconCategory))
        }

        return WeatherNew(current, hourlyList, dailyList)
    }

    /**
     * Maps a null body to onFailed, just as it does for stream errors, so onHourlyLoaded only ever
     * receives a non-null response.
     */
    class HourlyObserver(private val callback: WeatherCallback) : ResultObserver<HourlyResponse?>() {
        override fun onSuccess(result: HourlyResponse?) {
            if (result != null) {
                callback.onHourlyLoaded(result)
            } else {
                callback.onFailed()
            }
        }

        override fun onError() { callback.onFailed() }
    }

    /**
     * Search results are passed on unchanged, even when the list is empty.
     */
    class LocationObserver(private val callback: WeatherCallback) : ResultObserver<LocationList>() {
        override fun onSuccess(result: LocationList) {
            callback.onLocationsLoaded(result)
        }

        override fun onError() { callback.onSearchFailed() }

    }

    /**
     * Implements Observer directly, and onSubscribe and onComplete do nothing here. Each
     * WeatherNew emitted by the zip goes to onWeatherLoaded.
     */
    class WeatherObserver(private val callback: WeatherCallback) : io.reactivex.Observer<WeatherNew> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(t: WeatherNew) {
            callback.onWeatherLoaded(t)
        }

        override fun onError(e: Throwable) {
            callback.onFailed()
        }

        override fun onComplete() {

        }

    }
}
