package billing

import crashguard.CrashReporter

/**
 * Runnable passed to flushNow. Its own failures go to CrashReporter.
 */
internal object ImmediateFlushTask : Runnable {
    override fun run() {
        if (CrashReporter.isCrashing(this)) {
            return
        }
        try {
            InAppPurchaseLogger.flush(InAppPurchaseLogger)
        } catch (e: Throwable) {
            CrashReporter.handleCrash(e, this)
        }
    }
}
