package weather.widget.radar.storm.live.local.temperature.forecast.ui.widget.insets

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.recyclerview.widget.RecyclerView

/** A list that keeps its last rows above the navigation bar. */
class FitBottomSystemBarRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        setPadding(paddingLeft, paddingTop, paddingRight, insets.systemWindowInsetBottom)
        return insets
    }
}
