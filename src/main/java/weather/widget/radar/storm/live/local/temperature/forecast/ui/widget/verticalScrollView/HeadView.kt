package weather.widget.radar.storm.live.local.temperature.forecast.ui.widget.verticalScrollView

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.reginald.swiperefresh.CustomSwipeRefreshLayout
import weather.widget.radar.storm.live.local.temperature.forecast.R

/**
 * The pull-to-refresh header of the forecast pages: one line telling the refresh state.
 */
class HeadView(context: Context) : AppCompatTextView(context),
    CustomSwipeRefreshLayout.CustomSwipeRefreshHeadLayout {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(0x99000000.toInt())
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setText(R.string.csr_text_state_normal)
    }

    override fun onStateChange(
        currentState: CustomSwipeRefreshLayout.State,
        lastState: CustomSwipeRefreshLayout.State
    ) {
        setText(
            when (currentState) {
                CustomSwipeRefreshLayout.State.READY -> R.string.csr_text_state_ready
                CustomSwipeRefreshLayout.State.REFRESHING -> R.string.csr_text_state_refresh
                CustomSwipeRefreshLayout.State.COMPLETE -> R.string.csr_text_state_complete
                else -> R.string.csr_text_state_normal
            }
        )
    }
}
