/*
 * Takes a Context at construction but stores nothing and holds no state.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.settings

import android.content.Context

class LocationContextHolder(context: Context) {
}
