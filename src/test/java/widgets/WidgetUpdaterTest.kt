/*
 * Tests WidgetUpdater.updateWidgets under AppRule, which starts the weather server and stops it
 * and Koin afterwards. ProviderUpdatesShadow records the class of each provider redrawn through a
 * provider-addressed update. One test checks that only placed providers redraw and that
 * notification 1 appears only with the hourly alert on. Another checks that a place without
 * current weather draws nothing. The last checks that a second place shows "Lyon, FR" in large,
 * medium and short-medium widgets.
 */
package widgets

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetLarge1Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetMedium1Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetShortMedium1Provider
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

/** WidgetUpdater.updateWidgets, which MainActivity calls after each load. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderUpdatesShadow::class])
class WidgetUpdaterTest {
    private val context = WidgetTestSupport.context
    /**
     * A getter, so the shadow is looked up again after the settings change.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))
    @get:Rule
    val app = WidgetTestSupport.AppRule()

    /** Only the placed provider is redrawn; the notification only while it is switched on. */
    @Test
    fun redrawsOnlyPlacedWidgets() {
        val paris = WidgetTestSupport.saveParisWithWeather()
        // Places one medium widget; no other provider has a widget, so no other should be redrawn.
        shadowOf(AppWidgetManager.getInstance(context)).createWidget(WidgetMedium1Provider::class.java, R.layout.widget_medium_1)
        // Drops anything recorded while saving and placing, so the list holds only what
        // updateWidgets redrew.
        ProviderUpdatesShadow.updatedProviders.clear()
        WidgetUpdater.updateWidgets(context, paris)
        assertEquals(listOf(WidgetMedium1Provider::class.java.name), ProviderUpdatesShadow.updatedProviders)
        // With the hourly alert still off, no notification with id 1 is posted.
        assertNull(notifications.getNotification(1))
        AppSettings.get(context).setHourlyAlertEnabled(true)
        WidgetUpdater.updateWidgets(context, paris)
        assertNotNull(notifications.getNotification(1))
    }

    /** A place without current weather changes nothing (the builders need it). */
    @Test
    fun placeWithoutWeatherIsSkipped() {
        val paris = WidgetTestSupport.saveParis()
        shadowOf(AppWidgetManager.getInstance(context)).createWidget(WidgetMedium1Provider::class.java, R.layout.widget_medium_1)
        AppSettings.get(context).setHourlyAlertEnabled(true)
        WidgetUpdater.updateWidgets(context, paris)
        // AppRule cleared the list before the test, so empty means no provider was redrawn at all.
        assertEquals(emptyList<String>(), ProviderUpdatesShadow.updatedProviders)
        assertNull(notifications.getNotification(1))
    }

    /** A place that is not the first saved one is drawn under its own name, in every size. */
    @Test
    fun secondPlaceKeepsItsName() {
        WidgetTestSupport.saveParisWithWeather()
        // Uid 0 and false make Lyon a second, ordinary place, saved after Paris, which holds uid
        // 1.
        val lyon = ForecastTestSupport.savePlace(LocationModel(0, "FR", "Lyon", 45.76, 4.84, false, ""))
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val large = widgets.createWidget(WidgetLarge1Provider::class.java, R.layout.widget_large_1)
        val medium = widgets.createWidget(WidgetMedium1Provider::class.java, R.layout.widget_medium_1)
        val short = widgets.createWidget(WidgetShortMedium1Provider::class.java, R.layout.widget_short_medium_1)
        WidgetUpdater.updateWidgets(context, lyon)
        // getViewFor gives the view Robolectric built for that widget id from its last
        // RemoteViews.
        fun text(id: Int, viewId: Int) = widgets.getViewFor(id).findViewById<android.widget.TextView>(viewId).text.toString()
        // The large layout names the city in R.id.location; the medium and short-medium layouts
        // share widget_medium_cityName.
        assertEquals("Lyon, FR", text(large, R.id.location))
        assertEquals("Lyon, FR", text(medium, R.id.widget_medium_cityName))
        assertEquals("Lyon, FR", text(short, R.id.widget_medium_cityName))
    }
}
