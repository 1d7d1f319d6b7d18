package app.koin

import android.content.ComponentCallbacks
import android.content.res.Configuration
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.koinApplication

class KoinExtensionsTest {

    private open class Host : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {}
        override fun onLowMemory() {}
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun hostGetsItsOwnKoinElseTheGlobalOne() {
        val global = startKoin { }.koin
        val own = koinApplication { }.koin
        val component = object : Host(), KoinComponent {
            override fun getKoin(): Koin = own
        }
        assertSame(own, component.getKoinFor())
        assertSame(global, Host().getKoinFor())
    }

    private fun ComponentCallbacks.getKoinFor(): Koin = getKoin()
}
