/*
 * Shows a splash screen, applies the weather state saved for record 1 (or a default), then opens
 * HomeActivity. Two routes lead there: a delayed timer on the main looper and the data loader's
 * completion callback. Both call startHomeActivity.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.lifecycleScope
import viewbinding.LottieSplashBinding
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity

class SplashActivity : GeoActivity() {
    lateinit var handler: Handler


    private var _binding: LottieSplashBinding? = null
    /**
     * Throws if read before onCreate assigns _binding; nothing here sets it back to null.
     */
    private val binding get() = _binding!!

    override fun getContainerView(): View {
        return findViewById(R.id.container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = LottieSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WeatherFlow.apply {
            // The record for id 1 is read up to three times; if it or its state id is missing,
            // state 1 with the day flag is used.
            if (getDatabase()?.weatherDao?.getCurrent(1L)?.weatherStateId != null) {
                applyWeatherState(
                    getDatabase()?.weatherDao?.getCurrent(1L)?.weatherStateId,
                    getDatabase()?.weatherDao?.getCurrent(1L)?.isWeatherStateIdDay,
                )
            } else {
                applyWeatherState(1, true)
            }

            // The very first launch waits longer before opening the home screen
            val sharedPref = getSharedPreferences("SharedPref", Context.MODE_PRIVATE)
            // The flag defaults to false, so the first run stores true and waits 12000 ms; later
            // runs wait 8000 ms.
            val delayTime = if (!sharedPref.getBoolean("first_load", false)) {
                sharedPref.edit().putBoolean("first_load", true).apply()
                12000L
            } else {
                8000L
            }

            // Assigned only here, and onPause reads it as a lateinit, so pausing before this line
            // would throw.
            handler = Handler(mainLooper)
            handler.postDelayed({ startHomeActivity() }, delayTime)

            getDataLoader()
                .load(this@SplashActivity, lifecycleScope) { startHomeActivity() }
        }
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every pending callback, so the timer cannot fire after a pause,
        // though the loader callback still can.
        handler.removeCallbacksAndMessages(null)
    }

    private fun startHomeActivity() {
        // Whichever of the timer and the loader comes second finds the splash finished.
        if (isFinishing) return
        val intent = Intent(this, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
        // After finish, isFinishing is true, so the later of the two callers returns early.
        finish()
    }

    override fun onStop() {
        super.onStop()
    }
}
