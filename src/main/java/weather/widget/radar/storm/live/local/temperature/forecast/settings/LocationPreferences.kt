package weather.widget.radar.storm.live.local.temperature.forecast.settings

import android.content.Context

/** Remembers that the location permission was granted. */
class LocationPreferences private constructor(context: Context) {

    private val preferences = context.getSharedPreferences("location_preferences", Context.MODE_PRIVATE)

    fun setPermissionGranted(granted: Boolean) {
        preferences.edit().putBoolean("permission_granted", granted).apply()
    }

    companion object {
        @Volatile
        private var instance: LocationPreferences? = null

        fun getInstance(context: Context): LocationPreferences =
            instance ?: synchronized(LocationPreferences::class.java) {
                instance ?: LocationPreferences(context.applicationContext).also { instance = it }
            }
    }
}
