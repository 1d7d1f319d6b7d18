/*
 * Gives current times for a weather location and formats Unix timestamps as day, date and clock
 * strings. A location's time starts from a delta: the value saved through saveTimeOffset, or, when
 * none is stored, one derived from the zone that TimezoneMapper returns for the location's
 * coordinates. That delta is subtracted from the device clock and offsetSeconds is added. The
 * result is formatted in UTC, so no device zone is applied on top. requestFormattedTime delivers
 * its string through a callback, called synchronously, while computeAdjustedTime returns the raw
 * millisecond value.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.resource.TimezoneMapper
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

object TimeUtils {

    interface TimeOffsetCallback {
        fun onTimeOffset(offset: Long)
    }

    interface TimeFormatCallback {
        fun onFormatted(text: String)
    }

    private fun TimeUtils.systemTimeMillis(): Long = System.currentTimeMillis()


    private fun TimeUtils.formatDateTimeForSettings(
        timestamp: Long,
        context: Context
    ): String {
        // The 12- or 24-hour choice comes from the app settings each time.
        val settings = AppSettings.get(context)
        // When isTwelveHourClock is true, a 12-hour clock with AM/PM is used; otherwise a 24-hour
        // clock.
        val formatPattern = if (settings.isTwelveHourClock()) {
            "EEEE, d MMMM h:mm a"
        } else {
            "EEEE, d MMMM H:mm"
        }

        // UTC is used so that the offsets already added to the timestamp are the only shift
        // applied.
        return SimpleDateFormat(formatPattern).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(timestamp))
    }

    private fun TimeUtils.resolveTimeOffset(
        location: LocationModel,
        context: Context
    ): Long {
        val appPrefs = AppPrefs(context)
        val storedOffset = appPrefs.getTimeOffset()

        // -1 is the "never saved" value from AppPrefs.getTimeOffset.
        return if (storedOffset == -1L) {
            // Compute offset from timezone
            val timezoneOffset = this.getTimezoneOffset(location)
            // Here getTimezoneOffset returns now minus the zone's raw offset, so the delta is
            // about that raw offset. For a +3h zone it is about 10,800,000 ms.
            this.systemTimeMillis() - timezoneOffset
        } else {
            storedOffset
        }
    }


    fun parseArabicLong(arabicStr: String): Long {
        val sb = StringBuilder()

        for (ch in arabicStr.toCharArray()) {
            when {
                // getNumericValue maps digits of any script to their value, so "١٢" becomes "12".
                Character.isDigit(ch) -> sb.append(Character.getNumericValue(ch))
                ch == '٫' -> sb.append(".")
                else -> sb.append(ch)
            }
        }

        return sb.toString().toLong()
    }

    fun requestFormattedTime(
        context: Context,
        offsetSeconds: Int,
        location: LocationModel,
        callback: TimeFormatCallback
    ) {
        fetchTimeOffset(location, context, object : TimeOffsetCallback {
            override fun onTimeOffset(offset: Long) {
                // Both the offset and now are in milliseconds, while offsetSeconds is in seconds.
                val adjusted = (System.currentTimeMillis() - offset) + offsetSeconds * 1000L
                // The adjusted value is in milliseconds and is formatted as if it were UTC.
                val formatted = formatDateTimeForSettings(adjusted, context)
                callback.onFormatted(formatted)
            }
        })
    }

    fun computeAdjustedTime(
        context: Context,
        offsetSeconds: Int,
        location: LocationModel
    ): Long {
        // Uses the same stored-or-derived delta as fetchTimeOffset, but returns it directly.
        val delta = resolveTimeOffset(location, context)
        return (System.currentTimeMillis() - delta) + offsetSeconds * 1000L
    }

    fun getDayOfYear(timestampSeconds: Int): Int {
        return SimpleDateFormat("D", Locale.getDefault())
            .format(Date(timestampSeconds * 1000L))
            .toInt()
    }

    fun formatDayAndDate(timestampSeconds: Int): String {
        return SimpleDateFormat("EEEE, d MMMM", Locale.getDefault())
            .format(Date(timestampSeconds * 1000L))
    }

    fun formatDayName(timestampSeconds: Int): String {
        return SimpleDateFormat("EEEE", Locale.getDefault())
            .format(Date(timestampSeconds * 1000L))
    }

    fun adjustForTimezone(baseTime: Int, offsetSeconds: Int): Int {
        // rawOffset is the device zone's standard offset without daylight saving. With baseTime
        // 1000, offsetSeconds 3600 and a +2h device zone, the result is 1000 + 3600 − 7200 =
        // −2600.
        val timezoneOffset = Calendar.getInstance().timeZone.rawOffset / 1000
        return baseTime + offsetSeconds - timezoneOffset
    }

    fun formatDayAndMonth(timestampSeconds: Int): String {
        return SimpleDateFormat("EEEE d MMMM", Locale.getDefault())
            .format(Date(timestampSeconds * 1000L))
    }

    fun formatTimeOfDay(context: Context, timestamp: Int): String {
        val millis = timestamp * 1000L
        val settings = AppSettings.get(context)

        val pattern = if (settings.isTwelveHourClock()) "hh:mm a" else "HH:mm"

        // Formats in UTC, so a timestamp already shifted to location time prints as that
        // wall-clock time.
        return SimpleDateFormat(pattern)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(millis))
    }

    fun parseTimeFloat(context: Context, raw: Long): Float {
        return try {
            val clean = raw.toString()
            val fixedTs = parseArabicLong(clean)
            // "kmm" gives the hour as 1–24 followed by two-digit minutes. 14:05 becomes 1405f and
            // 00:30 becomes 2430f.
            val formatted = SimpleDateFormat("kmm", Locale.getDefault()).format(Date(fixedTs))
            formatted.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any parse or format failure gives 0f.
            0f
        }
    }

    fun saveTimeOffset(providedTimestamp: Long, context: Context) {
        // Converts the given seconds to milliseconds before AppPrefs stores the clock difference.
        AppPrefs(context).setTimeOffset(providedTimestamp * 1000)
    }


    private fun fetchTimeOffset(
        location: LocationModel,
        context: Context,
        callback: TimeOffsetCallback
    ) {
        val appPrefs = AppPrefs(context)
        val storedOffset = appPrefs.getTimeOffset()

        if (storedOffset == -1L) {
            // Calculate offset using timezone
            val offset = getTimezoneOffset(location)
            val finalOffset = systemTimeMillis() - offset
            callback.onTimeOffset(finalOffset)
        } else {
            callback.onTimeOffset(storedOffset)
        }
    }


    private fun getTimezoneOffset(location: LocationModel): Long {
        val lon = location.lon
        val lat = location.lat

        // If either coordinate is null, no zone lookup is made.
        val timezoneId = if (lon != null && lat != null) {
            TimezoneMapper.latLngToTimezoneString(lat, lon)
        } else {
            null
        }

        // A null ID falls back to "GMT". TimeZone.getTimeZone also returns GMT for IDs it does not
        // recognize, which gives a raw offset of 0.
        val timezone = TimeZone.getTimeZone(timezoneId ?: "GMT")
        val currentTime = systemTimeMillis()

        return currentTime - timezone.rawOffset
    }

}
