/*
 * Base RecyclerView holder that gives a card a fade-and-slide entry, staggered by how many cards
 * are still waiting to start. startAnimation runs the entry once and adds its animator to a
 * pending list shared by the caller, whose size sets the next card's delay. A main-thread timer
 * removes the animator from that list and calls onAnimationEnd when the delay has passed.
 * cancelAnimations disposes the timer and cancels the animator, which drops it from the list, and
 * re-arms the holder. bind should run first so that context is set for the dp conversion.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import forecast.api.WeatherNew
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import weather.widget.radar.storm.live.local.temperature.forecast.utils.DimensionUtils

@SuppressLint("ObjectAnimatorBinding")
abstract class AnimatedCardHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Fires onAnimationEnd after the start delay. It is disposed on cancel so a recycled holder
     * gets no late callback.
     */
    private var timerDisposable: Disposable? = null
    /**
     * The current entry animator, which is also the object kept in the shared pending list.
     */
    private var animator: Animator? = null
    /**
     * Once set, later startAnimation calls do nothing, until cancelAnimations clears it.
     */
    private var animationStarted = false
    /**
     * Set by bind, and null before the first bind.
     */
    protected var context: Context? = null
        private set

    protected var animationEnabled: Boolean = true

    open fun bind(context: Context?, weather: WeatherNew?, activity: Activity?) {
        this.context = context
    }

    fun startAnimation(pendingAnimatorList: MutableList<Animator?>, withEntry: Boolean) {
        if (!animationStarted) {
            animationStarted = true
            // If withEntry is false, the fade is skipped and onAnimationEnd is called at once.
            if (withEntry) {
                startEntryAnimation(pendingAnimatorList)
            } else {
                onAnimationEnd()
            }
        }
    }

    private class AnimationCancelListener internal constructor(
        private val pendingAnimatorList: MutableList<Animator?>,
        private val holder: AnimatedCardHolder
    ) : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            // Works only because cancelAnimations calls cancel before clearing the animator field.
            pendingAnimatorList.remove(holder.animator)
        }
    }

    open fun cancelAnimations() {
        timerDisposable?.dispose()
        timerDisposable = null

        // This must run before the field is nulled, because the cancel listener removes
        // holder.animator from the pending list.
        animator?.cancel()
        animator = null
        // A card cancelled before it has faded in is still hidden: bound again, it starts afresh.
        animationStarted = false
    }

    open fun onAnimationEnd() {}

    fun startEntryAnimation(pendingAnimatorList: MutableList<Animator?>) {
        // Hides the card during the start delay, since the set only sets alpha once it starts.
        itemView.alpha = 0f

        animator = createEntryAnimator(pendingAnimatorList)
        animator!!.addListener(AnimationCancelListener(pendingAnimatorList, this))

        // Treat the animation as finished once its start delay has elapsed.
        timerDisposable = Observable.timer(animator!!.startDelay, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete {
            pendingAnimatorList.remove(animator)
            onAnimationEnd()
        }.subscribe()

        // The animator is added after createEntryAnimator, so its delay counts only the cards
        // already pending.
        pendingAnimatorList.add(animator)
        animator!!.start()
    }

    open fun createEntryAnimator(pendingAnimatorList: List<Animator?>): Animator {
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(
                itemView, "translationY", DimensionUtils.dpToPx(context, 40f), 0f
            )
        )
        set.duration = 450
        set.interpolator = DecelerateInterpolator(2f)
        // For example, two pending cards give 300 ms. Cards leave the list when their delay ends,
        // so cards already fading in are not counted.
        set.startDelay = (pendingAnimatorList.size * 150).toLong()
        return set
    }


    /**
     * The card's top edge in its parent, in pixels.
     */
    val itemTop: Int
        get() = itemView.top
}
