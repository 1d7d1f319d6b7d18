package widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import weatherserver.WeatherServer

/**
 * Shared by the widget and notification tests: a saved place whose weather comes from the weather
 * server stand-in (the test starts it and points the app at it), and reading what RemoteViews show.
 */
object WidgetTestSupport {
    val context: Context get() = RuntimeEnvironment.getApplication()

    /** Around each test: the app pointed at a running weather server; afterwards both stopped. */
    class AppRule : ExternalResource() {
        lateinit var server: WeatherServer
            private set

        override fun before() {
            ProviderUpdatesShadow.updatedProviders.clear()
            server = ForecastTestSupport.startServer()
        }

        override fun after() {
            server.stop()
            org.koin.core.context.stopKoin()
        }
    }

    /** Saves Paris as the first place (the current-location row, uid 1), with no weather yet. */
    fun saveParis(): LocationModel {
        val dao = WeatherFlow.getDatabase().weatherDao
        dao.insertLocations(paris())
        return dao.getAllLocations().first()
    }

    /** Saves Paris and stores its weather through the app's loader. */
    fun saveParisWithWeather(): LocationModel = ForecastTestSupport.savePlace(paris())

    private fun paris() = LocationModel(1, "FR", "Paris", 48.8589, 2.32, true, "Ile-de-France")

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
