/*
 * Room DAO with a single suspending insert for a LocationDataDB row, where REPLACE overwrites any
 * conflicting row.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.settings

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import weather.widget.radar.storm.live.local.temperature.forecast.weather.LocationDataDB

@Dao
interface LocationDataRepository {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveLocation(locationData: LocationDataDB)
}
