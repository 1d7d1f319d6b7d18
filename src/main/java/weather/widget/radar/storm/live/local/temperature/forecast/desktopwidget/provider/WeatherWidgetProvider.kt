package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import widgets.WidgetUpdater

/**
 * Base of the 24 home-screen widgets. On each update from the launcher it draws the first saved
 * location's stored weather with the updater of its size, for its style (widgetIndex 0..5). Until
 * a first load has stored current weather nothing is drawn and the initial layout stays.
 */
abstract class WeatherWidgetProvider(
    private val widgetIndex: Int,
    private val update: (Context, Int, LocationModel) -> Unit
) : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val location = WidgetUpdater.loadFirstLocation() ?: return
        if (location.weather?.current != null) {
            update(context, widgetIndex, location)
        }
    }
}
