package animation

import android.view.animation.DecelerateInterpolator

/**
 * Eases a card in: fast at first, slowing to a stop (1 - (1 - t)^3).
 */
class EntryInterpolator : DecelerateInterpolator(1.5f)
