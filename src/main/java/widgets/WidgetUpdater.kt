package widgets

import android.content.Context
import app.widget.LargeWidgetUpdater
import app.widget.MediumWidgetUpdater
import app.widget.ShortWidgetUpdater
import app.widget.SmallWidgetUpdater
import app.widget.notification.ForecastNotifier
import forecast.api.WeatherNew
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

/**
 * Feeds a location's weather to everything outside the app's screens: each placed home-screen
 * widget, and the status-bar notification while it is switched on.
 */
object WidgetUpdater {

    /**
     * Redraws only the providers that have an instance on the home screen. The builders need the
     * current weather, so a location without it changes nothing.
     */
    @JvmStatic
    fun updateWidgets(context: Context, location: LocationModel) {
        if (location.weather?.current == null) return
        if (LargeWidgetUpdater.hasLarge1Widget(context)) LargeWidgetUpdater.updateLargeWidget(context, 0, location)
        if (MediumWidgetUpdater.hasMedium1Widget(context)) MediumWidgetUpdater.updateMediumWidget(context, 0, location)
        if (ShortWidgetUpdater.hasShortMedium1Widget(context)) ShortWidgetUpdater.updateShortMediumWidget(context, 0, location)
        if (SmallWidgetUpdater.hasSmall1Widget(context)) SmallWidgetUpdater.updateSmallWidget(context, 0, location)
        if (LargeWidgetUpdater.hasLarge2Widget(context)) LargeWidgetUpdater.updateLargeWidget(context, 1, location)
        if (MediumWidgetUpdater.hasMedium2Widget(context)) MediumWidgetUpdater.updateMediumWidget(context, 1, location)
        if (ShortWidgetUpdater.hasShortMedium2Widget(context)) ShortWidgetUpdater.updateShortMediumWidget(context, 1, location)
        if (SmallWidgetUpdater.hasSmall2Widget(context)) SmallWidgetUpdater.updateSmallWidget(context, 1, location)
        if (LargeWidgetUpdater.hasLarge3Widget(context)) LargeWidgetUpdater.updateLargeWidget(context, 2, location)
        if (MediumWidgetUpdater.hasMedium3Widget(context)) MediumWidgetUpdater.updateMediumWidget(context, 2, location)
        if (ShortWidgetUpdater.hasShortMedium3Widget(context)) ShortWidgetUpdater.updateShortMediumWidget(context, 2, location)
        if (SmallWidgetUpdater.hasSmall3Widget(context)) SmallWidgetUpdater.updateSmallWidget(context, 2, location)
        if (LargeWidgetUpdater.hasLarge4Widget(context)) LargeWidgetUpdater.updateLargeWidget(context, 3, location)
        if (MediumWidgetUpdater.hasMedium4Widget(context)) MediumWidgetUpdater.updateMediumWidget(context, 3, location)
        if (ShortWidgetUpdater.hasShortMedium4Widget(context)) ShortWidgetUpdater.updateShortMediumWidget(context, 3, location)
        if (SmallWidgetUpdater.hasSmall4Widget(context)) SmallWidgetUpdater.updateSmallWidget(context, 3, location)
        if (LargeWidgetUpdater.hasLarge5Widget(context)) LargeWidgetUpdater.updateLargeWidget(context, 4, location)
        if (MediumWidgetUpdater.hasMedium5Widget(context)) MediumWidgetUpdater.updateMediumWidget(context, 4, location)
        if (ShortWidgetUpdater.hasShortMedium5Widget(context)) ShortWidgetUpdater.updateShortMediumWidget(context, 4, location)
        if (SmallWidgetUpdater.hasSmall5Widget(context)) SmallWidgetUpdater.updateSmallWidget(context, 4, location)
        if (LargeWidgetUpdater.hasLarge6Widget(context)) LargeWidgetUpdater.updateLargeWidget(context, 5, location)
        if (MediumWidgetUpdater.hasMedium6Widget(context)) MediumWidgetUpdater.updateMediumWidget(context, 5, location)
        if (ShortWidgetUpdater.hasShortMedium6Widget(context)) ShortWidgetUpdater.updateShortMediumWidget(context, 5, location)
        if (SmallWidgetUpdater.hasSmall6Widget(context)) SmallWidgetUpdater.updateSmallWidget(context, 5, location)
        if (ForecastNotifier.isNotificationEnabled(context)) {
            ForecastNotifier.sendWeatherNotification(context, location)
        }
    }

    /** The first saved location with the weather stored for it, or null when none is saved. */
    @JvmStatic
    fun loadFirstLocation(): LocationModel? {
        val weatherDao = WeatherFlow.getDatabase().weatherDao
        val location = weatherDao.getAllLocations().firstOrNull() ?: return null
        location.weather = WeatherNew(
            weatherDao.getCurrent(location.uid),
            weatherDao.getHourlyForecasts(location.uid),
            weatherDao.getDailyForecasts(location.uid)
        )
        return location
    }
}
