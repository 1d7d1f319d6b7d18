package permission

import android.content.Context
import app.intent.IntentNavigator
import app.widget.notification.ForecastNotifier
import widgets.WidgetUpdater

/**
 * Keeps the status-bar notification and the home-screen widgets in step with a change that the
 * screens made: the switches, the location permission, the units or the chosen style.
 */
object PermissionHelper {

    /**
     * true redraws the widgets and, while the notification is switched on, posts or refreshes it
     * from the first saved location's stored weather, then refreshes that weather in the
     * background; false takes the notification down.
     */
    @JvmStatic
    fun syncNotificationAndWidgets(context: Context, enabled: Boolean) {
        if (!enabled) {
            ForecastNotifier.cancelNotification(context)
            return
        }
        val location = WidgetUpdater.loadFirstLocation() ?: return
        WidgetUpdater.updateWidgets(context, location)
        if (ForecastNotifier.isNotificationEnabled(context)) {
            IntentNavigator.startForegroundUpdateService(context)
        }
    }
}
