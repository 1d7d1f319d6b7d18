/*
 * Checks PremiumActivity against WeatherFlow.purchaseService. A price posted to the service's
 * price value appears in the price text once the main looper runs. Tapping buy with no store
 * leaves isPurchased false and starts no other activity. tearDown stops Koin so that the next test
 * can start a fresh context.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow

/** The premium screen. */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    /** The price the store answers is shown; buying without a store leaves the user unpaid. */
    @Test
    fun showsThePriceAndStaysUnpaidAfterBuy() {
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        // postValue delivers on the main thread, which is why the looper is idled before the
        // TextView is read.
        WeatherFlow.purchaseService.getPrice().postValue("2,99 €")
        ShadowLooper.idleMainLooper()
        assertEquals("2,99 €", premium.findViewById<TextView>(R.id.priceText).text.toString())

        premium.findViewById<View>(R.id.buyButton).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(WeatherFlow.purchaseService.isPurchased())
        // A null here shows that tapping buy opened no screen.
        assertNull(shadowOf(premium).nextStartedActivity)
    }
}
