package billing

import android.content.Context

import crashguard.CrashReporter

/**
 * While CrashReporter marks this class as crashing, every entry point returns early. Any Throwable
 * goes to CrashReporter instead of propagating.
 */
object InAppPurchaseLogger {
    private fun flushEvents() {
        if (CrashReporter.isCrashing(this)) {
            return
        }
        try {
            val holder = AppEventLogger.holder
            EventUtils.sendEvents(holder.getEvents(), holder.getAppId())
            // Events are cleared only after sendEvents returns. If it throws, they stay queued.
            holder.getEvents().clear()
        } catch (e: Throwable) {
            CrashReporter.handleCrash(e, this)
        }
    }

    @JvmStatic
    fun flush(instance: InAppPurchaseLogger) {
        if (CrashReporter.isCrashing(InAppPurchaseLogger::class.java)) {
            return
        }
        try {
            instance.flushEvents()
        } catch (e: Throwable) {
            CrashReporter.handleCrash(e, InAppPurchaseLogger::class.java)
        }
    }

    @JvmStatic
    fun logPurchases(context: Context) {
        if (CrashReporter.isCrashing(InAppPurchaseLogger::class.java)) {
            return
        }
        try {
            // Without the billing library on the classpath, nothing is flushed.
            if (ClassLookup.findClass("com.android.billingclient.api.Purchase") == null) {
                return
            }
            val holder = AppEventLogger.holder
            val logger = holder.getLogger(context)

            // A flush needs both a logger and the pending-flush flag set.
            if (logger == null || !AppEventLogger.holder.getPendingFlush().get()) {
                return
            }
            if (EventUtils.isEnabled()) {
                logger.flushNow("inapp", ImmediateFlushTask)
            } else {
                logger.flushLater("inapp", DeferredFlushTask)
            }
        } catch (e: Throwable) {
            CrashReporter.handleCrash(e, InAppPurchaseLogger::class.java)
        }
    }
}
