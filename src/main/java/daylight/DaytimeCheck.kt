/*
 * Decides whether it is daytime at a location by testing whether an adjusted current time falls
 * between that location's sunrise and sunset.
 */
package daylight

import android.content.Context

import weather.widget.radar.storm.live.local.temperature.forecast.utils.TimeUtils
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

class DaytimeCheck {
    companion object {
        /**
         * When the model or either time is missing, the answer defaults to true. No path returns
         * null, despite the nullable return type.
         */
        fun isDaytime(model: LocationModel?, context: Context): Boolean? {
            if (model == null) return true
            val dailySunrise: Int? =
                model.weather?.current?.sunrise
            val dailySunset: Int? =
                model.weather?.current?.sunset
            if (dailySunrise == null || dailySunset == null) return true
            // Sunrise and sunset are given in seconds
            val sunriseTimeMilli = dailySunrise * 1000L
            // Multiplying by the Long 1000L widens the result. A value of 1,700,000,000 s would
            // overflow Int as milliseconds, but becomes 1,700,000,000,000 here.
            val sunsetTimeMilli = dailySunset * 1000L
            // A missing timezone offset is treated as 0 seconds.
            val timeZoneSeconds = model.weather?.current?.timezoneValue ?: 0
            val currentTime = TimeUtils.computeAdjustedTime(context, timeZoneSeconds, model)
            // The range includes both ends, so a time exactly at sunrise or sunset counts as day.
            // If sunset precedes sunrise, the range is empty and the result is false.
            return currentTime in sunriseTimeMilli..sunsetTimeMilli
        }
    }
}
