package weather.widget.radar.storm.live.local.temperature.forecast.utils

import com.google.android.material.snackbar.Snackbar
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity

object ActivityMessages {

    /** Shows a short message at the bottom of the screen's container. */
    fun showMessage(activity: GeoActivity, message: String) {
        Snackbar.make(activity.getContainerView(), message, Snackbar.LENGTH_SHORT).show()
    }
}
