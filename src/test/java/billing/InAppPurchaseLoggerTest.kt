package billing

import android.app.Application
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The purchase logger as the app leaves it: no store answers the billing client, so a queued
 * purchase waits; a flush hands the queue to the SDK's logging and empties it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppPurchaseLoggerTest {

    @After
    fun tearDown() {
        InAppPurchaseBillingClientWrapper.purchaseDetailsMap.clear()
    }

    @Test
    fun purchaseWaitsForTheStoreAndAFlushEmptiesTheQueue() {
        val queued = InAppPurchaseBillingClientWrapper.purchaseDetailsMap
        queued["token"] = JSONObject().put("productId", "premium")

        // No store connection: nothing is flushed.
        InAppPurchaseLogger.logPurchases(RuntimeEnvironment.getApplication())
        assertEquals(setOf("token"), queued.keys)

        InAppPurchaseLogger.flush(InAppPurchaseLogger)
        assertEquals(emptySet<String>(), queued.keys)
    }
}
