/*
 * Renders the large home-screen weather widgets, where six providers are each paired with one
 * layout and addressed by a zero-based index. buildLargeRemoteViews turns a LocationModel and the
 * unit settings into a RemoteViews with current conditions, six hourly slots and five daily slots.
 * updateLargeWidget then pushes that result to every placed instance of the provider for the same
 * index. The hasLarge checks ask AppWidgetManager whether any instance of one provider is on the
 * home screen. Index 0 means WidgetLarge1Provider and widget_large_1, up to index 5 for
 * WidgetLarge6Provider and widget_large_6, and both methods must keep that pairing.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.location.PendingIntentFactory
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetLarge1Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetLarge2Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetLarge3Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetLarge4Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetLarge5Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetLarge6Provider
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.TimeUtils
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherIconMapper
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

/**
 * This object holds no fields, and each call builds its objects fresh, so its methods can be
 * called in any order. It extends PendingIntentFactory, but none of the methods below call an
 * inherited member.
 */
object LargeWidgetUpdater : PendingIntentFactory() {

    @JvmStatic
    fun hasLarge1Widget(context: Context?): Boolean {
        val widgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = widgetManager.getAppWidgetIds(ComponentName(context!!, WidgetLarge1Provider::class.java))
        return widgetIds != null && widgetIds.isNotEmpty()
    }

    /**
     * Same check as hasLarge1Widget, for WidgetLarge2Provider, which is index 1 in
     * updateLargeWidget.
     */
    @JvmStatic
    fun hasLarge2Widget(context: Context?): Boolean {
        val widgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = widgetManager.getAppWidgetIds(ComponentName(context!!, WidgetLarge2Provider::class.java))
        return widgetIds != null && widgetIds.isNotEmpty()
    }

    /**
     * Same check as hasLarge1Widget, for WidgetLarge3Provider, which is index 2 in
     * updateLargeWidget.
     */
    @JvmStatic
    fun hasLarge3Widget(context: Context?): Boolean {
        val widgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = widgetManager.getAppWidgetIds(ComponentName(context!!, WidgetLarge3Provider::class.java))
        return widgetIds != null && widgetIds.isNotEmpty()
    }

    /**
     * Same check as hasLarge1Widget, for WidgetLarge4Provider, which is index 3 in
     * updateLargeWidget.
     */
    @JvmStatic
    fun hasLarge4Widget(context: Context?): Boolean {
        val widgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = widgetManager.getAppWidgetIds(ComponentName(context!!, WidgetLarge4Provider::class.java))
        return widgetIds != null && widgetIds.isNotEmpty()
    }

    /**
     * Same check as hasLarge1Widget, for WidgetLarge5Provider, which is index 4 in
     * updateLargeWidget.
     */
    @JvmStatic
    fun hasLarge5Widget(context: Context?): Boolean {
        val widgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = widgetManager.getAppWidgetIds(ComponentName(context!!, WidgetLarge5Provider::class.java))
        return widgetIds != null && widgetIds.isNotEmpty()
    }

    /**
     * Same check as hasLarge1Widget, for WidgetLarge6Provider, which is index 5 in
     * updateLargeWidget.
     */
    @JvmStatic
    fun hasLarge6Widget(context: Context?): Boolean {
        val widgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = widgetManager.getAppWidgetIds(ComponentName(context!!, WidgetLarge6Provider::class.java))
        return widgetIds != null && widgetIds.isNotEmpty()
    }

