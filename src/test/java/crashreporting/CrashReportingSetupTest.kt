package crashreporting

import android.app.Application
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Crash reporting as the app leaves it: without the Facebook SDK started, no handler is installed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReportingSetupTest {

    @Test
    fun noCrashHandlerWithoutTheSdk() {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        CrashReportingSetup.enableCrashReporting()
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler())
    }
}
