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
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetMedium1Provider
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings

/** WidgetUpdater.updateWidgets, which MainActivity calls after each load (issue 7, job 4). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderUpdatesShadow::class])
class WidgetUpdaterTest {
    private val context = WidgetTestSupport.context
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))
    @get:Rule
    val app = WidgetTestSupport.AppRule()

    /** Only the placed provider is redrawn; the notification only while it is switched on. */
    @Test
    fun redrawsOnlyPlacedWidgets() {
        val paris = WidgetTestSupport.saveParisWithWeather()
        shadowOf(AppWidgetManager.getInstance(context)).createWidget(WidgetMedium1Provider::class.java, R.layout.widget_medium_1)
        ProviderUpdatesShadow.updatedProviders.clear()
        WidgetUpdater.updateWidgets(context, paris)
        assertEquals(listOf(WidgetMedium1Provider::class.java.name), ProviderUpdatesShadow.updatedProviders)
        assertNull(notifications.getNotification(1))
        AppSettings.get(context)!!.setShowHourly(true)
        WidgetUpdater.updateWidgets(context, paris)
        assertNotNull(notifications.getNotification(1))
    }

    /** A place without current weather changes nothing (the builders need it). */
    @Test
    fun placeWithoutWeatherIsSkipped() {
        val paris = WidgetTestSupport.saveParis()
        shadowOf(AppWidgetManager.getInstance(context)).createWidget(WidgetMedium1Provider::class.java, R.layout.widget_medium_1)
        AppSettings.get(context)!!.setShowHourly(true)
        WidgetUpdater.updateWidgets(context, paris)
        assertEquals(emptyList<String>(), ProviderUpdatesShadow.updatedProviders)
        assertNull(notifications.getNotification(1))
    }
}
