/*
 * Renders a location's current weather and the first daily entry's high/low into six short-medium
 * widget variants, without the hourly slots the medium builder fills. updateShortMediumWidget
 * builds the views through buildShortRemoteViews and sends them to the provider picked by the same
 * 0..5 index. The has-checks ask AppWidgetManager whether any instance of each provider is placed.
 * The object holds no state; the temperature unit comes from AppSettings on each build.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import app.location.PendingIntentFactory
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetShortMedium1Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetShortMedium2Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetShortMedium3Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetShortMedium4Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetShortMedium5Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetShortMedium6Provider
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherIconMapper
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

object ShortWidgetUpdater : PendingIntentFactory() {
    /**
     * True when one or more ShortMedium1 widgets are placed; the next five checks repeat this for
     * providers 2 to 6. A null context throws despite the nullable parameter type.
     */
    @JvmStatic
    fun hasShortMedium1Widget(context: Context?): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context!!, WidgetShortMedium1Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        // An empty or null ID array both count as no widget placed.
        return appWidgetIds != null && appWidgetIds.size > 0
    }
    @JvmStatic
    fun hasShortMedium2Widget(context: Context?): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context!!, WidgetShortMedium2Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        return appWidgetIds != null && appWidgetIds.size > 0
    }
    @JvmStatic
    fun hasShortMedium3Widget(context: Context?): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context!!, WidgetShortMedium3Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        return appWidgetIds != null && appWidgetIds.size > 0
    }
    @JvmStatic
    fun hasShortMedium4Widget(context: Context?): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context!!, WidgetShortMedium4Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        return appWidgetIds != null && appWidgetIds.size > 0
    }
    @JvmStatic
    fun hasShortMedium5Widget(context: Context?): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context!!, WidgetShortMedium5Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        return appWidgetIds != null && appWidgetIds.size > 0
    }
    @JvmStatic
    fun hasShortMedium6Widget(context: Context?): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context!!, WidgetShortMedium6Provider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        return appWidgetIds != null && appWidgetIds.size > 0
    }
    /**
     * Views are built first, so missing weather data throws before any launcher call. Indices 0..5
     * go to ShortMedium1..6, e.g. 5 updates WidgetShortMedium6Provider with widget_short_medium_6.
     * Any other index builds views and discards them.
     */
    @JvmStatic
    fun updateShortMediumWidget(context: Context, widgetIndex: Int, locationModel: LocationModel) {
        val views = buildShortRemoteViews(context, widgetIndex, locationModel)
        when (widgetIndex) {
            0 -> {
                AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, WidgetShortMedium1Provider::class.java), views)
            }
            1 -> {
                AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, WidgetShortMedium2Provider::class.java), views)
            }
            2 -> {
                AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, WidgetShortMedium3Provider::class.java), views)
            }
            3 -> {
                AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, WidgetShortMedium4Provider::class.java), views)
            }
            4 -> {
                AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, WidgetShortMedium5Provider::class.java), views)
            }
            5 -> {
                AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, WidgetShortMedium6Provider::class.java), views)
            }
            else -> {
            }
        }
    }
    /**
     * Requires weather.current with a non-null temp. It also needs a first
     * daily entry with non-null tempMax and tempMin. Otherwise it
     * throws.
     */
    fun buildShortRemoteViews(context: Context, widgetIndex: Int, locationModel: LocationModel): RemoteViews {
        // This default layout is kept when widgetIndex is outside 0..5, e.g. index 7 draws
        // widget_short_medium_1; a valid index builds a new RemoteViews below in its place.
        var views = RemoteViews(context.packageName, R.layout.widget_short_medium_1)
        val temperatureUnit = AppSettings.get(context).getTemperatureUnit()
        // The when has no else branch, so an unmatched index leaves the default assigned above.
        when (widgetIndex) {
            0 -> {
                views = RemoteViews(context.packageName, R.layout.widget_short_medium_1)
            }
            1 -> {
                views = RemoteViews(context.packageName, R.layout.widget_short_medium_2)
            }
            2 -> {
                views = RemoteViews(context.packageName, R.layout.widget_short_medium_3)
            }
            3 -> {
                views = RemoteViews(context.packageName, R.layout.widget_short_medium_4)
            }
            4 -> {
                views = RemoteViews(context.packageName, R.layout.widget_short_medium_5)
            }
            5 -> {
                views = RemoteViews(context.packageName, R.layout.widget_short_medium_6)
            }
        }
        // Same tap target as the medium widgets: the whole root layout_widget fires the factory's
        // PendingIntent.
        views.setOnClickPendingIntent(R.id.layout_widget, PendingIntentFactory.createActivityPendingIntent(context, null, 71))
        // A null weather or current passes the safe-call argument but then fails at the !! on
        // isWeatherStateIdDay.
        val iconResId = WeatherIconMapper.getWeatherIconResId(locationModel.weather?.current?.weatherStateId, locationModel.weather!!.current!!.isWeatherStateIdDay)
        // The short layouts are addressed through the widget_medium_* view IDs, so each short
        // layout must declare those IDs.
        views.setImageViewResource(R.id.widget_medium_weatherLogo, iconResId)
        views.setTextViewText(R.id.widget_medium_cityName, locationModel.name + ", " + locationModel.country)
        // The current temp is truncated by toInt(), e.g. 18.6 becomes 18 and -0.4 becomes 0,
        // before the unit formats it.
        views.setTextViewText(R.id.widget_medium_temperature, temperatureUnit.getShortTemperatureText(context, locationModel.weather!!.current!!.temp!!.toInt()))
        // Title-cases just the first character, e.g. "clear sky" becomes "Clear sky".
        views.setTextViewText(R.id.widget_medium_weatherText, locationModel.weather!!.current!!.description.replaceFirstChar { it.titlecase() })
        // Unlike the medium build, no hourly data is read, so a model with an empty hourly list
        // still renders here.
        val daily = locationModel.weather!!.daily!!
        val highTemp = temperatureUnit.getShortTemperatureText(context, daily[0]!!.tempMax!!.toInt())
        val lowTemp = temperatureUnit.getShortTemperatureText(context, daily[0]!!.tempMin!!.toInt())
        // Shows the high before the low, joined by a slash, e.g. "30" and "19" give "30/19".
        views.setTextViewText(R.id.widget_medium_viewTemperature, "$highTemp/$lowTemp")
        return views
    }
}
