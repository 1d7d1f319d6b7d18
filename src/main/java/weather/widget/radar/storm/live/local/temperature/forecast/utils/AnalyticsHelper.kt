/*
 * Sends Firebase Analytics events. Each event carries a "time" parameter holding the device's
 * local time as a dd/MM/yyyy HH:mm:ss string. logFeedback turns a complaint text into a fixed
 * event name and passes it to logEvent.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import weather.widget.radar.storm.live.local.temperature.forecast.R

object AnalyticsHelper {

    private fun formatCurrentTimestamp(): String {
        // A new formatter is built on every call, using the default locale and the device time
        // zone.
        return SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            .format(Date())
    }


    fun logFeedback(complaintStr: String, context: Context) {
        when {
            // Matching is exact equality with the localized resource text, so the complaint must
            // come from the same resources in the current locale. If none of the five matches,
            // nothing is logged.
            complaintStr == context.getString(R.string.complaint1) ->
                logEvent(context, "weather_not_accurate_feedback")

            complaintStr == context.getString(R.string.complaint2) ->
                logEvent(context, "incorrect_statistics_feedback")

            complaintStr == context.getString(R.string.complaint3) ->
                logEvent(context, "cannot_add_location_feedback")

            complaintStr == context.getString(R.string.complaint4) ->
                logEvent(context, "much_adds_feedback")

            complaintStr == context.getString(R.string.complaint5) ->
                logEvent(context, "not_see_forecast_feedback")
        }
    }

    /**
     * Lets Java callers write AnalyticsHelper.logEvent directly.
     */
    @JvmStatic
    fun logEvent(context: Context, event: String) {
        FirebaseAnalytics.getInstance(context).apply {
            val bundle = Bundle().apply {
                putString("time", formatCurrentTimestamp())
            }
            // Inside apply, this call goes to FirebaseAnalytics.logEvent(String, Bundle), not back
            // to this object's (Context, String) method.
            logEvent(event, bundle)
        }
    }
}
