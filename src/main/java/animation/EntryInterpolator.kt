package animation

import android.animation.TimeInterpolator

/**
 * Eases a card in: fast at first, slowing to a stop (1 - (1 - t)^3).
 */
class EntryInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        val rest = 1f - input
        return 1f - rest * rest * rest
    }
}
