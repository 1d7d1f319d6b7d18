package weather.widget.radar.storm.live.local.temperature.forecast.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner that tells its listener when its list opens (on click) and closes (when the window
 * gets the focus back from the list).
 */
class CustomSpinner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatSpinner(context, attrs) {

    interface SpinnerEventsListener {
        fun onSpinnerOpened(spinner: Spinner?)
        fun onSpinnerClosed(spinner: Spinner?)
    }

    private var listener: SpinnerEventsListener? = null
    private var opened = false

    fun setSpinnerEventsListener(listener: SpinnerEventsListener) {
        this.listener = listener
    }

    override fun performClick(): Boolean {
        opened = true
        listener?.onSpinnerOpened(this)
        return super.performClick()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (opened && hasWindowFocus) {
            opened = false
            listener?.onSpinnerClosed(this)
        }
    }
}
