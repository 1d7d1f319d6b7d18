package billing

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Runnable passed to queryPurchaseHistory. Its own failures go to CrashShieldHandler.
 */
internal object ImmediateFlushTask : Runnable {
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
