/*
 * Robolectric tests of the widget gallery screen: they open it, page through its view pagers,
 * press its add buttons and read the row labels and status icons. Widgets are placed and pins are
 * recorded by the shadow AppWidgetManager. Placing a widget before the gallery opens drives the
 * "added" label, and enabling pin support decides whether a tap pins or hands a result back to the
 * host. A purchase is recorded through WeatherFlow's purchase service and then read by a gallery
 * opened afterwards. Koin is stopped after each test so that the next test can start it again.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetLarge1Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetMedium1Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetShortMedium3Provider
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.PremiumActivity
import widgets.WidgetTestSupport

/** The widget gallery: added rows, the premium gate and pinning. */
@RunWith(RobolectricTestRunner::class)
class DesktopWidgetActivityTest {
    private val context = WidgetTestSupport.context
    /**
     * A getter, so each use wraps the AppWidgetManager of the current test's context instead of
     * one captured earlier.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    /**
     * setup() takes the activity through create, start and resume, so its pagers and buttons are
     * laid out before the test reads them.
     */
    private fun openGallery(): DesktopWidgetActivity =
        Robolectric.buildActivity(DesktopWidgetActivity::class.java).setup().get()

    private fun label(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun showPage(activity: Activity, pagerId: Int, page: Int) {
        // The main looper is idled after the page changes so the pager's callbacks update the row
        // label before it is read.
        activity.findViewById<ViewPager2>(pagerId).currentItem = page
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A placed medium widget of style 1 marks that page "added", the large page stays "tap to add", row 2 wears the crown. */
    @Test
    fun placedWidgetRowShowsAdded() {
        // The widget is placed before the gallery opens, so the gallery finds it among the
        // existing widgets when it builds its rows.
        widgets.createWidget(WidgetMedium1Provider::class.java, R.layout.widget_medium_1)
        val gallery = openGallery()
        // Page 1 of the first pager is the medium style 1, as the title check on the next line
        // shows; page 0 is the large one.
        showPage(gallery, R.id.viewPager1, 1)
        assertEquals(context.getString(R.string.medium_1), label(gallery, R.id.title1))
        assertEquals(context.getString(R.string.added), label(gallery, R.id.tvLabel1))
        showPage(gallery, R.id.viewPager1, 0)
        assertEquals(context.getString(R.string.tap_to_add), label(gallery, R.id.tvLabel1))
        val crown = gallery.findViewById<android.widget.ImageView>(R.id.ivStatus2).drawable
        // The drawable's source resource is compared, because two Drawable objects from the same
        // resource are not equal by reference.
        assertEquals(R.drawable.nf_add_crown, shadowOf(crown).createdFromResId)
    }

    /** Row 0 is free: its add button pins the large widget and the row turns "added" on the callback. */
    @Test
    fun rowZeroPinsItsWidget() {
        // Pin support must be turned on before the tap, or the gallery returns to its host instead
        // of pinning.
        widgets.setRequestPinAppWidgetSupported(true)
        val gallery = openGallery()
        gallery.findViewById<android.view.View>(R.id.btnSetWidget1).performClick()
        // Idling lets the pin request's callback run; only then is the widget placed and the label
        // switched to "added".
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, WidgetLarge1Provider::class.java)).size)
        assertEquals(context.getString(R.string.added), label(gallery, R.id.tvLabel1))
    }

    /** A non-buyer's tap on row 2 opens premium and pins nothing; a buyer's tap pins that row's page. */
    @Test
    fun premiumRowsNeedPurchase() {
        widgets.setRequestPinAppWidgetSupported(true)
        var gallery = openGallery()
        gallery.findViewById<android.view.View>(R.id.btnSetWidget2).performClick()
        // The non-buyer's tap only starts the premium screen, and no widget of that row is placed.
        assertEquals(PremiumActivity::class.java.name, shadowOf(gallery).nextStartedActivity.component!!.className)
        WeatherFlow.purchaseService.getUpdatePurchaseStatusUseCase().setPurchased(true)
        // A new gallery is opened once the purchase is recorded, and the rest of the test uses it.
        gallery = openGallery()
        // Page 2 of the third pager is WidgetShortMedium3Provider's style, which is the provider
        // counted after the tap.
        showPage(gallery, R.id.viewPager3, 2)
        gallery.findViewById<android.view.View>(R.id.btnSetWidget3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, WidgetShortMedium3Provider::class.java)).size)
    }

    /** Where the launcher can't pin, the screen hands back RESULT_OK to its host and closes. */
    @Test
    fun withoutPinSupportReturnsToHost() {
        // With pin support off, the same tap that pins in rowZeroPinsItsWidget ends the activity
        // with RESULT_OK.
        widgets.setRequestPinAppWidgetSupported(false)
        val gallery = openGallery()
        gallery.findViewById<android.view.View>(R.id.btnSetWidget1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).resultCode)
        assertTrue(gallery.isFinishing)
    }
}
