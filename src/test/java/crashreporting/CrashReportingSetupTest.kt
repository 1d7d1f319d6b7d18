package crashreporting

import android.app.Application
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Crash reporting as the app leaves it: without the Facebook SDK started, no handler is installed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReportingSetupTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun noCrashHandlerWithoutTheSdk() {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        CrashReportingSetup.enableCrashReporting()
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler())
    }
}
