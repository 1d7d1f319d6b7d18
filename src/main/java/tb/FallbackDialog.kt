package tb

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import weather.widget.radar.storm.live.local.temperature.forecast.R

/**
 * Shown where a widget can't be pinned from the app: tells the user how to add one from the
 * launcher by hand. It shows itself when built.
 */
class FallbackDialog(activity: Activity) {
    init {
        AlertDialog.Builder(activity)
            .setTitle(R.string.add_widget)
            .setMessage(R.string.how_to_add_a_widget)
            .setPositiveButton(R.string.got_it, null)
            .show()
    }
}
