/*
 * Builds and posts one custom-layout weather notification for a location, with user settings from
 * AppSettings deciding channel importance, lock-screen visibility, the small icon, whether it can
 * be dismissed, and which layout variant is used. sendWeatherNotification is the entry point: it
 * reads the settings, creates the channel on Android O and later, and fills a collapsed
 * RemoteViews through bindCurrentWeather. Unless the big view is hidden, it also fills an expanded
 * view through bindHourlyForecast, which reuses bindCurrentWeather and then adds five hourly
 * slots. Both layouts are chosen from the same position setting, so the collapsed and expanded
 * variants match. The notification always uses id 1, so each post replaces the last one and
 * cancelNotification removes it.
 */
package app.widget.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.drawable.Icon
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.location.PendingIntentFactory
import daylight.DaytimeCheck
import icons.TemperatureIcons
import java.lang.reflect.Method
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.SpeedUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.weather.Temperature
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.IconRenderer
import weather.widget.radar.storm.live.local.temperature.forecast.utils.LocaleUtils
import weather.widget.radar.storm.live.local.temperature.forecast.utils.TimeUtils
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherIconMapper
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

/**
 * The content intent comes from createActivityPendingIntent, which is inherited from
 * PendingIntentFactory.
 */
object ForecastNotifier : PendingIntentFactory() {

    @JvmStatic
    fun sendWeatherNotification(context: Context, locationModel: LocationModel) {
        val hourly = locationModel.weather?.hourly
        // Without weather or hourly data the method returns before posting anything, so any
        // notification already shown stays as it was. When the big view is shown,
        // bindHourlyForecast also needs at least five hourly entries.
        if (hourly.isNullOrEmpty()) return

        val settings = AppSettings.get(context)
        val customLocale = settings.getLanguage().locale
        // The locale is applied before any layout text is built from this context, so the string
        // resources and formatted times read by the bind methods use the chosen language.
        LocaleUtils.applyLocale(context, customLocale)

        val tempUnit = settings.getTemperatureUnit()
        val speedUnit = settings.getSpeedUnit()
        // Every use below compares this result with == true, so any other result picks the night
        // icon variants.
        val isDaylight = DaytimeCheck.isDaytime(locationModel, context)

        val showTemperatureIcon = settings.isTemperatureInStatusBar()
        val hideBigView = settings.isNotificationBigViewHidden()
        // Despite its name, hideIcon holds the min-priority setting. It sets both the channel
        // importance and the builder priority.
        val hideIcon = settings.isNotificationMinPriority()
        val hideOnLockScreen = settings.isNotificationHiddenOnLockScreen()
        val canBeCleared = settings.isNotificationDismissible()
        val layoutPosition = settings.getWidgetPosition()

        // The same id is used by cancelNotification. Posting again with it replaces the
        // notification instead of adding a second one.
        val notificationId = 1
        val channelId = "normally"

        val notificationManager = NotificationManagerCompat.from(context)

        // Channels exist only from API 26. On older versions the builder priority set below is
        // what takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = WeatherFlow.getChannelName(context, channelId)
            // Either choice is at or below IMPORTANCE_LOW.
            val importance = if (hideIcon) NotificationManager.IMPORTANCE_MIN else NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(channelId, channelName, importance).apply {
                setShowBadge(false)
                setImportance(importance)
                lockscreenVisibility = if (hideOnLockScreen) Notification.VISIBILITY_SECRET else Notification.VISIBILITY_PUBLIC
            }
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(context, channelId).apply {
            // This priority matters only before API 26, where it takes the place of channel
            // importance. Outside min-priority mode the notification is given MAX priority.
            setPriority(if (hideIcon) NotificationCompat.PRIORITY_MIN else NotificationCompat.PRIORITY_MAX)
            setVisibility(if (hideOnLockScreen) NotificationCompat.VISIBILITY_SECRET else NotificationCompat.VISIBILITY_PUBLIC)
            setAutoCancel(true)
            // The small icon is either a temperature icon or a weather-state icon chosen with the
            // day/night flag.
            setSmallIcon(
                if (showTemperatureIcon) {
                    // With showTemperatureIcon on, a missing current temperature throws here instead
                    // of falling back to the state icon.
                    val temp = locationModel.weather?.current?.temp?.toInt()!!
                    TemperatureIcons.getIconRes(context, tempUnit.getTemperature(temp))
                } else {
                    WeatherIconMapper.getNotificationIconRes(
                        locationModel.weather?.current?.weatherStateId,
                        isDaylight == true
                    )
                }
            )
            // The content intent is created with request code 1 and a null second argument.
            setContentIntent(createActivityPendingIntent(context, null, 1))
        }

        // The layout resource depends on the position setting. For example, position 1 gives
        // notification_small_bottom.
        val smallLayout = RemoteViews(
            context.packageName,
            getSmallLayoutId(layoutPosition)
        )
        // The collapsed custom view always carries the current conditions, whether or not the
        // expanded view is added.
        builder.setContent(bindCurrentWeather(context, smallLayout, locationModel, tempUnit, speedUnit, isDaylight == true))

        // The expanded view is attached only when hideBigView is off; otherwise the notification
        // has just the collapsed layout.
        if (!hideBigView) {
            val largeLayout = RemoteViews(
                context.packageName,
                getLargeLayoutId(layoutPosition)
            )
            builder.setCustomBigContentView(bindHourlyForecast(context, largeLayout, locationModel, tempUnit, speedUnit, isDaylight == true))
        }

        // When the dismissible setting is off, the notification is marked ongoing.
        builder.setOngoing(!canBeCleared)
        // Because the id is reused, later updates with this flag refresh the content without
        // alerting the user again.
        builder.setOnlyAlertOnce(true)

        val notification = builder.build()

        // Swap in the weather icon as the small icon through reflection; failures are ignored
        if (!showTemperatureIcon && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // This runs after build() because it changes the built Notification object itself.
                // It is skipped while the temperature icon is on, so that icon is kept.
                val setSmallIconMethod: Method = notification.javaClass.getMethod("setSmallIcon", Icon::class.java)
                setSmallIconMethod.invoke(notification,
                    WeatherIconMapper.getWeatherDrawable(context, -111, isDaylight == true)
                )
            } catch (_: Exception) {}
        }

