/*
 * Renders a location's weather into six medium home-screen widget variants and pushes the result
 * to the launcher. The has-checks ask AppWidgetManager whether any instance of one provider is
 * placed. updateMediumWidget builds the RemoteViews through buildRemoteViews, then sends them to
 * the provider picked by the same 0..5 index. That index must line up twice: with the layout
 * chosen in buildRemoteViews and with the provider class in updateMediumWidget. The object keeps
 * no state; each build reads the temperature unit from AppSettings and the data from the passed
 * LocationModel.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import app.location.PendingIntentFactory
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetMedium1Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetMedium2Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetMedium3Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetMedium4Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetMedium5Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetMedium6Provider
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.TimeUtils
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherIconMapper
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

object MediumWidgetUpdater : PendingIntentFactory() {
    /**
     * True when at least one Medium1 widget is placed; the five checks below differ only in the
     * provider class they query. The context must be non-null despite its nullable type.
     */
    @JvmStatic
    fun hasMedium1Widget(context: Context?): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context!!, WidgetMedium1Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        // getAppWidgetIds lists every placed instance of the provider; a null result and an empty
        // array both yield false, so zero placed widgets means false.
        return appWidgetIds != null && appWidgetIds.size > 0
    }
    @JvmStatic
    fun hasMedium2Widget(context: Context?): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context!!, WidgetMedium2Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        return appWidgetIds != null && appWidgetIds.size > 0
    }
    @JvmStatic
    fun hasMedium3Widget(context: Context?): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context!!, WidgetMedium3Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        return appWidgetIds != null && appWidgetIds.size > 0
    }
    @JvmStatic
    fun hasMedium4Widget(context: Context?): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context!!, WidgetMedium4Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        return appWidgetIds != null && appWidgetIds.size > 0
    }
    @JvmStatic
    fun hasMedium5Widget(context: Context?): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context!!, WidgetMedium5Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        return appWidgetIds != null && appWidgetIds.size > 0
    }
    @JvmStatic
    fun hasMedium6Widget(context: Context?): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context!!, WidgetMedium6Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        return appWidgetIds != null && appWidgetIds.size > 0
    }
    /**
     * Views are built before the launcher is touched, so a model missing required fields throws
     * here and no widget changes. updateAppWidget with a ComponentName replaces the views of every
     * placed instance of that provider at once, so two placed Medium2 widgets both receive this
     * location.
     */
    @JvmStatic
    fun updateMediumWidget(context: Context, widgetIndex: Int, locationModel: LocationModel) {
        val views = buildRemoteViews(context, widgetIndex, locationModel)
        // Index 0..5 maps to providers Medium1..Medium6 in the same order as the layouts in
        // buildRemoteViews, e.g. index 3 draws widget_medium_4 and sends it to
        // WidgetMedium4Provider. Any other index still builds views with the fallback layout but
        // updates no widget.
        when (widgetIndex) {
            0 -> {
                AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, WidgetMedium1Provider::class.java), views)
            }
            1 -> {
                AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, WidgetMedium2Provider::class.java), views)
            }
            2 -> {
                AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, WidgetMedium3Provider::class.java), views)
            }
            3 -> {
                AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, WidgetMedium4Provider::class.java), views)
            }
            4 -> {
                AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, WidgetMedium5Provider::class.java), views)
            }
            5 -> {
                AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, WidgetMedium6Provider::class.java), views)
            }
            else -> {
            }
        }
    }
    /**
     * Requires weather.current with a non-null temp. It also needs at
     * least five hourly entries with non-null time and temp, a first daily entry with non-null
     * tempMax and tempMin. Otherwise it throws. An index outside
     * 0..5 falls back to widget_medium_1.
     */
    fun buildRemoteViews(context: Context, widgetIndex: Int, locationModel: LocationModel): RemoteViews {
        // Read once per build, so a unit change in settings appears only on the next rebuild.
        val temperatureUnit = AppSettings.get(context).getTemperatureUnit()
        // The same view IDs are set below whichever layout is chosen, so all six medium layouts
        // must define every one of them.
        val widgetLayout = when (widgetIndex) {
            0 -> R.layout.widget_medium_1
            1 -> R.layout.widget_medium_2
            2 -> R.layout.widget_medium_3
            3 -> R.layout.widget_medium_4
            4 -> R.layout.widget_medium_5
            5 -> R.layout.widget_medium_6
            else -> R.layout.widget_medium_1
        }
        val views = RemoteViews(context.packageName, widgetLayout)
        // A tap anywhere on the root layout_widget fires the PendingIntent built by
        // PendingIntentFactory.
        views.setOnClickPendingIntent(R.id.layout_widget, PendingIntentFactory.createActivityPendingIntent(context, null, 71))
        // weatherStateId is read through safe calls, but isWeatherStateIdDay uses !!, so a null
        // weather or current throws here before anything else is drawn.
        val iconResId = WeatherIconMapper.getWeatherIconResId(locationModel.weather?.current?.weatherStateId, locationModel.weather!!.current!!.isWeatherStateIdDay)
        views.setImageViewResource(R.id.widget_medium_weatherLogo, iconResId)
        views.setTextViewText(R.id.widget_medium_cityName, locationModel.name + ", " + locationModel.country)
        // toInt() drops the fraction toward zero instead of rounding, so a temp of 21.9 shows as
        // 21 and -3.7 as -3; the temperature unit then formats that whole number.
        views.setTextViewText(R.id.widget_medium_temperature, temperatureUnit.getShortTemperatureText(context, locationModel.weather!!.current!!.temp!!.toInt()))
        // Only the first character is title-cased, e.g. "light rain" becomes "Light rain"; an
        // empty description stays empty.
        views.setTextViewText(R.id.widget_medium_weatherText, locationModel.weather!!.current!!.description.replaceFirstChar { it.titlecase() })
        // The five forecast slots take hourly[0] to hourly[4] in list order, so slot N shows entry
        // N-1; nothing here skips entries or sorts them by time.
        val hourly = locationModel.weather!!.hourly!!
        views.setTextViewText(R.id.widget_medium_rvWeatherHour1, TimeUtils.formatTimeOfDay(context, hourly[0]!!.time!!))
        // A missing weatherStateDay is treated as daytime when picking the hourly icon.
        views.setImageViewResource(R.id.widget_medium_rvWeatherLogo1, WeatherIconMapper.getSmallWeatherIconResId(hourly[0]!!.weatherStateId, hourly[0]!!.weatherStateDay ?: true))
        views.setTextViewText(R.id.widget_medium_rvWeatherTemperature1, temperatureUnit.getShortTemperatureText(context, hourly[0]!!.temp!!.toInt()))
        views.setTextViewText(R.id.widget_medium_rvWeatherHour2, TimeUtils.formatTimeOfDay(context, hourly[1]!!.time!!))
        views.setImageViewResource(R.id.widget_medium_rvWeatherLogo2, WeatherIconMapper.getSmallWeatherIconResId(hourly[1]!!.weatherStateId, hourly[1]!!.weatherStateDay ?: true))
        views.setTextViewText(R.id.widget_medium_rvWeatherTemperature2, temperatureUnit.getShortTemperatureText(context, hourly[1]!!.temp!!.toInt()))
        views.setTextViewText(R.id.widget_medium_rvWeatherHour3, TimeUtils.formatTimeOfDay(context, hourly[2]!!.time!!))
        views.setImageViewResource(R.id.widget_medium_rvWeatherLogo3, WeatherIconMapper.getSmallWeatherIconResId(hourly[2]!!.weatherStateId, hourly[2]!!.weatherStateDay ?: true))
        views.setTextViewText(R.id.widget_medium_rvWeatherTemperature3, temperatureUnit.getShortTemperatureText(context, hourly[2]!!.temp!!.toInt()))
        views.setTextViewText(R.id.widget_medium_rvWeatherHour4, TimeUtils.formatTimeOfDay(context, hourly[3]!!.time!!))
        views.setImageViewResource(R.id.widget_medium_rvWeatherLogo4, WeatherIconMapper.getSmallWeatherIconResId(hourly[3]!!.weatherStateId, hourly[3]!!.weatherStateDay ?: true))
        views.setTextViewText(R.id.widget_medium_rvWeatherTemperature4, temperatureUnit.getShortTemperatureText(context, hourly[3]!!.temp!!.toInt()))
        views.setTextViewText(R.id.widget_medium_rvWeatherHour5, TimeUtils.formatTimeOfDay(context, hourly[4]!!.time!!))
        views.setImageViewResource(R.id.widget_medium_rvWeatherLogo5, WeatherIconMapper.getSmallWeatherIconResId(hourly[4]!!.weatherStateId, hourly[4]!!.weatherStateDay ?: true))
        views.setTextViewText(R.id.widget_medium_rvWeatherTemperature5, temperatureUnit.getShortTemperatureText(context, hourly[4]!!.temp!!.toInt()))
        // Only the first daily entry is read, for the combined high/low text.
        val daily = locationModel.weather!!.daily!!
        val highTemp = temperatureUnit.getShortTemperatureText(context, daily[0]!!.tempMax!!.toInt())
        val lowTemp = temperatureUnit.getShortTemperatureText(context, daily[0]!!.tempMin!!.toInt())
        // High comes first, then low, joined by a slash; texts "25" and "14" give "25/14".
        views.setTextViewText(R.id.widget_medium_viewTemperature, "$highTemp/$lowTemp")
        return views
    }
}
