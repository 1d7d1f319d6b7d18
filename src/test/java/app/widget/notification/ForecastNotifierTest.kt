package app.widget.notification

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import icons.TemperatureIcons
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.splash.HomeActivity
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherIconMapper
import weather.widget.radar.storm.live.local.temperature.forecast.utils.TimeUtils
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import widgets.WidgetTestSupport
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/** The status-bar weather notification, from the home drawer's switches. */
@RunWith(RobolectricTestRunner::class)
class ForecastNotifierTest {
    private val context = WidgetTestSupport.context
    private val notificationManager get() = context.getSystemService(NotificationManager::class.java)
    @get:Rule
    val app = WidgetTestSupport.AppRule()

    private fun alertSwitch(home: HomeActivity) =
        home.binding.navView.menu.findItem(R.id.item_alert_hourly_variation).actionView as SwitchCompat

    private fun openHome() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * With permission, the alert switch posts notification 1 on channel "normally", of low
     * importance, with the place and the temperature, and the temperature as small icon
     * (status-bar info comes on with it); switching it off cancels the notification.
     */
    @Test
    fun alertSwitchPostsAndCancels() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val paris = WidgetTestSupport.saveParisWithWeather()
        val home = openHome()
        alertSwitch(home).performClick()
        val notification = shadowOf(notificationManager).getNotification(1)
        assertNotNull(notification)
        assertEquals("normally", notification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_LOW, notificationManager.getNotificationChannel("normally").importance)
        val temperature = paris.weather!!.current!!.temp!!.toInt()
        val (place, shown) = WidgetTestSupport.texts(notification.contentView, R.id.locationTextViewId, R.id.currentTemperatureId)
        assertEquals("Paris, FR", place)
        assertEquals(TemperatureUnit.C.getShortTemperatureText(context, temperature), shown)
        assertEquals(TemperatureIcons.getIconRes(context, temperature), notification.smallIcon.resId)
        alertSwitch(home).performClick()
        assertNull(shadowOf(notificationManager).getNotification(1))
    }

    /** Without location permission the switch asks for it and stays off; nothing is posted. */
    @Test
    fun deniedPermissionKeepsSwitchOff() {
        shadowOf(context as Application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        WidgetTestSupport.saveParisWithWeather()
        val home = openHome()
        alertSwitch(home).performClick()
        assertFalse(alertSwitch(home).isChecked)
        assertTrue(shadowOf(home).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        assertNull(shadowOf(notificationManager).getNotification(1))
    }

    /**
     * "Hide icon" posts at the lowest importance (the channel's, not an invalid one), "hide big view"
     * leaves out the expanded layout, and without status-bar info the small icon is the weather's.
     */
    @Test
    fun notificationSettingsShapeIt() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context).edit()
        preferences.putBoolean(context.getString(R.string.pref_key_show_humidity), true)
        preferences.putBoolean(context.getString(R.string.pref_key_show_wind), true)
        preferences.putBoolean(context.getString(R.string.pref_key_show_daily), false).commit()
        val paris = WidgetTestSupport.saveParisWithWeather()
        ForecastNotifier.sendWeatherNotification(context, paris)
        val notification = shadowOf(notificationManager).getNotification(1)
        assertEquals(NotificationManager.IMPORTANCE_MIN, notificationManager.getNotificationChannel("normally").importance)
        assertEquals(NotificationCompat.PRIORITY_MIN, notification.priority)
        assertNull(notification.bigContentView)
        val state = paris.weather!!.current!!.weatherStateId
        assertTrue(notification.smallIcon.resId in setOf(
            WeatherIconMapper.getNotificationIconRes(state, true),
            WeatherIconMapper.getNotificationIconRes(state, false)
        ))
    }

    /** The place's time, as its day or night is read: epoch seconds don't overflow, and a place without coordinates is on GMT. */
    @Test
    fun placeTimeWithoutOverflowOrCoordinates() {
        val seconds = (System.currentTimeMillis() / 1000).toInt()
        val nowhere = LocationModel(0, null, "Nowhere", null, null, false, "")
        val expected = System.currentTimeMillis() + seconds * 1000L
        assertEquals(expected.toDouble(), TimeUtils.computeAdjustedTime(context, seconds, nowhere).toDouble(), 1000.0)
        var shown = ""
        TimeUtils.requestFormattedTime(context, seconds, nowhere, object : TimeUtils.TimeFormatCallback {
            override fun onFormatted(text: String) { shown = text }
        })
        val day = SimpleDateFormat("EEEE, d MMMM").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(expected))
        assertTrue(shown.startsWith(day))
    }
}
