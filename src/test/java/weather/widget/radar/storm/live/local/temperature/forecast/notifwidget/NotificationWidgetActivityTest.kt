/*
 * Tests the notification style chooser screen through Robolectric, tapping its style buttons and
 * checking three things: the position stored in AppSettings, the label shown on the tapped option
 * and the notification posted under id 1. Each test builds and resumes a fresh chooser with
 * openChooser after setUp has saved a place and turned hourly alerts on. The purchase flag and the
 * location permission are set before the chooser opens. Together they decide whether a tap stores
 * the style, asks for the permission first, or opens the premium screen instead. The last test
 * recreates preview fragments outside the chooser and compares their view trees with freshly
 * inflated layouts.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.notifwidget

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.PremiumActivity
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import widgets.WidgetTestSupport

/** The notification style chooser. */
@RunWith(RobolectricTestRunner::class)
class NotificationWidgetActivityTest {
    private val context = WidgetTestSupport.context
    /**
     * A getter, so each read takes a new shadow of the application's NotificationManager and sees
     * the notifications posted so far.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))
    @get:Rule
    val running = WidgetTestSupport.AppRule()

    /**
     * Runs before each test, so every test starts with one saved location and the hourly alert
     * setting on; styleChangesWithSavedPlace removes that location again.
     */
    @Before
    fun setUp() {
        WidgetTestSupport.saveParisWithWeather()
        AppSettings.get(context).setHourlyAlertEnabled(true)
    }

    /**
     * setup() drives the chooser through create, start and resume before returning it, so its
     * buttons are laid out and clickable.
     */
    private fun openChooser() = Robolectric.buildActivity(NotificationWidgetActivity::class.java).setup().get()

    /** A buyer's style 3 is stored, marked, and the next notification uses its collapsed layout. */
    @Test
    fun buyerChoosesStyleThree() {
        // Marks the user as a buyer; nonBuyerStyleOpensPremium leaves this unset and reaches the
        // premium path instead.
        WeatherFlow.purchaseService.getUpdatePurchaseStatusUseCase().setPurchased(true)
        // Granted before the chooser opens so the tap goes straight to storing the style rather
        // than asking for the permission, as grantFromThisScreenPostsNotification does.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val chooser = openChooser()
        chooser.findViewById<android.view.View>(R.id.btnSetWidget4).performClick()
        // The stored position is one less than the button's number: btnSetWidget4 stores 3 here,
        // and btnSetWidget5 stores 4 in the next test.
        assertEquals(3, AppSettings.get(context).getWidgetPosition())
        assertEquals(context.getString(R.string.txt_current_location), chooser.findViewById<TextView>(R.id.optionLabel4).text.toString())
        // getNotification(1) reads the notification posted under id 1; its contentView is the
        // collapsed layout, so this checks the chosen style reached the posted notification.
        assertEquals(R.layout.notification_small_right, notifications.getNotification(1).contentView.layoutId)
    }

    /** With a place of the user's own saved first, a buyer's tap still stores and marks the style. */
    @Test
    fun styleChangesWithSavedPlace() {
        // Swaps the place saved in setUp for a row with id 2 and its own coordinates, so the
        // chooser opens with a different saved place.
        val dao = WeatherFlow.getDatabase().weatherDao
        dao.deleteLocation(dao.getAllLocations().first())
        dao.insertLocations(LocationModel(2, "FR", "Lyon", 45.76, 4.84, false, ""))
        WeatherFlow.purchaseService.getUpdatePurchaseStatusUseCase().setPurchased(true)
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val chooser = openChooser()
        chooser.findViewById<View>(R.id.btnSetWidget5).performClick()
        assertEquals(4, AppSettings.get(context).getWidgetPosition())
        // The option still reads the current-location text even though the only saved row is Lyon.
        assertEquals(context.getString(R.string.txt_current_location), chooser.findViewById<TextView>(R.id.optionLabel5).text.toString())
    }

    /** A non-buyer's style 2 opens premium and changes nothing. */
    @Test
    fun nonBuyerStyleOpensPremium() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val chooser = openChooser()
        // Read after the chooser opened, so the comparison below catches only a change made by the
        // tap.
        val before = AppSettings.get(context).getWidgetPosition()
        chooser.findViewById<android.view.View>(R.id.btnSetWidget2).performClick()
        // The chooser must have started PremiumActivity; nextStartedActivity also consumes that
        // intent from the shadow's queue.
        assertEquals(PremiumActivity::class.java.name, shadowOf(chooser).nextStartedActivity.component!!.className)
        assertEquals(before, AppSettings.get(context).getWidgetPosition())
        assertNull(notifications.getNotification(1))
    }

    /** Without permission a buyer's tap asks for it; the grant, under the code it was asked with, posts the notification. */
    @Test
    fun grantFromThisScreenPostsNotification() {
        WeatherFlow.purchaseService.getUpdatePurchaseStatusUseCase().setPurchased(true)
        // Both location permissions are denied, so the tap can only record a permission request
        // and cannot post anything yet.
        shadowOf(context as Application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val chooser = openChooser()
        chooser.findViewById<android.view.View>(R.id.btnSetWidget3).performClick()
        // Robolectric records the request but never answers it, so the test keeps the request to
        // replay its code and permissions below.
        val request = shadowOf(chooser).lastRequestedPermission
        assertNull(notifications.getNotification(1))
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Delivers the answer under the same request code the chooser asked with; the notification
        // appears only if the chooser matches that code to this tap.
        chooser.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // btnSetWidget3 yields the plain notification_small layout, while btnSetWidget4 in the
        // first test yields notification_small_right.
        assertEquals(R.layout.notification_small, notifications.getNotification(1).contentView.layoutId)
    }

    /** Style previews recreated by the system (rotation, process restore) keep their layouts. */
    @Test
    fun previewsKeepLayoutWhenRecreated() {
        // The previews are hosted in a bare FragmentActivity, so this checks the fragments on
        // their own, without the chooser around them.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SmallNotificationPreviewFragment(3), "a")
            .add(android.R.id.content, LargeNotificationPreviewFragment(3), "b").commitNow()
        // Recreation destroys the activity and has the fragment manager rebuild both fragments as
        // new instances, found again by their tags.
        host.recreate()
        val fragments = host.get().supportFragmentManager
        // Reduces a view tree to its ids and nesting, so a group 10 with children 11 and 12 gives
        // "10(11,12)". Two trees with the same shape compare equal even though they are different
        // objects.
        fun shape(view: View): String = if (view is ViewGroup) {
            (0 until view.childCount).joinToString(",", "${view.id}(", ")") { shape(view.getChildAt(it)) }
        } else view.id.toString()
        val inflater = LayoutInflater.from(host.get())
        // Both previews were built with 3, so each rebuilt view must match the style-3 layout of
        // its size, layout_3 for the small and layout_b_3 for the large.
        assertEquals(shape(inflater.inflate(R.layout.layout_3, null)), shape(fragments.findFragmentByTag("a")!!.requireView()))
        assertEquals(shape(inflater.inflate(R.layout.layout_b_3, null)), shape(fragments.findFragmentByTag("b")!!.requireView()))
    }
}
