package billing

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Runnable passed to queryPurchase. Its own failures go to CrashShieldHandler.
 */
internal object DeferredFlushTask : Runnable {
    override fun run() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            InAppPurchaseLogger.flush(InAppPurchaseLogger)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
}
