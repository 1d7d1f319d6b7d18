package crashreporting

import anr.AnrReportHandler
import com.facebook.internal.d_2
import com.facebook.o_2
import crashreport.CrashReportHandler
import crashshield.CrashShieldHandler
import errorreport.ErrorReportHandler
import threadcheck.ThreadCheckHandler

object CrashReportingSetup {
    @JvmStatic
    fun enableCrashReporting() {
        // When this check fails, no listener is registered and no handler is ever enabled.
        if (!o_2.k())
            return

        d_2.a(
            d_2.b_2.CrashReport, CrashReportListener
        )
        d_2.a(
            d_2.b_2.ErrorReport, ErrorReportListener
        )
        d_2.a(
            d_2.b_2.AnrReport, AnrReportListener
        )
    }

    private object ErrorReportListener : d_2.a_2 {
        override fun a(enabled: Boolean) {
            // A false value is ignored, and a handler that is already enabled stays enabled.
            if (enabled) {
                ErrorReportHandler.enable()
            }
        }
    }

    private object CrashReportListener : d_2.a_2 {
        override fun a(enabled: Boolean) {
            if (enabled) {
                CrashReportHandler.enable()
                // CrashShield and ThreadCheck are checked only inside the crash report callback,
                // so neither starts unless crash reporting is enabled.
                if (d_2.g(d_2.b_2.CrashShield)) {
                    CrashReporter.enable()
                    CrashShieldHandler.enable()
                }
                if (d_2.g(d_2.b_2.ThreadCheck)) {
                    ThreadCheckHandler.enable()
                }
            }
        }
    }

    private object AnrReportListener : d_2.a_2 {
        override fun a(enabled: Boolean) {
            if (enabled) {
                AnrReportHandler.enable()
            }
        }
    }
}
