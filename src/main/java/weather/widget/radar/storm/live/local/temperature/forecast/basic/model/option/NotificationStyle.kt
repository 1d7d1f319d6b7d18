/*
 * Enum of the two notification styles, each carrying the string id that is stored and looked up
 * instead of the constant's name.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option

import android.content.Context
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.utils.OptionMapper

enum class NotificationStyle(val styleId: String) {

    NATIVE("native"),

    CUSTOM("geometric");

    fun getNotificationStyleName(context: Context): String {
        // Passes styleId and both string-array ids to OptionMapper to get the display name
        // matching that id.
        return OptionMapper.getNameByValue(
            context, styleId, R.array.notification_styles, R.array.notification_styles_values)
    }
}
