package weather.widget.radar.storm.live.local.temperature.forecast.basic

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.intent.IntentNavigator

/**
 * Base of the app's screens: each names the view that holds R.id.container, whose background
 * follows the weather state.
 */
abstract class GeoActivity : AppCompatActivity() {

    abstract fun getContainerView(): View

    /**
     * Sets the container background for the weather state; a missing day flag counts as day.
     */
    fun applyWeatherState(weatherStateId: Int?, isDay: Boolean?) {
        IntentNavigator.applyContainerBackground(weatherStateId, isDay ?: true, this, getContainerView())
    }
}
