package billing

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Runnable passed to flushNow. Its own failures go to CrashReporter.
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
