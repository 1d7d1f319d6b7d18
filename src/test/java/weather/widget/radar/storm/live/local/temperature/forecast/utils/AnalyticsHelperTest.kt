/*
 * Checks that AnalyticsHelper.logFeedback logs one much_adds_feedback event only for the text of
 * string resource Option_4, with a "time" parameter, and logs nothing for any other text. Koin's
 * global context is stopped after the test because it is static and outlives the Robolectric
 * application.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.utils

import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import weather.widget.radar.storm.live.local.temperature.forecast.R

/** Analytics: a complaint becomes its event with the time; other text logs nothing. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    @Test
    fun complaintIsLoggedWithItsTime() {
        val analytics = FirebaseAnalytics.getInstance(context)
        // Events logged before this test are counted, so that drop(before) compares only what
        // these two calls added.
        val before = analytics.getLoggedEvents().size
        AnalyticsHelper.logFeedback(context.getString(R.string.Option_4), context)
        AnalyticsHelper.logFeedback("something else", context)
        val events = analytics.getLoggedEvents().drop(before)
        assertEquals(listOf("much_adds_feedback"), events.map { it.name })
        // The time must look like two digits, slash, two digits, slash, four digits, a space, then
        // three colon-separated digit pairs.
        assertTrue(events[0].params.getString("time")!!.matches(Regex("""\d\d/\d\d/\d{4} \d\d:\d\d:\d\d""")))
    }
}
