/*
 * Checks the four-page widget tutorial. It is started from the gallery's settings button, and that
 * captured intent is used to build the tutorial activity. The test then steps through the pages
 * with the next button, reading its label and, at the end, whether the activity is finishing.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.widget.radar.storm.live.local.temperature.forecast.R

/** The widget tutorial, opened from the gallery's settings button. */
@RunWith(RobolectricTestRunner::class)
class TutorialInfoTest {
    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    /** Next walks the four pages; the last one says "got it" and closes the tutorial. */
    @Test
    fun lastPageSaysGotItAndCloses() {
        val gallery = Robolectric.buildActivity(DesktopWidgetActivity::class.java).setup().get()
        gallery.findViewById<android.view.View>(R.id.btnSettings).performClick()
        val intent = shadowOf(gallery).nextStartedActivity
        // The intent the gallery fired is reused, so the tutorial starts with whatever extras the
        // gallery put on it.
        val tutorial = Robolectric.buildActivity(TutorialInfo::class.java, intent).setup().get()
        // Three taps move the pager from page 0 to page 3, and the button reads "continue" before
        // each of them.
        repeat(3) {
            assertEquals(tutorial.getString(R.string.str_continue), tutorial.binding.nextButton.text.toString())
            tutorial.binding.nextButton.performClick()
            // Idling lets the page change settle and the button text update before the next check.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(3, tutorial.binding.viewPager.currentItem)
        assertEquals(tutorial.getString(R.string.got_it), tutorial.binding.nextButton.text.toString())
        // Reaching the last page must not close the tutorial; only the tap on "got it" does.
        assertFalse(tutorial.isFinishing)
        tutorial.binding.nextButton.performClick()
        assertTrue(tutorial.isFinishing)
    }
}
