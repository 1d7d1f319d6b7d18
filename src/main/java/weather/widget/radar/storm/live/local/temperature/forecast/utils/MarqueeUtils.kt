/*
 * Turns a TextView into a single line that scrolls its text sideways without end, as a marquee.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.utils

import android.text.TextUtils
import android.widget.TextView

object MarqueeUtils {
    fun enableMarquee(textView: TextView) = with(textView) {

        ellipsize = TextUtils.TruncateAt.MARQUEE
        isFocusable = true
        maxLines = 1
        isFocusableInTouchMode = true
        marqueeRepeatLimit = -1
        setHorizontallyScrolling(true)
        isSingleLine = true
        // Selection is what starts the marquee.
        isSelected = true
    }
}
