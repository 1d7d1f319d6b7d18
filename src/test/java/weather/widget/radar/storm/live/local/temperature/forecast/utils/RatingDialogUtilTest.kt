/*
 * Builds a resumed HomeActivity and calls its drawer handler directly with fake menu items, then
 * inspects the intents it starts. Rating five stars opens the store page for the app's own package
 * and closes the dialog. Two stars open FeedbackActivity instead. Share starts a chooser that
 * wraps an ACTION_SEND whose text holds the store URL. Koin is stopped after each test.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.utils

import android.app.Dialog
import android.content.Intent
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.splash.HomeActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback.FeedbackActivity

/** Rate and share from the home drawer. */
@RunWith(RobolectricTestRunner::class)
class RatingDialogUtilTest {

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the drawer handler sees a
     * fully started activity.
     */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun HomeActivity.drawerItem(id: Int) {
        // Skips opening the drawer: the handler gets a menu item that carries only the id.
        onNavigationItemSelected(RoboMenuItem(id))
    }

    /** Rates [stars] in the dialog the drawer opens and presses rate; returns the dialog. */
    private fun HomeActivity.rate(stars: Int): Dialog {
        drawerItem(R.id.item_rate)
        // Takes the most recently shown dialog, which item_rate is expected to have opened.
        val dialog = ShadowDialog.getLatestDialog()
        val bar = dialog.findViewById<ViewGroup>(R.id.ratingBar)
        // Stars are the bar's children in order, so 5 clicks index 4 and 2 clicks index 1.
        bar.getChildAt(stars - 1).performClick()
        dialog.findViewById<android.view.View>(R.id.rateButton).performClick()
        return dialog
    }

    @Test
    fun fiveStarsOpenTheStorePage() {
        val home = home()
        val dialog = home.rate(5)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The store page is addressed with the market scheme and the app's own package name.
        assertEquals("market://details?id=${home.packageName}", intent.dataString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun twoStarsOpenTheFeedbackScreen() {
        val home = home()
        home.rate(2)
        assertEquals(FeedbackActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun shareOffersTheStoreUrl() {
        val home = home()
        home.drawerItem(R.id.item_share)
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real share intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Only the URL prefix is checked, not the package id that follows it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id="))
    }
}
