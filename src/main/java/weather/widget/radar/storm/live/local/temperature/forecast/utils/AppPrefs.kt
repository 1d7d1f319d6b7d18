/*
 * Reads and writes a private SharedPreferences file that holds a first-launch flag, a time delta
 * and the last feedback time. Writes use apply, so later reads see them at once, while the disk
 * write happens in the background.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.utils

import android.content.Context
import android.content.SharedPreferences

class AppPrefs(context: Context) {

    private val prefs: SharedPreferences = context
        .getSharedPreferences("storage_name_pref_urils", Context.MODE_PRIVATE)

    fun isFirstLaunch(): Boolean {
        return prefs.getBoolean("key_is_this_first_launch", true)
    }

    fun setFirstLaunch(isFirstLaunch: Boolean) {
        prefs.edit().putBoolean("key_is_this_first_launch", isFirstLaunch).apply()
    }

    fun getTimeOffset(): Long {
        // A value of -1 means nothing has been stored yet, and TimeUtils then computes the delta
        // from a time zone instead.
        return prefs.getLong("time_change_utc_data", -1)
    }

    fun setTimeOffset(offsetMs: Long) {
        val nowMs = System.currentTimeMillis()
        // Stores the device clock minus the given time. For example, now = 1,000,000 ms and
        // offsetMs = 400,000 stores 600,000.
        val correctOffset = nowMs - offsetMs
        prefs.edit().putLong("time_change_utc_data", correctOffset).apply()
    }

    fun setLastFeedbackTime(lastFeedbackTime: Long) {
        prefs.edit().putLong("key_time_last_feedback", lastFeedbackTime).apply()
    }

    fun getLastFeedbackTime(): Long {
        // Returns 0 when no feedback time was ever saved.
        return prefs.getLong("key_time_last_feedback", 0L)
    }
}
