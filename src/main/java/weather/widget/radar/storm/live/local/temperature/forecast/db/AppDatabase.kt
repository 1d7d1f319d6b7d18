/*
 * Declares the Room database at schema version 1, holding five entity tables and exposing two
 * DAOs. Room generates the concrete class behind the abstract members.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.db

import androidx.room.Database
import androidx.room.RoomDatabase
import forecast.api.WeatherDao
import weather.widget.radar.storm.live.local.temperature.forecast.settings.LocationDataRepository
import weather.widget.radar.storm.live.local.temperature.forecast.weather.LocationDataDB
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Current
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Daily
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Hourly
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

/**
 * With exportSchema false, no schema file is written at build time. Changing any listed entity
 * needs a higher version and a migration or destructive fallback, or Room fails when it opens the
 * database.
 */
@Database(entities = [Current::class, Hourly::class, Daily::class, LocationModel::class, LocationDataDB::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Both DAOs are made once, by the implementation Room's builder loads (AppDatabase_Impl).
     */
    abstract val weatherDao: WeatherDao
    /**
     * The settings DAO is returned under the type LocationDataRepository.
     */
    abstract fun getSettingsDao(): LocationDataRepository
}
