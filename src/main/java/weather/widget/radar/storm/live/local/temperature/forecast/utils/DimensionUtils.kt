package weather.widget.radar.storm.live.local.temperature.forecast.utils

import android.content.Context
import android.util.TypedValue

object DimensionUtils {
    /** Converts density-independent pixels to pixels; without a context dp counts as px. */
    fun dpToPx(context: Context?, dp: Float): Float {
        if (context == null) return dp
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }
}
