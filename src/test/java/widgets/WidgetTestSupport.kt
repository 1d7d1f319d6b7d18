package widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import forecast.api.WeatherNew
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import weather.loader.WeatherLoader
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import weatherserver.WeatherServer

/**
 * Shared by the widget and notification tests: a saved place whose weather comes from the weather
 * server stand-in (the test starts it and points the app at it), and reading what RemoteViews show.
 */
object WidgetTestSupport {
    val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Starts the weather server and points the app at it. AppSettings keeps the first context it
     * was built with, so each test drops it to read its own application's preferences.
     */
    fun startApp(): WeatherServer {
        AppSettings::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ProviderUpdatesShadow.updatedProviders.clear()
        return WeatherServer.start().also { it.pointAppAtIt() }
    }

    /** Saves Paris as the first place (the current-location row, uid 1), with no weather yet. */
    fun saveParis(): LocationModel {
        val dao = WeatherFlow.getDatabase().weatherDao
        dao.insertLocations(LocationModel(1, "FR", "Paris", 48.8589, 2.32, true, "Ile-de-France"))
        return dao.getAllLocations().first()
    }

    /** Saves Paris and stores its weather through the app's loader. */
    fun saveParisWithWeather(): LocationModel {
        val paris = saveParis()
        var done = false
        WeatherLoader(paris).updateWeather(true, context, object : WeatherLoader.Callback {
            override fun onWeatherLoaded(weather: WeatherNew?) {
                paris.weather = weather
                done = true
            }
            override fun onError() {
                done = true
            }
        })
        idleUntil { done }
        return paris
    }

    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The texts of the given views once the RemoteViews are applied. */
    fun texts(views: RemoteViews, vararg ids: Int): List<String> {
        val root = views.apply(context, FrameLayout(context))
        return ids.map { root.findViewById<TextView>(it).text.toString() }
    }
}

/**
 * Robolectric's AppWidgetManager drops an update addressed to a provider; the system hands it to
 * every placed widget of that provider, and so does this shadow, noting which providers it drew.
 */
@Implements(AppWidgetManager::class)
class ProviderUpdatesShadow : ShadowAppWidgetManager() {
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) {
        updatedProviders.add(provider.className)
        updateAppWidget(getAppWidgetIds(provider), views)
    }

    companion object {
        val updatedProviders = mutableListOf<String>()
    }
}
