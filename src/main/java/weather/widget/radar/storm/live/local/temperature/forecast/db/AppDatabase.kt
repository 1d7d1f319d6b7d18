package weather.widget.radar.storm.live.local.temperature.forecast.db

import androidx.room.RoomDatabase
import forecast.api.WeatherDao
import weather.widget.radar.storm.live.local.temperature.forecast.settings.LocationDataRepository

abstract class AppDatabase : RoomDatabase() {
    /**
     * Both DAOs are nullable, so callers must handle null.
     */
    abstract val weatherDao: WeatherDao?
    abstract val settingsDao: LocationDataRepository?
}
