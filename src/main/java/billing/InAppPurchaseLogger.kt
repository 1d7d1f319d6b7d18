/*
 * Logs in-app purchases by querying the billing client and then handing the collected purchases to
 * a filtering logger. logPurchases checks that the billing library's Purchase class exists and
 * that the wrapper's service is connected. It then starts a query with a task that calls flush.
 * flush runs flushEvents, which reads the wrapper's shared purchase and SKU maps and empties only
 * the purchase map afterwards.
 */
package billing

import android.content.Context
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.iap.InAppPurchaseLoggerManager
import com.facebook.appevents.iap.InAppPurchaseUtils

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * While CrashShieldHandler marks this class as crashing, every entry point returns early. Any Throwable
 * goes to CrashShieldHandler instead of propagating.
 */
object InAppPurchaseLogger {
    private fun flushEvents() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            // Both maps are shared static state on the wrapper. The SKU details map is passed in
            // but never cleared here, so its entries carry over from one flush to the next.
            InAppPurchaseLoggerManager.filterPurchaseLogging(InAppPurchaseBillingClientWrapper.purchaseDetailsMap, InAppPurchaseBillingClientWrapper.skuDetailsMap)
            // Purchases are cleared only after filterPurchaseLogging returns. If it throws, they stay queued.
            InAppPurchaseBillingClientWrapper.purchaseDetailsMap.clear()
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    @JvmStatic
    fun flush(instance: InAppPurchaseLogger) {
        // This guard is keyed on the class object, while flushEvents is guarded on the instance,
        // so each level is checked separately.
        if (CrashShieldHandler.isObjectCrashing(InAppPurchaseLogger::class.java)) {
            return
        }
        try {
            instance.flushEvents()
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, InAppPurchaseLogger::class.java)
        }
    }

    @JvmStatic
    fun logPurchases(context: Context) {
        if (CrashShieldHandler.isObjectCrashing(InAppPurchaseLogger::class.java)) {
            return
        }
        try {
            // If the Play Billing Purchase class cannot be found, the method returns without
            // querying, so nothing is logged.
            if (InAppPurchaseUtils.getClass("com.android.billingclient.api.Purchase") == null) {
                return
            }
            val billingClientWrapper = InAppPurchaseBillingClientWrapper.getOrCreateInstance(context)

            // A flush needs both a wrapper and the service-connected flag set.
            if (billingClientWrapper == null || !InAppPurchaseBillingClientWrapper.isServiceConnected.get()) {
                return
            }
            // Both branches end in flush, because each task calls it. Only the query type differs:
            // the purchase history or the current purchases.
            if (InAppPurchaseLoggerManager.eligibleQueryPurchaseHistory()) {
                billingClientWrapper.queryPurchaseHistory("inapp", ImmediateFlushTask)
            } else {
                billingClientWrapper.queryPurchase("inapp", DeferredFlushTask)
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, InAppPurchaseLogger::class.java)
        }
    }
}
