/*
 * Room generates the SQL behind these methods from the annotations. Rows of the current, hourly
 * and daily tables are keyed by location_id, so a location's weather is read and deleted per table
 * with the same id. Every insert replaces a row whose primary key already exists instead of
 * failing.
 */
package forecast.api;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Current;
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Daily;
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Hourly;
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel;

/**
 * The weather tables and the saved locations. WeatherDaoImpl is its Room implementation.
 */
@Dao
public interface WeatherDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertCurrent(Current... current);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertHourly(Hourly... hourly);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertDaily(Daily... daily);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertLocations(LocationModel... location);

  /**
   * Returns how many rows matched by primary key were updated; 0 means none of the given locations
   * is stored yet.
   */
  @Update
  int updateLocations(LocationModel... location);

  @Query("DELETE FROM current WHERE location_id =:locationId")
  void deleteCurrent(Long locationId);

  @Query("DELETE FROM daily WHERE location_id =:locationId")
  void deleteDaily(Long locationId);

  @Query("DELETE FROM hourly WHERE location_id =:locationId")
  void deleteHourly(Long locationId);

  @Delete
  void deleteLocation(LocationModel location);

  /**
   * Returns null when no current row exists for the id.
   */
  @Query("SELECT * FROM current WHERE location_id =:locationId")
  Current getCurrent(Long locationId);

  /**
   * Returns an empty list, not null, when nothing matches.
   */
  @Query("SELECT * FROM daily WHERE location_id =:locationId")
  List<Daily> getDailyForecasts(Long locationId);

  @Query("SELECT * FROM hourly WHERE location_id =:locationId")
  List<Hourly> getHourlyForecasts(Long locationId);

  @Query("SELECT * FROM locations")
  List<LocationModel> getAllLocations();

  @Query("SELECT * FROM locations WHERE uid =:id")
  LocationModel getLocation(Long id);

  /**
   * The fixed uid 1 picks a single row; the result is null if that row does not exist.
   */
  @Query("SELECT * FROM locations WHERE uid = 1")
  LocationModel getCurrentLocation();
}
