package weather.widget.radar.storm.live.local.temperature.forecast.main

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import forecast.api.WeatherNew
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import weather.loader.WeatherLoader
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import weatherserver.WeatherServer
import java.time.Duration

/**
 * Shared by the home and forecast-page tests: the weather server stand-in, places saved with their
 * weather through the app's loader, and the screens that intents reach.
 */
object ForecastTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val dao get() = WeatherFlow.getDatabase().weatherDao

    /** Starts the weather server, points the app at it, and drops the settings of an earlier test. */
    fun startServer(): WeatherServer {
        dropSettings()
        AppSettings.getOrCreate(app)
        return WeatherServer.start().also { it.pointAppAtIt() }
    }

    /** Forgets the settings store, as a new process starts without one. */
    fun dropSettings() = AppSettings::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    /** Saves a place and stores its weather through the app's loader. */
    fun savePlace(model: LocationModel): LocationModel {
        dao.insertLocations(model)
        val saved = dao.getAllLocations().last { it.name == model.name }
        var done = false
        WeatherLoader(saved).updateWeather(true, app, object : WeatherLoader.Callback {
            override fun onWeatherLoaded(weather: WeatherNew?) {
                saved.weather = weather
                done = true
            }

            override fun onError() {
                done = true
            }
        })
        idleUntil { done }
        return saved
    }

    private val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** The location permission granted and the device's location on. */
    fun allowLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** The device finds itself at these coordinates. */
    fun deviceAt(lat: Double, lon: Double) {
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** The activity an intent starts, as the package manager resolves it (explicit or by action). */
    fun screenOf(intent: Intent?): String? =
        intent?.component?.className ?: intent?.let { app.packageManager.resolveActivity(it, 0)?.activityInfo?.name }
}

/** The device's Geocoder, answering with the addresses the test gives it. */
@Implements(Geocoder::class)
class GeocoderShadow {
    companion object {
        /** The answer to each call in turn, the last one repeating; setting them starts the count again. */
        var answers: List<List<Address>> = listOf(emptyList())
            set(value) {
                field = value
                calls = 0
            }
        var calls = 0
        var addresses: List<Address>
            get() = answers.last()
            set(value) {
                answers = listOf(value)
            }
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        answers[minOf(calls++, answers.size - 1)].take(maxResults)
}
