/*
 * Exposes a LocationService to the UI, held in a ViewModel so it survives configuration changes.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.settings

import androidx.lifecycle.ViewModel

import weather.widget.radar.storm.live.local.temperature.forecast.db.AppDatabase

class LocationViewModel(database: AppDatabase, locationUtil: LocationService) : ViewModel() {
    val locationService = locationUtil

}