    /**
     * Renders locationModel for widgetIndex and pushes the result, so widgetIndex 2 builds
     * widget_large_3 and sends it to WidgetLarge3Provider. Rendering happens before any provider
     * is chosen. An exception from buildLargeRemoteViews, such as one raised by incomplete
     * forecast data, therefore leaves the method before updateAppWidget is called, and no instance
     * is updated.
     */
    @JvmStatic
    fun updateLargeWidget(context: Context, widgetIndex: Int, locationModel: LocationModel) {
        val views = buildLargeRemoteViews(context, widgetIndex, locationModel)
        // Each case updates every placed instance of one provider, because the ComponentName
        // overload targets all of that provider's widget ids. A widgetIndex outside 0..5 still
        // builds views but matches no case, so nothing is pushed.
        when (widgetIndex) {
            // updateAppWidget replaces the whole view set of each instance rather than merging
            // with earlier renders. This is why buildLargeRemoteViews sets every value on each
            // call.
            0 -> AppWidgetManager.getInstance(context)
                .updateAppWidget(ComponentName(context, WidgetLarge1Provider::class.java), views)
            1 -> AppWidgetManager.getInstance(context)
                .updateAppWidget(ComponentName(context, WidgetLarge2Provider::class.java), views)
            2 -> AppWidgetManager.getInstance(context)
                .updateAppWidget(ComponentName(context, WidgetLarge3Provider::class.java), views)
            3 -> AppWidgetManager.getInstance(context)
                .updateAppWidget(ComponentName(context, WidgetLarge4Provider::class.java), views)
            4 -> AppWidgetManager.getInstance(context)
                .updateAppWidget(ComponentName(context, WidgetLarge5Provider::class.java), views)
            5 -> AppWidgetManager.getInstance(context)
                .updateAppWidget(ComponentName(context, WidgetLarge6Provider::class.java), views)
        }
    }

