/*
 * Reports whether each small provider has placed instances. It also builds one RemoteViews from a
 * LocationModel and pushes it to all instances of one provider. updateSmallWidget first picks the
 * provider, then calls buildSmallRemoteViews. That method reads the temperature unit from settings
 * on each call, so a changed unit appears at the next update.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import app.location.PendingIntentFactory
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetSmall1Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetSmall2Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetSmall3Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetSmall4Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetSmall5Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetSmall6Provider
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherIconMapper
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

/**
 * Builds and pushes widget views for the six small providers. widgetIndex 0..5 maps to
 * WidgetSmall1..6Provider and to layouts widget_small_1..6, which reuse the widget_medium_* ids.
 */
object SmallWidgetUpdater : PendingIntentFactory() {
    /**
     * Gives true only when at least one instance of the provider is placed; a null or empty id
     * array both give false. context is nullable in the signature, but context!! throws if it is
     * null.
     */
    @JvmStatic
    fun hasSmall1Widget(context: Context?): Boolean {
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context!!, WidgetSmall1Provider::class.java))
        return appWidgetIds != null && appWidgetIds.isNotEmpty()
    }
    /**
     * This check and the four after it repeat the first one, each against its own provider class.
     */
    @JvmStatic
    fun hasSmall2Widget(context: Context?): Boolean {
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context!!, WidgetSmall2Provider::class.java))
        return appWidgetIds != null && appWidgetIds.isNotEmpty()
    }
    @JvmStatic
    fun hasSmall3Widget(context: Context?): Boolean {
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context!!, WidgetSmall3Provider::class.java))
        return appWidgetIds != null && appWidgetIds.isNotEmpty()
    }
    @JvmStatic
    fun hasSmall4Widget(context: Context?): Boolean {
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context!!, WidgetSmall4Provider::class.java))
        return appWidgetIds != null && appWidgetIds.isNotEmpty()
    }
    @JvmStatic
    fun hasSmall5Widget(context: Context?): Boolean {
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context!!, WidgetSmall5Provider::class.java))
        return appWidgetIds != null && appWidgetIds.isNotEmpty()
    }
    @JvmStatic
    fun hasSmall6Widget(context: Context?): Boolean {
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context!!, WidgetSmall6Provider::class.java))
        return appWidgetIds != null && appWidgetIds.isNotEmpty()
    }
    /**
     * Pushes the views to every placed instance of the matching provider; an index outside 0..5
     * pushes nothing.
     */
    @JvmStatic
    fun updateSmallWidget(context: Context, widgetIndex: Int, locationModel: LocationModel) {
        // else -> return exits before any views are built, so an out-of-range index builds nothing
        // and pushes nothing.
        val provider = when (widgetIndex) {
            0 -> WidgetSmall1Provider::class.java
            1 -> WidgetSmall2Provider::class.java
            2 -> WidgetSmall3Provider::class.java
            3 -> WidgetSmall4Provider::class.java
            4 -> WidgetSmall5Provider::class.java
            5 -> WidgetSmall6Provider::class.java
            else -> return
        }
        // The ComponentName overload replaces the views of every placed instance of this provider
        // at once, so all of them show the same location.
        AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, provider), buildSmallRemoteViews(context, widgetIndex, locationModel))
    }

    /**
     * Icon, temperature and the place's name; tapping opens the forecast pages like
     * the medium and short widgets. Requires weather.current with a non-null temp.
     */
    fun buildSmallRemoteViews(context: Context, widgetIndex: Int, locationModel: LocationModel): RemoteViews {
        val temperatureUnit = AppSettings.get(context).getTemperatureUnit()
        // Index 0 and any out-of-range index both use widget_small_1. For example, widgetIndex 7
        // still yields views here, even though updateSmallWidget would not push them.
        val widgetLayout = when (widgetIndex) {
            1 -> R.layout.widget_small_2
            2 -> R.layout.widget_small_3
            3 -> R.layout.widget_small_4
            4 -> R.layout.widget_small_5
            5 -> R.layout.widget_small_6
            else -> R.layout.widget_small_1
        }
        // A new RemoteViews is made on each call, so any view not set below shows its layout
        // default rather than an earlier value.
        val views = RemoteViews(context.packageName, widgetLayout)
        // The intent is bound to the layout_widget root, so the whole widget is one tap target.
        views.setOnClickPendingIntent(R.id.layout_widget, createActivityPendingIntent(context, null, 71))
        // weather and current are forced non-null. If either is missing, this throws before any
        // views are returned, unlike the large widget, which then still sets the location.
        val current = locationModel.weather!!.current!!
        views.setImageViewResource(R.id.widget_medium_weatherLogo, WeatherIconMapper.getWeatherIconResId(current.weatherStateId, current.isWeatherStateIdDay))
        // Only the place name is shown here; the large widget also appends the country.
        views.setTextViewText(R.id.widget_medium_cityName, locationModel.name)
        // toInt() drops the fraction toward zero before the unit formats the value: 18.9 becomes
        // 18 and -2.7 becomes -2.
        views.setTextViewText(R.id.widget_medium_temperature, temperatureUnit.getShortTemperatureText(context, current.temp!!.toInt()))
        return views
    }
}
