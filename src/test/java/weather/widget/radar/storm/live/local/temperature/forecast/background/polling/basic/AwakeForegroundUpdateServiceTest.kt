/*
 * Saves Paris with no weather, switches the hourly alert on and starts
 * AwakeForegroundUpdateService through Robolectric's service controller, then idles until the
 * service stops itself. The outcome is checked in three places: seven daily rows for Paris in the
 * database, notification 1 in the notification manager, and the location text "Paris, FR" in that
 * notification's content view.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.background.polling.basic

import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import widgets.WidgetTestSupport

/** The background refresh. */
@RunWith(RobolectricTestRunner::class)
class AwakeForegroundUpdateServiceTest {
    private val context = WidgetTestSupport.context
    @get:Rule
    val app = WidgetTestSupport.AppRule()

    /** A saved place with no weather yet: the service loads it, posts the notification and stops. */
    @Test
    fun refreshesThenRedrawsAndStops() {
        val paris = WidgetTestSupport.saveParis()
        AppSettings.get(context).setHourlyAlertEnabled(true)
        // create() followed by startCommand with flags 0 and start id 1, as onStartCommand
        // receives them.
        val controller = Robolectric.buildService(AwakeForegroundUpdateService::class.java).create().startCommand(0, 1)
        val service = shadowOf(controller.get())
        // Waits for the service to stop itself; the assertion after it fails if the wait ends
        // without a stop.
        ForecastTestSupport.idleUntil { service.isStoppedBySelf }
        assertTrue(service.isStoppedBySelf)
        assertEquals(7, WeatherFlow.getDatabase().weatherDao.getDailyForecasts(paris.uid).size)
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(1)
        assertNotNull(notification)
        // The first text found under locationTextViewId in the notification's content view must
        // show the city and country.
        assertEquals("Paris, FR", WidgetTestSupport.texts(notification.contentView, R.id.locationTextViewId)[0])
    }
}