        // The notification is posted under id 1, replacing any earlier one with that id.
        notificationManager.notify(notificationId, notification)
    }

    /**
     * A null context throws instead of returning false.
     */
    @JvmStatic
    fun isNotificationEnabled(context: Context?) : Boolean {
        // The result comes only from the stored hourly-alert setting. It does not depend on
        // NotificationManager state.
        return AppSettings.get(context!!).isHourlyAlertEnabled()
    }

    fun cancelNotification(context: Context?) {
        // Id 1 matches notificationId in sendWeatherNotification. A null context throws here.
        NotificationManagerCompat.from(context!!).cancel(1)
    }

    /**
     * Positions 0 to 5 each map to their own collapsed layout. Any other value, including a
     * negative one, falls back to the same layout as 0.
     */
    private fun getSmallLayoutId(position: Int): Int = when (position) {
        0 -> R.layout.notification_small
        1 -> R.layout.notification_small_bottom
        2 -> R.layout.notification_small_top
        3 -> R.layout.notification_small_right
        4 -> R.layout.notification_small_left
        5 -> R.layout.notification_small_bottom_end
        else -> R.layout.notification_small
    }

    /**
     * Uses the same position codes as getSmallLayoutId, so for example position 4 pairs
     * notification_small_left with notification_large_left.
     */
    private fun getLargeLayoutId(position: Int): Int = when (position) {
        0 -> R.layout.notification_large
        1 -> R.layout.notification_large_bottom
        2 -> R.layout.notification_large_top
        3 -> R.layout.notification_large_right
        4 -> R.layout.notification_large_left
        5 -> R.layout.notification_large_bottom_end
        else -> R.layout.notification_large
    }

    /**
     * Writes the current conditions into the given views and returns that same object. If weather
     * is null, it returns the views unchanged. The first daily entry with its tempMin and tempMax,
     * and current.windSpeed, must be present, or the !! operators throw.
     */
    private fun bindCurrentWeather(
        context: Context,
        views: RemoteViews,
        model: LocationModel,
        tempUnit: TemperatureUnit,
        speedUnit: SpeedUnit,
        isDaylight: Boolean
    ): RemoteViews {
        val weather = model.weather ?: return views

        views.setImageViewBitmap(
            R.id.iconImageViewId,
            IconRenderer.toBitmap(
                WeatherIconMapper.getWeatherDrawable(
                    context,
                    weather.current?.weatherStateId,
                    isDaylight
                )
            )
        )

        views.setTextViewText(
            R.id.currentTemperatureId,
            Temperature.getShortTemperature(context, weather.current?.temp?.toInt(), tempUnit)
        )

        // The location line is set only when a country exists; otherwise the layout keeps whatever
        // text it already holds.
        if (!model.country.isNullOrEmpty()) {
            views.setTextViewText(R.id.locationTextViewId, "${model.name}, ${model.country}")
        }

        // The first daily entry supplies min and max. A null daily list, a null first entry or a
        // null tempMin throws, and an empty list throws an index error.
        views.setTextViewText(
            R.id.temperatureMinViewId,
            tempUnit.getShortTemperatureText(context, weather.daily?.get(0)?.tempMin!!.toInt())
        )
        views.setTextViewText(
            R.id.temperatureMaxViewId,
            tempUnit.getShortTemperatureText(context, weather.daily!![0]?.tempMax!!.toInt())
        )

        // The text is the wind label string, then a literal " - ", then the speed formatted by
        // speedUnit.
        views.setTextViewText(
            R.id.windTextViewId,
            "${context.getString(R.string.notification_wind)} - " +
                    speedUnit.getSpeedText(context, weather.current?.windSpeed!!.toFloat())
        )

        views.setTextViewText(R.id.weatherTextViewId, weather.current?.description)
        views.setTextViewText(R.id.cityNameTextViewId, model.name.toString())

        return views
    }

    /**
     * Fills the expanded layout: it first runs bindCurrentWeather on the same views, so the large
     * layout needs those view ids too, and then fills five hourly slots from hours[0] to hours[4].
     * Each of those entries needs a non-null time.
     */
    private fun bindHourlyForecast(
        context: Context,
        views: RemoteViews,
        model: LocationModel,
        tempUnit: TemperatureUnit,
        speedUnit: SpeedUnit,
        isDaylight: Boolean
    ): RemoteViews {
        val weather = model.weather ?: return views

        bindCurrentWeather(context, views, model, tempUnit, speedUnit, isDaylight)

        if (!model.country.isNullOrEmpty()) {
            views.setTextViewText(R.id.locationTextViewId, "${model.name}, ${model.country}")
        }

        // sendWeatherNotification checked only that this list is non-empty, but indexes 0 to 4 are
        // read below.
        val hours = weather.hourly!!
        // Each slot takes time, temperature and state id from its own hourly entry. The day/night
        // flag comes from a fresh DaytimeCheck.isDaytime call on the location, not from the hour
        // shown, so all five slots get the same flag as the current conditions.
        views.setTextViewText(R.id.hourText1, TimeUtils.formatTimeOfDay(context, hours[0]!!.time!!))
        views.setTextViewText(R.id.temperatureText1, Temperature.getShortTemperature(context, hours[0]?.temp?.toInt(), tempUnit))
        views.setImageViewBitmap(
            R.id.iconImageView1,
            IconRenderer.toBitmap(
                WeatherIconMapper.getSmallWeatherDrawable(
                    context,
                    hours[0]?.weatherStateId,
                    DaytimeCheck.isDaytime(model, context) == true
                )
            )
        )

        views.setTextViewText(R.id.hourText2, TimeUtils.formatTimeOfDay(context, hours[1]?.time!!))
        views.setTextViewText(R.id.temperatureText2, Temperature.getShortTemperature(context, hours[1]?.temp?.toInt(), tempUnit))
        views.setImageViewBitmap(
            R.id.iconImageView2,
            IconRenderer.toBitmap(
                WeatherIconMapper.getSmallWeatherDrawable(
                    context,
                    hours[1]?.weatherStateId,
                    DaytimeCheck.isDaytime(model, context) == true
                )
            )
        )

        views.setTextViewText(R.id.hourText3, TimeUtils.formatTimeOfDay(context, hours[2]?.time!!))
        views.setTextViewText(R.id.temperatureText3, Temperature.getShortTemperature(context, hours[2]?.temp?.toInt(), tempUnit))
        views.setImageViewBitmap(
            R.id.iconImageView3,
            IconRenderer.toBitmap(
                WeatherIconMapper.getSmallWeatherDrawable(
                    context,
                    hours[2]?.weatherStateId,
                    DaytimeCheck.isDaytime(model, context) == true
                )
            )
        )

        views.setTextViewText(R.id.hourText4, TimeUtils.formatTimeOfDay(context, hours[3]?.time!!))
        views.setTextViewText(R.id.temperatureText4, Temperature.getShortTemperature(context, hours[3]?.temp?.toInt(), tempUnit))
        views.setImageViewBitmap(
            R.id.iconImageView4,
            IconRenderer.toBitmap(
                WeatherIconMapper.getSmallWeatherDrawable(
                    context,
                    hours[3]?.weatherStateId,
                    DaytimeCheck.isDaytime(model, context) == true
                )
            )
        )

        views.setTextViewText(R.id.hourText5, TimeUtils.formatTimeOfDay(context, hours[4]?.time!!))
        views.setTextViewText(R.id.temperatureText5, Temperature.getShortTemperature(context, hours[4]?.temp?.toInt(), tempUnit))
        views.setImageViewBitmap(
            R.id.iconImageView5,
            IconRenderer.toBitmap(
                WeatherIconMapper.getSmallWeatherDrawable(
                    context,
                    hours[4]?.weatherStateId,
                    DaytimeCheck.isDaytime(model, context) == true
                )
            )
        )

        // The same views object is returned after both bind steps, ready for
        // setCustomBigContentView.
        return views
    }
}
