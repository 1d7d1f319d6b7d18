/*
 * Tests the home screen as the app reaches it. A SplashActivity is built first, the test waits
 * until it starts HomeActivity, and home is then built from that same intent. Tests check the
 * header against stored weather, that each button and drawer item starts its screen, and what the
 * manage screen's result opens. They also cover the burger's interstitial count, the buyer's view,
 * and the drawer switches that locate the device or request the location permission. Interstitial
 * loads go through InterstitialShadow, which counts them in a static field and always reports no
 * fill, and Geocoder answers come from GeocoderShadow; setUp resets both static states before each
 * test.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.splash

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.PopupMenu
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.GravityCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.android.controller.ActivityController
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.background.polling.basic.AwakeForegroundUpdateService
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.DesktopWidgetActivity
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport.allowLocation
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport.app
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport.dao
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport.deviceAt
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport.idleUntil
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport.savePlace
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport.screenOf
import weather.widget.radar.storm.live.local.temperature.forecast.main.GeocoderShadow
import weather.widget.radar.storm.live.local.temperature.forecast.main.MainActivity
import weather.widget.radar.storm.live.local.temperature.forecast.notifwidget.NotificationWidgetActivity
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.settings.activity.SettingsActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.ManageActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.PremiumActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.RadarActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback.FeedbackActivity
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import widgets.WidgetTestSupport
import java.time.Duration
import java.util.Locale

/** The home screen as the app opens it: the splash preloads the saved places, then opens home. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeActivityTest.InterstitialShadow::class, GeocoderShadow::class], instrumentedPackages = ["com.google.android.gms.ads.interstitial"])
class HomeActivityTest {
    @get:Rule
    val running = WidgetTestSupport.AppRule()

    /** Counts the interstitials asked for; like the ad SDK stand-in, it has none to show. */
    @Implements(InterstitialAd::class)
    class InterstitialShadow {
        companion object {
            var loads = 0

            @JvmStatic
            @Implementation
            fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
                // Counts the load and answers at once with a no-fill error, so no interstitial
                // ever loads or shows.
                loads++
                callback.onAdFailedToLoad(LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "no fill"))
            }
        }
    }

    @Before
    fun setUp() {
        // The counter lives in a companion object and keeps its value across tests in the same
        // JVM, so each test starts it from 0.
        InterstitialShadow.loads = 0
        GeocoderShadow.addresses = emptyList()
    }

    private fun startHome(): HomeActivity = homeScreen().setup().get()

    /**
     * Waits until the splash has started something, checks that it is HomeActivity, and builds
     * home from that same intent so whatever the splash put into it reaches home.
     */
    private fun homeScreen(): ActivityController<HomeActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, screenOf(intent))
        return Robolectric.buildActivity(HomeActivity::class.java, intent)
    }

    /**
     * Advances 100 frames of 16 ms each, 1.6 s in total, and calls computeScroll on each frame so
     * the drawer's opening or closing animation runs to its end.
     */
    private fun settle(home: HomeActivity) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            home.binding.drawerLayout.computeScroll()
        }
    }

    /** The stored weather in the header, and every button and drawer item reaching its screen. */
    @Test
    fun homeShowsStoredWeatherAndNavigates() {
        // The place is saved in lowercase; the header shows "Paris, FR", so home capitalises the
        // name and appends the country.
        savePlace(LocationModel(1, "FR", "paris", 48.8589, 2.32, true, "Ile-de-France"))
        val home = startHome()
        val current = dao.getCurrent(1)!!
        assertEquals("Paris, FR", home.binding.titleText.text.toString())
        val unit = AppSettings.get(home).getTemperatureUnit()
        assertEquals(unit.getShortTemperatureText(home, current.temp!!.toInt()), home.binding.subtitleText.text.toString())
        assertNotNull(home.binding.imageView.drawable)
        assertNotNull(home.getContainerView().background)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.main_location).visibility)
        // For a non-buyer the options menu is created, so true is returned; buyerGetsNoMenuAndNoAd
        // expects false.
        assertTrue(home.onCreateOptionsMenu(PopupMenu(home, home.binding.titleText).menu))

        // Each button's word names where it goes.
        val buttons = mapOf(
            R.id.main_location to (ManageActivity::class.java to "Location"), R.id.main_premium to (MainActivity::class.java to "Forecast"),
            R.id.main_widget to (MainActivity::class.java to "Forecast"), R.id.main_radar to (ManageActivity::class.java to "Places"),
            R.id.main_radar_open to (RadarActivity::class.java to "Radar"), R.id.main_menu_share to (PremiumActivity::class.java to "Premium")
        )
        // A button is either a TextView or a group whose second child holds its word. Each click's
        // started intent is consumed so the next button's check starts with an empty queue.
        for ((id, screenAndWord) in buttons) {
            val button = home.findViewById<View>(id)
            assertEquals(screenAndWord.second, (button as? TextView ?: (button as ViewGroup).getChildAt(1) as TextView).text.toString())
            button.performClick()
            assertEquals(screenAndWord.first.name, screenOf(shadowOf(home).nextStartedActivity))
        }
        val items = mapOf(
            R.id.item_radar to RadarActivity::class.java, R.id.item_widget to DesktopWidgetActivity::class.java,
            R.id.item_settings to SettingsActivity::class.java, R.id.item_feedback to FeedbackActivity::class.java,
            R.id.item_manage to ManageActivity::class.java, R.id.item_notification_widget to NotificationWidgetActivity::class.java
        )
        for ((id, screen) in items) {
            // The drawer handler is called directly with each menu item, without opening the
            // drawer.
            home.onNavigationItemSelected(home.binding.navView.menu.findItem(id))
            assertEquals(screen.name, screenOf(shadowOf(home).nextStartedActivity))
        }
        home.onNavigationItemSelected(home.binding.navView.menu.findItem(R.id.item_share))
        // Share goes through a chooser intent rather than a named screen.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).nextStartedActivity.action)
        home.onNavigationItemSelected(home.binding.navView.menu.findItem(R.id.item_privacy_policy))
        assertEquals("docs.google.com", shadowOf(home).nextStartedActivity.data!!.host)

        // The manage screen's answer opens the forecast pages at the chosen place; no answer means page 0.
        home.findViewById<View>(R.id.main_location).performClick()
        // The location button starts the manage screen for a result under request code 2, which is
        // used to send its answer back.
        val manage = shadowOf(home).nextStartedActivityForResult
        assertEquals(2, manage.requestCode)
        // A position of 1 in the answer is passed on to MainActivity as the same extra.
        shadowOf(home).receiveResult(manage.intent, Activity.RESULT_OK, Intent().putExtra("MAIN_ACTIVITY_LOCATION_POSITION", 1))
        val pages = shadowOf(home).nextStartedActivity
        assertEquals(MainActivity::class.java.name, screenOf(pages))
        assertEquals(1, pages.getIntExtra("MAIN_ACTIVITY_LOCATION_POSITION", -1))
        // An answer with no data starts the pages at position 0.
        shadowOf(home).receiveResult(manage.intent, Activity.RESULT_OK, null)
        assertEquals(0, shadowOf(home).nextStartedActivity.getIntExtra("MAIN_ACTIVITY_LOCATION_POSITION", -1))
    }

    /** The splash opens home once: the load ends first and opens it, and the timer after it finds the splash finished. */
    @Test
    fun splashOpensHomeOnce() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, screenOf(shadowOf(splash).nextStartedActivity))
        // Thirteen seconds of looper time let any timer the splash set run out; it must not start
        // home a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    /** Back from the pages after row 1 was located: the header names the located place, not the placeholder home began with. */
    @Test
    fun headerAfterBackNamesTheLocatedPlace() {
        // Home is created before the place is saved, so its first header cannot name Madrid.
        val home = homeScreen().setup()
        savePlace(LocationModel(1, "ES", "Madrid", 40.4167, -3.7036, true, ""))
        // Pausing and resuming makes home read the saved place again, and the header then shows
        // "Madrid, ES".
        home.pause().resume()
        assertEquals("Madrid, ES", home.get().binding.titleText.text.toString())
    }

    /** Buyers get no options menu and no native ad. */
    @Test
    fun buyerGetsNoMenuAndNoAd() {
        WeatherFlow.purchaseService.getUpdatePurchaseStatusUseCase().setPurchased(true)
        val home = startHome()
        assertFalse(home.onCreateOptionsMenu(PopupMenu(home, home.binding.titleText).menu))
        // The ad container stays in the layout but is made invisible, not gone.
        assertEquals(View.INVISIBLE, home.findViewById<View>(R.id.ad_container_main).visibility)
    }

    /** With nothing saved, home seeds the current-location row; the burger asks for an interstitial on every third tap only. */
    @Test
    fun burgerOpensDrawerAndEveryThirdTapPassesTheInterstitial() {
        val home = startHome()
        // With nothing saved, home creates one row with uid 1, named with the current-location
        // string.
        assertEquals(listOf(1L), dao.getAllLocations().map { it.uid })
        assertEquals(home.getString(R.string.str_current_location), dao.getCurrentLocation()!!.name)
        val burger = home.findViewById<View>(R.id.main_burger)
        // Each tap opens the drawer and the next loads count is tap / 3 in integer division. Taps
        // 1 and 2 give 0, tap 3 gives 1, taps 4 and 5 stay at 1, and tap 6 gives 2.
        for (tap in 1..6) {
            burger.performClick()
            settle(home)
            assertTrue(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
            assertEquals(tap / 3, InterstitialShadow.loads)
            home.binding.drawerLayout.closeDrawers()
            settle(home)
        }
    }

    /**
     * Turning the hourly alerts on, with the permission, has LocationFinder store the device's place as row 1 (it asks
     * twice, for the alerts and for the status-bar switch they turn on): a fix the Geocoder has no address for as
     * "Unknown", with its weather and no further lookups; named, the next time the alerts are turned on.
     */
    @Test
    fun alertSwitchLocatesTheDevice() {
        allowLocation()
        // The Geocoder answers these lists in order, one per call: the first two calls get no
        // address, and a third call gets Tokyo.
        GeocoderShadow.answers = listOf(emptyList(), emptyList(), listOf(Address(Locale.US).apply { locality = "Tokyo"; countryName = "Japan" }))
        val home = startHome()
        // The device position is set after home has started, so the alert switch's lookup is what
        // finds it.
        deviceAt(35.6828, 139.7595)
        val alert = home.binding.navView.menu.findItem(R.id.item_alert_hourly_variation).actionView as SwitchCompat
        alert.isChecked = true
        idleUntil { dao.getCurrent(1L) != null }
        // Only two Geocoder calls happen for this one switch, both answered empty, so the third
        // answer is left for later.
        assertEquals(2, GeocoderShadow.calls)
        // With no address, the location row is stored with "Unknown" as both its name and its
        // country.
        assertEquals("Unknown" to "Unknown", dao.getCurrentLocation()!!.let { it.name to it.country })
        // The weather row for uid 1 carries its own name, Tokyo, separate from the location row's
        // name.
        assertEquals("Tokyo", dao.getCurrent(1L)!!.name)
        // Turning the switch off and on again triggers another lookup, which gets the Tokyo answer
        // and renames the row.
        alert.isChecked = false
        alert.isChecked = true
        idleUntil { dao.getCurrentLocation()!!.name == "Tokyo" }
        assertEquals("Tokyo" to "Japan", dao.getCurrentLocation()!!.let { it.name to it.country })
    }

    /** Without the permission each drawer switch asks for it under the code its answer reads; the grant turns it on and starts the notification's update. */
    @Test
    fun switchesTurnOnWhenThePermissionIsGranted() {
        savePlace(LocationModel(1, "FR", "paris", 48.8589, 2.32, true, "Ile-de-France"))
        val home = startHome()
        for (id in listOf(R.id.item_alert_hourly_variation, R.id.item_status_bar_weather_info)) {
            // Denied again on each pass, because the previous pass's allowLocation granted the
            // permission.
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val switch = home.binding.navView.menu.findItem(id).actionView as SwitchCompat
            // Set to false first, so that setting it to true is a real change that reaches the
            // switch's listener.
            switch.isChecked = false
            switch.isChecked = true
            // Without the permission the switch stays off and only a permission request is
            // recorded.
            assertFalse(switch.isChecked)
            val request = shadowOf(home).lastRequestedPermission
            allowLocation()
            // Clears services started earlier, so the check below sees only the one the grant
            // starts.
            shadowOf(app).clearStartedServices()
            // The answer is replayed under the request's own code, with one grant for each
            // permission asked; the switch turns on only when home reads that code.
            home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            assertTrue(switch.isChecked)
            assertEquals(AwakeForegroundUpdateService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        }
    }
}
