/*
 * Drives PermissionHelper.syncNotificationAndWidgets against a running app from WidgetTestSupport,
 * while ProviderUpdatesShadow records which widget providers were asked to update. The test saves
 * Paris with weather, places one small widget and calls the helper three times. It reads
 * notification id 1 from the NotificationManager shadow and the started service from the
 * Application shadow.
 */
package permission

import android.app.Application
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
import weather.widget.radar.storm.live.local.temperature.forecast.background.polling.basic.AwakeForegroundUpdateService
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetSmall1Provider
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import widgets.ProviderUpdatesShadow
import widgets.WidgetTestSupport

/** The one permission and notification helper. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderUpdatesShadow::class])
class PermissionHelperTest {
    private val context = WidgetTestSupport.context
    /**
     * A getter, so each read takes a fresh shadow of the NotificationManager.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))
    @get:Rule
    val app = WidgetTestSupport.AppRule()

    /**
     * true redraws placed widgets, and while switched on posts the notification and starts the
     * background refresh; false takes the notification down.
     */
    @Test
    fun trueRefreshesFalseStops() {
        WidgetTestSupport.saveParisWithWeather()
        shadowOf(AppWidgetManager.getInstance(context)).createWidget(WidgetSmall1Provider::class.java, R.layout.widget_small_1)
        // Clears providers recorded before this point, so the list compared below holds only the
        // updates made by the first call.
        ProviderUpdatesShadow.updatedProviders.clear()
        PermissionHelper.syncNotificationAndWidgets(context, true)
        assertEquals(listOf(WidgetSmall1Provider::class.java.name), ProviderUpdatesShadow.updatedProviders)
        // With the hourly alert not yet switched on, the first call redraws the widget but posts
        // no notification.
        assertNull(notifications.getNotification(1))
        AppSettings.get(context).setHourlyAlertEnabled(true)
        PermissionHelper.syncNotificationAndWidgets(context, true)
        assertNotNull(notifications.getNotification(1))
        val started = shadowOf(context as Application).nextStartedService
        // The started service is matched by class name.
        assertEquals(AwakeForegroundUpdateService::class.java.name, started.component!!.className)
        PermissionHelper.syncNotificationAndWidgets(context, false)
        assertNull(notifications.getNotification(1))
    }
}
