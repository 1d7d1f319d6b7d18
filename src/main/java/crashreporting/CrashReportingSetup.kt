/*
 * Turns on the SDK's crash, error and ANR reporting handlers, but only when automatic app-event
 * logging is enabled. enableCrashReporting asks FeatureManager about each of three features and
 * hands each one a listener object. Each listener enables its handler only when its callback
 * reports the feature as enabled. The crash listener also enables crash shielding and thread
 * checks when those features are already enabled.
 */
package crashreporting

import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.FeatureManager
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler
import com.facebook.internal.instrument.ExceptionAnalyzer

object CrashReportingSetup {
    @JvmStatic
    fun enableCrashReporting() {
        // When auto-logging is off, no feature is checked and no handler is enabled.
        if (!FacebookSdk.getAutoLogAppEventsEnabled())
            return

        FeatureManager.checkFeature(
            FeatureManager.Feature.CrashReport, CrashReportListener
        )
        FeatureManager.checkFeature(
            FeatureManager.Feature.ErrorReport, ErrorReportListener
        )
        FeatureManager.checkFeature(
            FeatureManager.Feature.AnrReport, AnrReportListener
        )
    }

    private object ErrorReportListener : FeatureManager.Callback {
        override fun onCompleted(enabled: Boolean) {
            if (enabled) {
                ErrorReportHandler.enable()
            }
        }
    }

    private object CrashReportListener : FeatureManager.Callback {
        override fun onCompleted(enabled: Boolean) {
            if (enabled) {
                CrashHandler.enable()
                // These are read synchronously inside the crash callback, so crash shielding and
                // thread checks turn on only after crash reporting itself is enabled.
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    ExceptionAnalyzer.enable()
                    CrashShieldHandler.enable()
                }
                if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                    ThreadCheckHandler.enable()
                }
            }
        }
    }

    private object AnrReportListener : FeatureManager.Callback {
        override fun onCompleted(enabled: Boolean) {
            if (enabled) {
                ANRHandler.enable()
            }
        }
    }
}
