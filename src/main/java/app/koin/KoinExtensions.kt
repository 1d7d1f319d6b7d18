/*
 * Returns the Koin a ComponentCallbacks owns when it is a KoinComponent, otherwise the globally
 * registered one.
 */
package app.koin

import android.content.ComponentCallbacks
import org.koin.core.context.KoinContextHandler
import org.koin.core.Koin
import org.koin.core.KoinComponent

fun ComponentCallbacks.getKoin(): Koin {
    if (this is KoinComponent) {
        return this.getKoin()
    } else {
        return KoinContextHandler.get()
    }
}
