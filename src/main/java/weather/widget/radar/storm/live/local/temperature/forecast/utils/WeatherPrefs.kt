package weather.widget.radar.storm.live.local.temperature.forecast.utils

import android.content.Context
import android.content.SharedPreferences

class WeatherPrefs(context: Context) : SharedPreferences.OnSharedPreferenceChangeListener {
    private val prefsName = "weather_prefs"
    init {

        // Each construction replaces the shared instance that the companion functions use.
        sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    companion object {
        // Kept in the companion object so the static-like functions can reach it
        private var sharedPreferences: SharedPreferences? = null

        /**
         * getInt and putInt throw until at least one WeatherPrefs has been constructed. Missing
         * keys read as 0.
         */
        fun getInt(key: String): Int {
            // By default return 0
            return getPreferences()!!.getInt(key, 0)
        }

        // Getter for the sharedPreferences; null until an instance has been created
        fun getPreferences(): SharedPreferences? {
            return sharedPreferences
        }

        // Method to save an integer
        fun putInt(key: String, value: Int) {
            getPreferences()!!.edit().putInt(key, value).apply()
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        TODO("Not yet implemented")
    }
}
