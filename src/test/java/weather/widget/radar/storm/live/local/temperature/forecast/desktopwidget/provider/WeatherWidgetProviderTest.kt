/*
 * Places home-screen widgets of several sizes and checks that each draws the first saved place's
 * stored weather. It also checks the tap intents that open the forecast screen, the redraw after a
 * temperature-unit change, and that nothing is drawn before weather is stored. WidgetTestSupport
 * saves the places and weather, and its AppRule sets up the app around each test. The shadow
 * AppWidgetManager inflates the views the providers push, and ProviderUpdatesShadow records which
 * providers pushed an update.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import android.appwidget.AppWidgetManager
import android.widget.TextView
import app.intent.IntentNavigator
import app.location.PendingIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission.PermissionHelper
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import widgets.ProviderUpdatesShadow
import widgets.WidgetTestSupport

/** The home-screen widgets drawing the first saved place's stored weather. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderUpdatesShadow::class])
class WeatherWidgetProviderTest {
    private val context = WidgetTestSupport.context
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))
    /**
     * Prepares the app before each test and tears it down after.
     */
    @get:Rule
    val app = WidgetTestSupport.AppRule()

    /**
     * Reads the text from the view the shadow inflated from the RemoteViews last pushed for that
     * widget id.
     */
    private fun text(widgetId: Int, viewId: Int) =
        widgets.getViewFor(widgetId).findViewById<TextView>(viewId).text.toString()

    /** One widget of each size, placed as the launcher does: each shows the place and the temperature. */
    @Test
    fun placedWidgetsDrawStoredWeather() {
        val paris = WidgetTestSupport.saveParisWithWeather()
        // The expected text uses the same formatting as the widget, with the temperature cut to an
        // Int by toInt (21.7 becomes 21, -3.6 becomes -3).
        val temperature = TemperatureUnit.C.getShortTemperatureText(context, paris.weather!!.current!!.temp!!.toInt())
        // createWidget runs the provider's update as a launcher would, so the view is already
        // drawn when it is read.
        val large = widgets.createWidget(WidgetLarge2Provider::class.java, R.layout.widget_large_2)
        assertEquals("Paris, FR", text(large, R.id.location))
        assertEquals(temperature, text(large, R.id.temp_text))
        // These three layouts share the city and temperature view ids, so one pair of checks
        // covers them all.
        for ((provider, layout) in listOf(
            WidgetMedium1Provider::class.java to R.layout.widget_medium_1,
            WidgetShortMedium3Provider::class.java to R.layout.widget_short_medium_3,
            WidgetSmall6Provider::class.java to R.layout.widget_small_6
        )) {
            val id = widgets.createWidget(provider, layout)
            // Only the start of the city name is checked, because these layouts may add the
            // country or leave it out.
            assertTrue(text(id, R.id.widget_medium_cityName).startsWith("Paris"))
            assertEquals(temperature, text(id, R.id.widget_medium_temperature))
        }
    }

    /** Tapping a medium widget opens the forecast pages at the first; a saved place's intent names its page. */
    @Test
    fun tappingMediumWidgetOpensForecast() {
        WidgetTestSupport.saveParisWithWeather()
        val id = widgets.createWidget(WidgetMedium4Provider::class.java, R.layout.widget_medium_4)
        widgets.getViewFor(id).findViewById<android.view.View>(R.id.layout_widget).performClick()
        // The tap's activity start is recorded on the application, since the widget has no
        // activity of its own.
        val started = shadowOf(WidgetTestSupport.context as android.app.Application).nextStartedActivity
        assertEquals(IntentNavigator.createMainLocationIntent(null).action, started.action)
        // With only Paris saved, the tap opens the first page, position 0.
        assertEquals(0, started.getIntExtra("MAIN_ACTIVITY_LOCATION_POSITION", -1))
        WeatherFlow.getDatabase().weatherDao.insertLocations(LocationModel(0, "JP", "Tokyo", 35.6828, 139.7595, false, ""))
        val saved = WeatherFlow.getDatabase().weatherDao.getAllLocations().last()
        // Tokyo is the second saved row, so its intent carries position 1.
        assertEquals(1, IntentNavigator.createMainLocationIntent(saved).getIntExtra("MAIN_ACTIVITY_LOCATION_POSITION", -1))
    }

    /** Made again under one id for another place, the tap intent carries that place; it is immutable. */
    @Test
    fun tapIntentFollowsNewPlace() {
        val dao = WeatherFlow.getDatabase().weatherDao
        dao.insertLocations(LocationModel(0, "FR", "Paris", 48.86, 2.32, true, ""))
        dao.insertLocations(LocationModel(0, "FR", "Lyon", 45.76, 4.84, false, ""))
        val (paris, lyon) = dao.getAllLocations()
        // Both pending intents use request code 71, so the second call updates the first instead
        // of leaving its Paris extras behind.
        PendingIntentFactory.createActivityPendingIntent(context, paris, 71)
        val again = PendingIntentFactory.createActivityPendingIntent(context, lyon, 71)
        // Lyon is the second saved row, so the updated intent carries position 1.
        assertEquals(1, shadowOf(again).savedIntent.getIntExtra("MAIN_ACTIVITY_LOCATION_POSITION", -1))
        assertTrue(again.isImmutable)
    }

    /** After °C → °F the next redraw (what the units screen triggers) shows °F. */
    @Test
    fun unitSwitchRedrawsInFahrenheit() {
        val paris = WidgetTestSupport.saveParisWithWeather()
        val id = widgets.createWidget(WidgetMedium1Provider::class.java, R.layout.widget_medium_1)
        val celsius = text(id, R.id.widget_medium_temperature)
        AppSettings.get(context).setTemperatureUnit(TemperatureUnit.F)
        // This redraws the placed widgets with the unit now stored in AppSettings.
        PermissionHelper.syncNotificationAndWidgets(context, true)
        val fahrenheit = TemperatureUnit.F.getShortTemperatureText(context, paris.weather!!.current!!.temp!!.toInt())
        // Confirms that the °C and °F texts differ, so the next check can tell the two units
        // apart.
        assertNotEquals(celsius, fahrenheit)
        assertEquals(fahrenheit, text(id, R.id.widget_medium_temperature))
    }

    /** Before any weather is stored, a placed widget keeps its initial layout and nothing throws. */
    @Test
    fun noStoredWeatherDrawsNothing() {
        // Paris is saved without weather, so there is nothing for the provider to draw.
        WidgetTestSupport.saveParis()
        widgets.createWidget(WidgetLarge1Provider::class.java, R.layout.widget_large_1)
        // No provider pushed an update, so the widget keeps the layout it was created with.
        assertTrue(ProviderUpdatesShadow.updatedProviders.isEmpty())
    }
}
