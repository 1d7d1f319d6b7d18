/*
 * Feeds billing results straight into WeatherFlow's purchase service and checks isPurchased.
 * "Already owned" alone makes the user a buyer, logs a "purchase" event with a message, and starts
 * MainActivity. With an OK result, only a purchase in the completed state flips the flag. Each
 * test stops Koin afterwards so its global context does not carry over.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.utils

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.main.MainActivity

/** Purchase state: what the store answers decides it; the app starts unpaid. */
@RunWith(RobolectricTestRunner::class)
class PurchaseServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access reads whatever service WeatherFlow holds at that moment.
     */
    private val service get() = WeatherFlow.purchaseService

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    /**
     * Only the response code is set; the debug message keeps the builder's default.
     */
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * The billing library reads raw purchaseState 4 as pending and 1 as purchased. The signature
     * is empty and the token is a dummy value.
     */
    private fun purchase(state: Int) = Purchase("""{"purchaseState":$state,"acknowledged":false,"purchaseToken":"t"}""", "")

    /** "Already owned" makes a buyer, logs the purchase and returns to the forecast pages. */
    @Test
    fun alreadyOwnedMakesABuyer() {
        // Runs the work queued on the main looper so that startup has finished before the initial
        // unpaid state is read.
        ShadowLooper.idleMainLooper()
        assertFalse(service.isPurchased())
        // The purchase list is null: the response code alone must be enough.
        service.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null)
        assertTrue(service.isPurchased())
        val event = FirebaseAnalytics.getInstance(app).getLoggedEvents().last()
        assertEquals("purchase", event.name)
        assertTrue(event.params.containsKey("message"))
        val next = shadowOf(app).nextStartedActivity
        // Resolving the intent gives the target class name whether the intent names its component
        // or not.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
    }

    /** A completed purchase is acknowledged and stored; a pending one changes nothing. */
    @Test
    fun onlyACompletedPurchaseCounts() {
        // The pending purchase goes first. Reversed, the flag would already be true and the check
        // could not show that pending leaves it unchanged.
        service.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase(4)))
        assertFalse(service.isPurchased())
        service.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase(1)))
        assertTrue(service.isPurchased())
    }
}
