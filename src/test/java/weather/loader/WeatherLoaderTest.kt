package weather.loader

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import forecast.api.WeatherNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.appearance.Language
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Hourly
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import widgets.WidgetTestSupport
import okhttp3.OkHttpClient
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * The weather calls through WeatherLoader and WeatherRepository, against the weather server
 * stand-in and the app's Room database.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherLoaderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule
    val running = WidgetTestSupport.AppRule()
    private val dao get() = WeatherFlow.getDatabase().weatherDao

    /** What a callback received: the name of the hook and its value. */
    private class Recorder : WeatherLoader.Callback {
        var event: String? = null
        var value: Any? = null
        override fun onWeatherLoaded(weather: WeatherNew?) = record("loaded", weather)
        override fun onCachedWeather(weather: WeatherNew?) = record("cached", weather)
        override fun onHourlyLoaded(hourly: List<Hourly>?) = record("hourly", hourly)
        override fun onCachedHourly(hourly: List<Hourly>?) = record("cachedHourly", hourly)
        override fun onLocationsLoaded(locationModelList: List<LocationModel>) = record("locations", locationModelList)
        override fun onError() = record("error", null)
        private fun record(name: String, v: Any?) {
            event = name
            value = v
        }
    }

    private fun save(model: LocationModel): LocationModel {
        dao.insertLocations(model)
        return dao.allLocations.last { it.name == model.name }
    }

    /** Runs the main looper until the callback has heard something. */
    private fun await(run: (Recorder) -> Unit): Recorder {
        val recorder = Recorder()
        run(recorder)
        val end = System.currentTimeMillis() + 15000
        while (recorder.event == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return recorder
    }

    private fun refresh(model: LocationModel, force: Boolean = false) =
        await { WeatherLoader(model).updateWeather(force, context, it) }

    private fun offline() {
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    }

    /** Two saved places and the current-location row refreshed, rows replaced on the next refresh. */
    @Test
    fun refreshStoresWeatherOfEachLocation() {
        val paris = save(LocationModel(0, "FR", "Paris", 48.8589, 2.32, false, "Ile-de-France"))
        val tokyo = save(LocationModel(0, "JP", "Tokyo", 35.6828, 139.7595, false, ""))
        val here = save(LocationModel(1, "RU", "Moscow", 55.75, 37.61, true, "Moscow"))
        for ((model, name) in listOf(paris to "Paris", tokyo to "Tokyo", here to "Moscow")) {
            val result = refresh(model)
            assertEquals("loaded", result.event)
            val weather = result.value as WeatherNew
            assertEquals(name, weather.current!!.name)
            assertEquals(model.uid, weather.current!!.locationId)
            assertEquals(weather.current!!.temp, dao.getCurrent(model.uid)!!.temp)
            assertEquals(40, dao.getHourlyForecasts(model.uid).size)
            assertEquals(7, dao.getDailyForecasts(model.uid).size)
        }
        val again = refresh(paris, force = true)
        assertEquals("loaded", again.event)
        assertEquals(7, dao.getDailyForecasts(paris.uid).size)
        assertEquals(40, dao.getHourlyForecasts(paris.uid).size)
    }

    /** The stored values are the right fields of the answers: daily low below high, hourly visibility not the rain chance. */
    @Test
    fun refreshMapsTheAnswerFields() {
        val cairo = save(LocationModel(0, "EG", "Cairo", 30.0444, 31.2357, false, "Cairo"))
        refresh(cairo)
        for (day in dao.getDailyForecasts(cairo.uid)) assertTrue(day.tempMin!! < day.tempMax!!)
        for (hour in dao.getHourlyForecasts(cairo.uid)) {
            assertTrue(hour.visibility >= 1000)
            assertTrue(hour.weatherStateId in 1..13)
        }
    }

    /** A build that is not debuggable writes no request, with its key and coordinates, to the log. */
    @Test
    fun requestsAreNotLogged() {
        val logged = mutableListOf<String>()
        val logger = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        logger.addHandler(handler)
        assertEquals("loaded", refresh(save(LocationModel(0, "FR", "Paris", 48.8589, 2.32, false, ""))).event)
        logger.removeHandler(handler)
        assertTrue(logged.none { "appid" in it })
    }

    /** Inside the three-hour window a refresh answers from the database; the window is per location. */
    @Test
    fun cacheWindowPerLocation() {
        val paris = save(LocationModel(0, "FR", "Paris", 48.8589, 2.32, false, ""))
        val berlin = save(LocationModel(0, "DE", "Berlin", 52.517, 13.3889, false, ""))
        val first = refresh(paris).value as WeatherNew
        val cached = refresh(paris)
        assertEquals("cached", cached.event)
        assertEquals(first.current, (cached.value as WeatherNew).current!!.copy(uid = 0))
        assertEquals("loaded", refresh(berlin).event)
        assertEquals("loaded", refresh(paris, force = true).event)

        val here = save(LocationModel(1, "GB", "London", 51.5, -0.12, true, ""))
        assertEquals("loaded", refresh(here).event)
        assertEquals("cached", refresh(here).event)
    }

    /** The current-location row still named by its placeholder is never fetched, even when forced. */
    @Test
    fun placeholderRowIsNotFetched() {
        val placeholder = save(LocationModel(1, null, context.getString(R.string.str_current_location), null, null, true, ""))
        val result = refresh(placeholder, force = true)
        assertEquals("cached", result.event)
        assertEquals(null, (result.value as WeatherNew).current)
    }

    /** With the server down, and offline, a refresh falls back to what the database holds. */
    @Test
    fun offlineRefreshFallsBackToDatabase() {
        val madrid = save(LocationModel(0, "ES", "Madrid", 40.4167, -3.7036, false, ""))
        val stored = refresh(madrid).value as WeatherNew
        running.server.stop()
        val down = refresh(madrid, force = true)
        assertEquals("cached", down.event)
        assertEquals(stored.current, (down.value as WeatherNew).current!!.copy(uid = 0))
        offline()
        val result = refresh(madrid, force = true)
        assertEquals("cached", result.event)
        val cached = result.value as WeatherNew
        assertEquals(stored.current, cached.current!!.copy(uid = 0))
        assertEquals(40, cached.hourly!!.size)
        assertEquals(7, cached.daily!!.size)
    }

    /** The hourly-only refresh replaces the hourly rows, at the same local times as a full refresh, and offline gives back the stored ones. */
    @Test
    fun hourlyRefresh() {
        val here = save(LocationModel(1, "US", "New York", 40.7128, -74.006, true, "New York"))
        fun times() = dao.getHourlyForecasts(here.uid).map { listOf(it.time, it.sunrise, it.sunset) }
        val result = await { WeatherLoader(here).refresh(context, it) }
        val hourlyTimes = times()
        refresh(here, force = true)
        assertEquals(times(), hourlyTimes)
        assertEquals("hourly", result.event)
        @Suppress("UNCHECKED_CAST")
        val hourly = result.value as List<Hourly>
        assertEquals(40, hourly.size)
        assertTrue(hourly.all { it.weatherStateId in 1..13 })
        assertEquals(40, dao.getHourlyForecasts(here.uid).size)

        offline()
        val cached = await { WeatherLoader(here).refresh(context, it) }
        assertEquals("cachedHourly", cached.event)
        assertEquals(40, (cached.value as List<*>).size)
    }

    /** A search finds the places of that name, named in the app's language. */
    @Test
    fun searchFindsPlacesInAppLanguage() {
        AppSettings.get(context).setLanguage(Language.RUSSIAN)
        val result = await { WeatherLoader(null).searchLocations("London", context, it) }
        AppSettings.get(context).setLanguage(Language.FOLLOW_SYSTEM)
        assertEquals("locations", result.event)
        @Suppress("UNCHECKED_CAST")
        val found = result.value as List<LocationModel>
        assertEquals(listOf("GB", "CA"), found.map { it.country })
        assertEquals("Лондон", found[0].name)
        assertEquals("England", found[0].state)
        assertNotNull(found[0].lat)
    }

    /** A search with no match gives an empty list; a search that can't be made gives the error. */
    @Test
    fun searchWithoutMatchOrNetwork() {
        val none = await { WeatherLoader(null).searchLocations("Atlantis", context, it) }
        assertEquals("locations", none.event)
        assertEquals(emptyList<LocationModel>(), none.value)
        offline()
        assertEquals("error", await { WeatherLoader(null).searchLocations("Paris", context, it) }.event)
    }
}