    fun buildLargeRemoteViews(context: Context, widgetIndex: Int, locationModel: LocationModel): RemoteViews {
        // Units selected in the app settings
        val widgetSettings = AppSettings.get(context)
        // Both units are read from the current settings on every render.
        val temperatureUnit = widgetSettings.getTemperatureUnit()
        // speedUnit formats the daily precipitation probabilities further down, as well as the
        // wind speeds.
        val speedUnit = widgetSettings.getSpeedUnit()

        // Any widgetIndex outside 0..5 falls back to the widget_large_1 layout. A fresh RemoteViews
        // is built on every call, so views not set below show layout defaults rather than values
        // from an earlier render.
        val remoteViews: RemoteViews = when (widgetIndex) {
            0 -> RemoteViews(context.packageName, R.layout.widget_large_1)
            1 -> RemoteViews(context.packageName, R.layout.widget_large_2)
            2 -> RemoteViews(context.packageName, R.layout.widget_large_3)
            3 -> RemoteViews(context.packageName, R.layout.widget_large_4)
            4 -> RemoteViews(context.packageName, R.layout.widget_large_5)
            5 -> RemoteViews(context.packageName, R.layout.widget_large_6)
            else -> RemoteViews(context.packageName, R.layout.widget_large_1)
        }

        // The try covers only this call, so an exception here is printed and the render continues.
        // INVISIBLE keeps the title's space in the layout, whereas GONE would let other views take
        // it.
        try {
            // Hide the title
            remoteViews.setViewVisibility(R.id.title, View.INVISIBLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Weather Location Data - Current
        if (locationModel.weather?.current != null) {
            // Once current exists, this block also needs current.temp non-null. It needs at least
            // six non-null hourly entries, each with time and temp, and at least five non-null
            // daily entries, each with time, pop, windSpeed, tempMax and tempMin. A shorter list
            // throws IndexOutOfBoundsException and a null value throws NullPointerException at its
            // !!. Nothing here catches either, so the whole render fails. The large icon reads
            // current's isWeatherStateIdDay.
            remoteViews.setImageViewResource(
                R.id.weather_icon,
                WeatherIconMapper.getWeatherIconResId(locationModel.weather?.current?.weatherStateId, locationModel.weather!!.current!!.isWeatherStateIdDay)
            )
            // When temp is fractional, toInt() truncates toward zero instead of rounding, so 21.7
            // shows as 21 and -3.6 as -3. The chosen unit then formats that whole number.
            remoteViews.setTextViewText(
                R.id.temp_text,
                temperatureUnit.getShortTemperatureText(context, locationModel.weather!!.current!!.temp!!.toInt())
            )
            // Only the first character is title-cased, so light rain becomes Light rain, and an
            // empty description stays empty.
            remoteViews.setTextViewText(
                R.id.description,
                locationModel.weather!!.current!!.description.replaceFirstChar { it.titlecase() }
            )

            // Weather Location Data - Hourly - 0
            remoteViews.setTextViewText(
                R.id.time1,
                TimeUtils.formatTimeOfDay(context, locationModel.weather!!.hourly!![0]!!.time!!)
            )
            // A null weatherStateDay is passed to the mapper as true. Every small hourly and daily
            // icon below uses the same fallback.
            remoteViews.setImageViewResource(
                R.id.hourly_weather_icon1,
                WeatherIconMapper.getSmallWeatherIconResId(
                    locationModel.weather!!.hourly!![0]!!.weatherStateId,
                    locationModel.weather!!.hourly!![0]!!.weatherStateDay ?: true
                )
            )
            // Hourly slot n reads hourly[n-1], so this first slot shows whatever the first list
            // entry holds. Its temperature uses the same truncating toInt() as the current
            // temperature.
            remoteViews.setTextViewText(
                R.id.hourly_temp_text1,
                temperatureUnit.getShortTemperatureText(context, locationModel.weather!!.hourly!![0]!!.temp!!.toInt())
            )

            // Weather Location Data - Hourly - 1
            remoteViews.setTextViewText(
                R.id.time2,
                TimeUtils.formatTimeOfDay(context, locationModel.weather!!.hourly!![1]!!.time!!)
            )
            // Second slot, from hourly[1]; the time, icon and temperature views of a slot all read
            // the same entry.
            remoteViews.setImageViewResource(
                R.id.hourly_weather_icon2,
                WeatherIconMapper.getSmallWeatherIconResId(
                    locationModel.weather!!.hourly!![1]!!.weatherStateId,
                    locationModel.weather!!.hourly!![1]!!.weatherStateDay ?: true
                )
            )
            remoteViews.setTextViewText(
                R.id.hourly_temp_text2,
                temperatureUnit.getShortTemperatureText(context, locationModel.weather!!.hourly!![1]!!.temp!!.toInt())
            )

            // Weather Location Data - Hourly - 2
            remoteViews.setTextViewText(
                R.id.time3,
                TimeUtils.formatTimeOfDay(context, locationModel.weather!!.hourly!![2]!!.time!!)
            )
            remoteViews.setImageViewResource(
                R.id.hourly_weather_icon3,
                WeatherIconMapper.getSmallWeatherIconResId(
                    locationModel.weather!!.hourly!![2]!!.weatherStateId,
                    locationModel.weather!!.hourly!![2]!!.weatherStateDay ?: true
                )
            )
            remoteViews.setTextViewText(
                R.id.hourly_temp_text3,
                temperatureUnit.getShortTemperatureText(context, locationModel.weather!!.hourly!![2]!!.temp!!.toInt())
            )

            // Weather Location Data - Hourly - 3
            remoteViews.setTextViewText(
                R.id.time4,
                TimeUtils.formatTimeOfDay(context, locationModel.weather!!.hourly!![3]!!.time!!)
            )
            remoteViews.setImageViewResource(
                R.id.hourly_weather_icon4,
                WeatherIconMapper.getSmallWeatherIconResId(
                    locationModel.weather!!.hourly!![3]!!.weatherStateId,
                    locationModel.weather!!.hourly!![3]!!.weatherStateDay ?: true
                )
            )
            remoteViews.setTextViewText(
                R.id.hourly_temp_text4,
                temperatureUnit.getShortTemperatureText(context, locationModel.weather!!.hourly!![3]!!.temp!!.toInt())
            )

            // Weather Location Data - Hourly - 4
            remoteViews.setTextViewText(
                R.id.time5,
                TimeUtils.formatTimeOfDay(context, locationModel.weather!!.hourly!![4]!!.time!!)
            )

            // Weather Location Data - Hourly - 5
            remoteViews.setTextViewText(
                R.id.time6,
                TimeUtils.formatTimeOfDay(context, locationModel.weather!!.hourly!![5]!!.time!!)
            )
            // Slots five and six are interleaved: both times come first, then both icons, then
            // both temperatures. The order is harmless because each call targets its own view id,
            // and slot n still reads hourly[n-1].
            remoteViews.setImageViewResource(
                R.id.hourly_weather_icon5,
                WeatherIconMapper.getSmallWeatherIconResId(
                    locationModel.weather!!.hourly!![4]!!.weatherStateId,
                    locationModel.weather!!.hourly!![4]!!.weatherStateDay ?: true
                )
            )
            remoteViews.setImageViewResource(
                R.id.hourly_weather_icon6,
                WeatherIconMapper.getSmallWeatherIconResId(
                    locationModel.weather!!.hourly!![5]!!.weatherStateId,
                    locationModel.weather!!.hourly!![5]!!.weatherStateDay ?: true
                )
            )
            // Fifth hourly temperature, from hourly[4], matching time5 and hourly_weather_icon5.
            remoteViews.setTextViewText(
                R.id.hourly_temp_text5,
                temperatureUnit.getShortTemperatureText(context, locationModel.weather!!.hourly!![4]!!.temp!!.toInt())
            )
            // Sixth hourly temperature, from hourly[5], matching time6 and hourly_weather_icon6.
            remoteViews.setTextViewText(
                R.id.hourly_temp_text6,
                temperatureUnit.getShortTemperatureText(context, locationModel.weather!!.hourly!![5]!!.temp!!.toInt())
            )

            // Weather Location Data - Daily
            remoteViews.setTextViewText(
                R.id.day_name_1,
                TimeUtils.formatDayName(locationModel.weather!!.daily!![0]!!.time!!).replaceFirstChar { it.titlecase() }
            )
            // Daily slot n reads daily[n-1]. Each day name from formatDayName gets its first
            // character title-cased, like the description.
            remoteViews.setTextViewText(
                R.id.day_name_2,
                TimeUtils.formatDayName(locationModel.weather!!.daily!![1]!!.time!!).replaceFirstChar { it.titlecase() }
            )
            remoteViews.setTextViewText(
                R.id.day_name_3,
                TimeUtils.formatDayName(locationModel.weather!!.daily!![2]!!.time!!).replaceFirstChar { it.titlecase() }
            )
            remoteViews.setTextViewText(
                R.id.day_name_4,
                TimeUtils.formatDayName(locationModel.weather!!.daily!![3]!!.time!!).replaceFirstChar { it.titlecase() }
            )
            remoteViews.setTextViewText(
                R.id.day_name_5,
                TimeUtils.formatDayName(locationModel.weather!!.daily!![4]!!.time!!).replaceFirstChar { it.titlecase() }
            )
            // Daily icons use the same true fallback for a missing weatherStateDay as the hourly
            // icons.
            remoteViews.setImageViewResource(
                R.id.weather_icon_1,
                WeatherIconMapper.getSmallWeatherIconResId(
                    locationModel.weather!!.daily!![0]!!.weatherStateId,
                    locationModel.weather!!.daily!![0]!!.weatherStateDay ?: true
                )
            )
            remoteViews.setImageViewResource(
                R.id.weather_icon_2,
                WeatherIconMapper.getSmallWeatherIconResId(
                    locationModel.weather!!.daily!![1]!!.weatherStateId,
                    locationModel.weather!!.daily!![1]!!.weatherStateDay ?: true
                )
            )
            remoteViews.setImageViewResource(
                R.id.weather_icon_3,
                WeatherIconMapper.getSmallWeatherIconResId(
                    locationModel.weather!!.daily!![2]!!.weatherStateId,
                    locationModel.weather!!.daily!![2]!!.weatherStateDay ?: true
                )
            )
            remoteViews.setImageViewResource(
                R.id.weather_icon_4,
                WeatherIconMapper.getSmallWeatherIconResId(
                    locationModel.weather!!.daily!![3]!!.weatherStateId,
                    locationModel.weather!!.daily!![3]!!.weatherStateDay ?: true
                )
            )
            remoteViews.setImageViewResource(
                R.id.weather_icon_5,
                WeatherIconMapper.getSmallWeatherIconResId(
                    locationModel.weather!!.daily!![4]!!.weatherStateId,
                    locationModel.weather!!.daily!![4]!!.weatherStateDay ?: true
                )
            )
            // A percent sign is appended to whatever getPrecipProb returns for the day's pop.
            remoteViews.setTextViewText(
                R.id.pop_1,
                speedUnit.getPrecipProb(locationModel.weather!!.daily!![0]!!.pop!!) + "%"
            )
            remoteViews.setTextViewText(
                R.id.pop_2,
                speedUnit.getPrecipProb(locationModel.weather!!.daily!![1]!!.pop!!) + "%"
            )
            remoteViews.setTextViewText(
                R.id.pop_3,
                speedUnit.getPrecipProb(locationModel.weather!!.daily!![2]!!.pop!!) + "%"
            )
            remoteViews.setTextViewText(
                R.id.pop_4,
                speedUnit.getPrecipProb(locationModel.weather!!.daily!![3]!!.pop!!) + "%"
            )
            remoteViews.setTextViewText(
                R.id.pop_5,
                speedUnit.getPrecipProb(locationModel.weather!!.daily!![4]!!.pop!!) + "%"
            )
            // windSpeed is converted to Float and then formatted by the speed unit chosen in
            // settings.
            remoteViews.setTextViewText(
                R.id.wind_1,
                speedUnit.getSpeedText(context, locationModel.weather!!.daily!![0]!!.windSpeed!!.toFloat())
            )
            remoteViews.setTextViewText(
                R.id.wind_2,
                speedUnit.getSpeedText(context, locationModel.weather!!.daily!![1]!!.windSpeed!!.toFloat())
            )
            remoteViews.setTextViewText(
                R.id.wind_3,
                speedUnit.getSpeedText(context, locationModel.weather!!.daily!![2]!!.windSpeed!!.toFloat())
            )
            remoteViews.setTextViewText(
                R.id.wind_4,
                speedUnit.getSpeedText(context, locationModel.weather!!.daily!![3]!!.windSpeed!!.toFloat())
            )
            remoteViews.setTextViewText(
                R.id.wind_5,
                speedUnit.getSpeedText(context, locationModel.weather!!.daily!![4]!!.windSpeed!!.toFloat())
            )
            // Joins the first day's maximum and minimum with a slash, each formatted on its own. A
            // max of 25.9 and a min of 14.2 give the unit texts for 25 and 14.
            remoteViews.setTextViewText(
                R.id.temp_1_range,
                temperatureUnit.getShortTemperatureText(
                    context,
                    locationModel.weather!!.daily!![0]!!.tempMax!!.toInt()
                ) + "/" + temperatureUnit.getShortTemperatureText(
                    context,
                    locationModel.weather!!.daily!![0]!!.tempMin!!.toInt()
                )
            )
            // temp_1 gets the same max/min text as temp_1_range, computed a second time from
            // daily[0].
            remoteViews.setTextViewText(
                R.id.temp_1,
                temperatureUnit.getShortTemperatureText(
                    context,
                    locationModel.weather!!.daily!![0]!!.tempMax!!.toInt()
                ) + "/" + temperatureUnit.getShortTemperatureText(
                    context,
                    locationModel.weather!!.daily!![0]!!.tempMin!!.toInt()
                )
            )
            // Days two to five use the same max-then-min format, reading daily[1] through
            // daily[4].
            remoteViews.setTextViewText(
                R.id.temp_2,
                temperatureUnit.getShortTemperatureText(
                    context,
                    locationModel.weather!!.daily!![1]!!.tempMax!!.toInt()
                ) + "/" + temperatureUnit.getShortTemperatureText(
                    context,
                    locationModel.weather!!.daily!![1]!!.tempMin!!.toInt()
                )
            )
            remoteViews.setTextViewText(
                R.id.temp_3,
                temperatureUnit.getShortTemperatureText(
                    context,
                    locationModel.weather!!.daily!![2]!!.tempMax!!.toInt()
                ) + "/" + temperatureUnit.getShortTemperatureText(
                    context,
                    locationModel.weather!!.daily!![2]!!.tempMin!!.toInt()
                )
            )
            remoteViews.setTextViewText(
                R.id.temp_4,
                temperatureUnit.getShortTemperatureText(
                    context,
                    locationModel.weather!!.daily!![3]!!.tempMax!!.toInt()
                ) + "/" + temperatureUnit.getShortTemperatureText(
                    context,
                    locationModel.weather!!.daily!![3]!!.tempMin!!.toInt()
                )
            )
            remoteViews.setTextViewText(
                R.id.temp_5,
                temperatureUnit.getShortTemperatureText(
                    context,
                    locationModel.weather!!.daily!![4]!!.tempMax!!.toInt()
                ) + "/" + temperatureUnit.getShortTemperatureText(
                    context,
                    locationModel.weather!!.daily!![4]!!.tempMin!!.toInt()
                )
            )
        }
        // The location label is set even when current weather is missing.
        remoteViews.setTextViewText(R.id.location, locationModel.name + ", " + locationModel.country)
        // The returned views carry only text, image and visibility actions; this method attaches
        // no click handling. The location text joins name and country with a comma and a space, as
        // in Paris, FR.
        return remoteViews
    }
}
