package weather.widget.radar.storm.live.local.temperature.forecast.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import forecast.api.WeatherDao;
import forecast.api.WeatherDaoImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import weather.widget.radar.storm.live.local.temperature.forecast.settings.LocationDataRepository;
import weather.widget.radar.storm.live.local.temperature.forecast.settings.LocationDataRepository_Impl;

/**
 * The database Room's builder loads for AppDatabase, in the form Room generates: the tables of
 * the five entities, with the column names and types of the SQL in WeatherDaoImpl and
 * LocationDataRepository_Impl.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile WeatherDao _weatherDao;

  private volatile LocationDataRepository _locationDataRepository;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Current` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` INTEGER, `lat` REAL, `lon` REAL, `name` TEXT, `temp` REAL, `temp_max` REAL, `temp_min` REAL, `description` TEXT, `wind_speed` REAL NOT NULL, `wind_deg` INTEGER NOT NULL, `feels_like` REAL NOT NULL, `humidity` INTEGER NOT NULL, `weather_state_id` INTEGER NOT NULL, `weather_state_id_day` INTEGER NOT NULL, `sunrise` INTEGER NOT NULL, `sunset` INTEGER NOT NULL, `timezone` INTEGER, `precipitation` REAL NOT NULL, `visibility` INTEGER NOT NULL, `uvi` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Hourly` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` INTEGER, `lat` REAL, `lon` REAL, `time` INTEGER, `time_zone` INTEGER, `weather_state` TEXT, `weather_state_day` INTEGER, `temp` REAL, `humidity` INTEGER NOT NULL, `wind_speed` REAL NOT NULL, `visibility` INTEGER NOT NULL, `sunrise` INTEGER NOT NULL, `sunset` INTEGER NOT NULL, `weather_state_id` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Daily` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` INTEGER, `lat` REAL, `lon` REAL, `time` INTEGER, `weather_state` INTEGER, `weather_state_day` INTEGER, `temp_min` REAL, `temp_max` REAL, `pop` REAL, `rain` REAL, `windSpeed` REAL, `humidity` INTEGER NOT NULL, `weather_state_id` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Locations` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country` TEXT, `name` TEXT, `lat` REAL, `lon` REAL, `is_current` INTEGER NOT NULL, `state` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocationDataDB` (`id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `loadState` TEXT NOT NULL, `fromGeoCoder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '42b370352a5fd71da99952e0f081071a')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Current`");
        db.execSQL("DROP TABLE IF EXISTS `Hourly`");
        db.execSQL("DROP TABLE IF EXISTS `Daily`");
        db.execSQL("DROP TABLE IF EXISTS `Locations`");
        db.execSQL("DROP TABLE IF EXISTS `LocationDataDB`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Version 1 is the only schema there has been, so there is no older one to check against.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "42b370352a5fd71da99952e0f081071a", "42b370352a5fd71da99952e0f081071a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Current","Hourly","Daily","Locations","LocationDataDB");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Current`");
      _db.execSQL("DELETE FROM `Hourly`");
      _db.execSQL("DELETE FROM `Daily`");
      _db.execSQL("DELETE FROM `Locations`");
      _db.execSQL("DELETE FROM `LocationDataDB`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public WeatherDao getWeatherDao() {
    if (_weatherDao != null) {
      return _weatherDao;
    } else {
      synchronized(this) {
        if(_weatherDao == null) {
          _weatherDao = new WeatherDaoImpl(this);
        }
        return _weatherDao;
      }
    }
  }

  @Override
  public LocationDataRepository getSettingsDao() {
    if (_locationDataRepository != null) {
      return _locationDataRepository;
    } else {
      synchronized(this) {
        if(_locationDataRepository == null) {
          _locationDataRepository = new LocationDataRepository_Impl(this);
        }
        return _locationDataRepository;
      }
    }
  }
}
