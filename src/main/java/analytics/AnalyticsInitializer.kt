package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** Starts analytics for the app, so the events logged through AnalyticsHelper are collected. */
object AnalyticsInitializer {
    fun initialize(context: Context) {
        FirebaseAnalytics.getInstance(context.applicationContext)
    }
}
