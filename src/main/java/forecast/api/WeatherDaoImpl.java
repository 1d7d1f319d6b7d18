/*
 * Stores and reads weather data for saved locations in an SQLite database through Room. It covers
 * current conditions, hourly and daily forecasts, and the locations themselves. Each entity is
 * written by an insertion adapter that uses INSERT OR REPLACE and maps nullable fields to SQL NULL
 * and booleans to 0 or 1. Reads run a raw SELECT and rebuild model objects column by column,
 * reversing that mapping. Every write runs inside a begin/setTransactionSuccessful/endTransaction
 * sequence on the single shared RoomDatabase. Pooled statements and queries are always handed back
 * in finally blocks, so they can be reused after a failure.
 */
package forecast.api;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Current;
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Daily;
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Hourly;
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel;

/**
 * Implements WeatherDao over one RoomDatabase. Weather rows in the current, hourly and daily
 * tables are tied to a location through location_id. Rows in Locations are keyed by uid.
 */
public final class WeatherDaoImpl implements WeatherDao {
  /**
   * The single database shared by every adapter, prepared statement and query in this class. It
   * supplies the transactions and connections they all run on.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE SQL and binding for Current. The adapter is created once in the
   * constructor and reused by every insertCurrent call.
   */
  private final EntityInsertionAdapter<Current> __insertionAdapterOfCurrent;

  private final EntityInsertionAdapter<Hourly> __insertionAdapterOfHourly;

  private final EntityInsertionAdapter<Daily> __insertionAdapterOfDaily;

  private final EntityInsertionAdapter<LocationModel> __insertionAdapterOfLocationModel;

  /**
   * Deletes a Locations row by its uid alone. No other field of the model is read.
   */
  private final EntityDeletionOrUpdateAdapter<LocationModel> __deletionAdapterOfLocationModel;

  /**
   * Rewrites every column of a Locations row, matching it by uid.
   */
  private final EntityDeletionOrUpdateAdapter<LocationModel> __updateAdapterOfLocationModel;

  /**
   * Reused statement that removes every Current row for one location_id. Callers must take it with
   * acquire() and hand it back with release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCurrent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDaily;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHourly;

  /**
   * Builds every adapter and shared statement up front against the same database. Their SQL comes
   * from createQuery() and is bound to a statement only when they are used.
   */
  public WeatherDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrent = new EntityInsertionAdapter<Current>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL. A model that was never saved, with its uid
        // still 0, therefore gets its key chosen by SQLite if uid is an integer primary key. A
        // nonzero uid that matches an existing row replaces that row. The 21 placeholders must
        // stay in the same order as the bindLong/bindDouble/bindString indexes below.
        return "INSERT OR REPLACE INTO `Current` (`uid`,`location_id`,`lat`,`lon`,`name`,`temp`,`temp_max`,`temp_min`,`description`,`wind_speed`,`wind_deg`,`feels_like`,`humidity`,`weather_state_id`,`weather_state_id_day`,`sunrise`,`sunset`,`timezone`,`precipitation`,`visibility`,`uvi`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Current value) {
        // uid is bound as a plain long with no null check, because getUid() is read as a
        // primitive. Only the nullif in the SQL treats 0 specially.
        stmt.bindLong(1, value.getUid());
        // Each nullable boxed field follows the same pattern: null binds SQL NULL, and any other
        // value binds its long, double or string form. The read path in getCurrent reverses this
        // with isNull checks.
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLocationId());
        }
        if (value.getLat() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLat());
        }
        if (value.getLon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLon());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getTemp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getTemp());
        }
        if (value.getTempMax() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getTempMax());
        }
        if (value.getTempMin() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getTempMin());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        // Fields 10 to 14 and 16, 17, 19, 20 and 21 are bound with no null check. Their values are
        // read back in getCurrent with no isNull check either, so they always round-trip as
        // numbers.
        stmt.bindDouble(10, value.getWindSpeed());
        stmt.bindLong(11, value.getWindDeg());
        stmt.bindDouble(12, value.getFeelsLike());
        stmt.bindLong(13, value.getHumidity());
        stmt.bindLong(14, value.getWeatherStateId());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. getCurrent treats any
        // nonzero value as true.
        _tmp = value.isWeatherStateIdDay() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        stmt.bindLong(16, value.getSunrise());
        stmt.bindLong(17, value.getSunset());
        // timezone is the one nullable column among the later fields. It is bound as a long here
        // and read back with getInt in getCurrent.
        if (value.getTimezone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getTimezone());
        }
        stmt.bindDouble(19, value.getPrecipitation());
        stmt.bindLong(20, value.getVisibility());
        stmt.bindDouble(21, value.getUvi());
      }
    };
    this.__insertionAdapterOfHourly = new EntityInsertionAdapter<Hourly>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict and nullif(uid, 0) rule as Current. These 15 columns belong to
        // the Hourly table, and hourly rows for a location are cleared by deleteHourly.
        return "INSERT OR REPLACE INTO `Hourly` (`uid`,`location_id`,`lat`,`lon`,`time`,`time_zone`,`weather_state`,`weather_state_day`,`temp`,`humidity`,`wind_speed`,`visibility`,`sunrise`,`sunset`,`weather_state_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Hourly value) {
        stmt.bindLong(1, value.getUid());
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLocationId());
        }
        if (value.getLat() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLat());
        }
        if (value.getLon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLon());
        }
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTime());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTimeZone());
        }
        if (value.getWeatherState() == null) {
          stmt.bindNull(7);
        } else {
          // In Hourly, weather_state is bound as text. Daily binds a column of the same name as a
          // long, so the two tables hold different types under that name.
          stmt.bindString(7, value.getWeatherState());
        }
        final Integer _tmp;
        // weather_state_day is a nullable Boolean, so it has three states. null binds SQL NULL,
        // true binds 1 and false binds 0. getHourlyForecasts maps NULL back to null instead of
        // false.
        _tmp = value.getWeatherStateDay() == null ? null : (value.getWeatherStateDay() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getTemp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getTemp());
        }
        // These five columns are bound from primitive getters, with no NULL branch.
        stmt.bindLong(10, value.getHumidity());
        stmt.bindDouble(11, value.getWindSpeed());
        stmt.bindLong(12, value.getVisibility());
        stmt.bindLong(13, value.getSunrise());
        stmt.bindLong(14, value.getSunset());
        stmt.bindLong(15, value.getWeatherStateId());
      }
    };
    this.__insertionAdapterOfDaily = new EntityInsertionAdapter<Daily>(__db) {
      @Override
      public String createQuery() {
        // The wind column here is named windSpeed. Current and Hourly use wind_speed instead, and
        // getDailyForecasts must look it up by this exact name.
        return "INSERT OR REPLACE INTO `Daily` (`uid`,`location_id`,`lat`,`lon`,`time`,`weather_state`,`weather_state_day`,`temp_min`,`temp_max`,`pop`,`rain`,`windSpeed`,`humidity`,`weather_state_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Daily value) {
        stmt.bindLong(1, value.getUid());
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLocationId());
        }
        if (value.getLat() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLat());
        }
        if (value.getLon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLon());
        }
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTime());
        }
        if (value.getWeatherState() == null) {
          stmt.bindNull(6);
        } else {
          // The Daily weather_state is numeric, bound with bindLong and read back with getInt.
          stmt.bindLong(6, value.getWeatherState());
        }
        final Integer _tmp;
        // Gives the same three-state mapping as Hourly. For example, Boolean.FALSE is stored as 0
        // and read back as false, while null is stored as NULL and read back as null.
        _tmp = value.getWeatherStateDay() == null ? null : (value.getWeatherStateDay() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getTempMin() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getTempMin());
        }
        if (value.getTempMax() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getTempMax());
        }
        if (value.getPop() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getPop());
        }
        if (value.getRain() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getRain());
        }
        if (value.getWindSpeed() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getWindSpeed());
        }
        stmt.bindLong(13, value.getHumidity());
        stmt.bindLong(14, value.getWeatherStateId());
      }
    };
    this.__insertionAdapterOfLocationModel = new EntityInsertionAdapter<LocationModel>(__db) {
      @Override
      public String createQuery() {
        // Saving a LocationModel whose uid is nonzero replaces any Locations row with that uid. A
        // uid of 0 becomes NULL through nullif.
        return "INSERT OR REPLACE INTO `Locations` (`uid`,`country`,`name`,`lat`,`lon`,`is_current`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationModel value) {
        stmt.bindLong(1, value.getUid());
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountry());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLat());
        }
        if (value.getLon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLon());
        }
        final int _tmp;
        // is_current is a primitive boolean stored as 1 or 0 with no NULL case. The read paths
        // treat any nonzero value as true.
        _tmp = value.isCurrent() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getState());
        }
      }
    };
    this.__deletionAdapterOfLocationModel = new EntityDeletionOrUpdateAdapter<LocationModel>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound. For example, a model with uid 5 deletes the row with uid 5
        // whatever its other fields hold.
        return "DELETE FROM `Locations` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationModel value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfLocationModel = new EntityDeletionOrUpdateAdapter<LocationModel>(__db) {
      @Override
      public String createQuery() {
        // uid appears twice: in SET at position 1 and in WHERE at position 8. Both take value.getUid(),
        // so this call can change every column except the key. A model whose uid matches no row
        // changes nothing. OR ABORT stops the statement on a constraint conflict instead of
        // replacing a row.
        return "UPDATE OR ABORT `Locations` SET `uid` = ?,`country` = ?,`name` = ?,`lat` = ?,`lon` = ?,`is_current` = ?,`state` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationModel value) {
        // The SET list rebinds uid at position 1 to the same value that position 8 matches on. The
        // key is therefore never changed by this update.
        stmt.bindLong(1, value.getUid());
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountry());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLat());
        }
        if (value.getLon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLon());
        }
        final int _tmp;
        _tmp = value.isCurrent() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getState());
        }
        // Position 8 fills the WHERE clause and picks the row to update.
        stmt.bindLong(8, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteCurrent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so current here is the same table the `Current`
        // insert writes to. A NULL location_id never matches under "=", so binding null deletes
        // nothing.
        final String _query = "DELETE FROM current WHERE location_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDaily = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every Daily row for one location_id. It follows the same rules as the Current
        // delete.
        final String _query = "DELETE FROM daily WHERE location_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHourly = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every Hourly row for one location_id. It follows the same rules as the Current
        // delete.
        final String _query = "DELETE FROM hourly WHERE location_id =?";
        return _query;
      }
    };
  }

  /**
   * setTransactionSuccessful() is reached only after every passed row has gone through the adapter. If any row throws,
   * setTransactionSuccessful() is skipped while endTransaction() still runs in the finally block.
   */
  @Override
  public void insertCurrent(final Current... current) {
    // Fails fast if this blocking call runs inside a coroutine-based suspending transaction on the
    // database. It sits before beginTransaction, so no transaction is opened in that case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs its INSERT OR REPLACE once per element. An empty varargs call
      // therefore commits an empty transaction. A failure partway rolls back the rows already
      // written in this call.
      __insertionAdapterOfCurrent.insert(current);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertHourly(final Hourly... hourly) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Follows the same transaction pattern as insertCurrent, applied to Hourly rows.
      __insertionAdapterOfHourly.insert(hourly);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDaily(final Daily... daily) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Follows the same transaction pattern as insertCurrent, applied to Daily rows.
      __insertionAdapterOfDaily.insert(daily);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLocations(final LocationModel... location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Saves locations with the nullif(uid, 0) rule from the insert SQL, all in one transaction.
      __insertionAdapterOfLocationModel.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * _total is returned only when every row went through and setTransactionSuccessful() ran. An exception skips setTransactionSuccessful() and
   * propagates after endTransaction().
   */
  @Override
  public int updateLocations(final LocationModel... location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the update once per model and returns the number of rows changed. For
      // example, with three models where only two uids exist, it returns 2. Models with unknown
      // uids are skipped silently and are not inserted.
      _total += __updateAdapterOfLocationModel.handleMultiple(location);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCurrent(final Long locationId) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled DELETE, so it must be rebound on each call. The
    // binding happens before the transaction opens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCurrent.acquire();
    // A null id is bound as SQL NULL. Because location_id = NULL is never true in SQL, the call
    // then removes no rows.
    if (locationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, locationId);
    }
    __db.beginTransaction();
    try {
      // The number of rows removed by executeUpdateDelete() is discarded, so the caller cannot
      // tell whether any rows existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement taken from acquire() is handed back through release() after endTransaction() on every path, including
      // when executeUpdateDelete() throws.
      __preparedStmtOfDeleteCurrent.release(_stmt);
    }
  }

  @Override
  public void deleteDaily(final Long locationId) {
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire, bind, transaction and release order as deleteCurrent, applied to
    // the daily table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDaily.acquire();
    if (locationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, locationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back after endTransaction on every path, as deleteCurrent does.
      __preparedStmtOfDeleteDaily.release(_stmt);
    }
  }

  @Override
  public void deleteHourly(final Long locationId) {
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire, bind, transaction and release order as deleteCurrent, applied to
    // the hourly table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHourly.acquire();
    if (locationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, locationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back after endTransaction on every path, as deleteCurrent does.
      __preparedStmtOfDeleteHourly.release(_stmt);
    }
  }

  /**
   * Matching is on uid only. The method itself issues no delete against the current, daily or hourly
   * tables for this location.
   */
  @Override
  public void deleteLocation(final LocationModel location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded. A model whose uid matches no row leaves the table
      // unchanged and throws nothing.
      __deletionAdapterOfLocationModel.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Current getCurrent(final Long locationId) {
    // Reads the weather row for one location. There is no ORDER BY, so if several rows share a
    // location_id, which one comes first is up to SQLite.
    final String _sql = "SELECT * FROM current WHERE location_id =?";
    // RoomSQLiteQuery.acquire takes a pooled query with one argument slot. It must be given back
    // by release() in the finally block and not used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal. Rows are
    // therefore read straight from the live cursor, which must be closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A column missing from
      // the result set throws here, not partway through building an object.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
      final int _cursorIndexOfTempMax = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_max");
      final int _cursorIndexOfTempMin = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_min");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
      final int _cursorIndexOfWindDeg = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_deg");
      final int _cursorIndexOfFeelsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "feels_like");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfWeatherStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_state_id");
      final int _cursorIndexOfWeatherStateIdDay = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_state_id_day");
      final int _cursorIndexOfSunrise = CursorUtil.getColumnIndexOrThrow(_cursor, "sunrise");
      final int _cursorIndexOfSunset = CursorUtil.getColumnIndexOrThrow(_cursor, "sunset");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
      final int _cursorIndexOfUvi = CursorUtil.getColumnIndexOrThrow(_cursor, "uvi");
      final Current _result;
      // Only the first matching row is turned into a Current. Any further rows are ignored, and an
      // empty result gives null.
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        // uid is read as a primitive long with no isNull check, to match how it was bound.
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final Long _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        }
        final Double _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        }
        final Double _tmpLon;
        if (_cursor.isNull(_cursorIndexOfLon)) {
          _tmpLon = null;
        } else {
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Double _tmpTemp;
        if (_cursor.isNull(_cursorIndexOfTemp)) {
          _tmpTemp = null;
        } else {
          _tmpTemp = _cursor.getDouble(_cursorIndexOfTemp);
        }
        final Double _tmpTemp_max;
        if (_cursor.isNull(_cursorIndexOfTempMax)) {
          _tmpTemp_max = null;
        } else {
          _tmpTemp_max = _cursor.getDouble(_cursorIndexOfTempMax);
        }
        final Double _tmpTemp_min;
        if (_cursor.isNull(_cursorIndexOfTempMin)) {
          _tmpTemp_min = null;
        } else {
          _tmpTemp_min = _cursor.getDouble(_cursorIndexOfTempMin);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final double _tmpWind_speed;
        // These primitive fields are read without an isNull check, mirroring the insert, which
        // always binds a number for them.
        _tmpWind_speed = _cursor.getDouble(_cursorIndexOfWindSpeed);
        final int _tmpWind_deg;
        _tmpWind_deg = _cursor.getInt(_cursorIndexOfWindDeg);
        final double _tmpFeels_like;
        _tmpFeels_like = _cursor.getDouble(_cursorIndexOfFeelsLike);
        final int _tmpHumidity;
        _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
        final int _tmpWeather_state_id;
        _tmpWeather_state_id = _cursor.getInt(_cursorIndexOfWeatherStateId);
        final boolean _tmpWeather_state_id_day;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWeatherStateIdDay);
        // Reverses the 1/0 boolean storage. Any nonzero integer, for example 2, reads as true.
        _tmpWeather_state_id_day = _tmp != 0;
        final int _tmpSunrise;
        _tmpSunrise = _cursor.getInt(_cursorIndexOfSunrise);
        final int _tmpSunset;
        _tmpSunset = _cursor.getInt(_cursorIndexOfSunset);
        final Integer _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          // Reads timezone through getInt after the isNull check, so a NULL column stays null
          // instead of becoming a number.
          _tmpTimezone = _cursor.getInt(_cursorIndexOfTimezone);
        }
        final double _tmpPrecipitation;
        _tmpPrecipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
        final int _tmpVisibility;
        _tmpVisibility = _cursor.getInt(_cursorIndexOfVisibility);
        final double _tmpUvi;
        _tmpUvi = _cursor.getDouble(_cursorIndexOfUvi);
        _result = new Current(_tmpUid,_tmpLocationId,_tmpLat,_tmpLon,_tmpName,_tmpTemp,_tmpTemp_max,_tmpTemp_min,_tmpDescription,_tmpWind_speed,_tmpWind_deg,_tmpFeels_like,_tmpHumidity,_tmpWeather_state_id,_tmpWeather_state_id_day,_tmpSunrise,_tmpSunset,_tmpTimezone,_tmpPrecipitation,_tmpVisibility,_tmpUvi);
      } else {
        // Returns null when the location has no current row, including when locationId itself is
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen on every path, so a failure while
      // mapping a row still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Daily> getDailyForecasts(final Long locationId) {
    // Returns every Daily row stored for the location. There is no ORDER BY, so the order of the
    // list is whatever SQLite returns.
    final String _sql = "SELECT * FROM daily WHERE location_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWeatherState = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_state");
      final int _cursorIndexOfWeatherStateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_state_day");
      final int _cursorIndexOfTempMin = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_min");
      final int _cursorIndexOfTempMax = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_max");
      final int _cursorIndexOfPop = CursorUtil.getColumnIndexOrThrow(_cursor, "pop");
      final int _cursorIndexOfRain = CursorUtil.getColumnIndexOrThrow(_cursor, "rain");
      final int _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "windSpeed");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfWeatherStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_state_id");
      // The list is pre-sized from the cursor's row count. It starts empty, so no rows, or a null
      // locationId, returns an empty list instead of null.
      final List<Daily> _result = new ArrayList<Daily>(_cursor.getCount());
      // moveToNext starts before the first row. Each pass therefore builds exactly one Daily from
      // the row under the cursor.
      while(_cursor.moveToNext()) {
        final Daily _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final Long _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        }
        final Double _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        }
        final Double _tmpLon;
        if (_cursor.isNull(_cursorIndexOfLon)) {
          _tmpLon = null;
        } else {
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        }
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        final Integer _tmpWeather_state;
        if (_cursor.isNull(_cursorIndexOfWeatherState)) {
          _tmpWeather_state = null;
        } else {
          _tmpWeather_state = _cursor.getInt(_cursorIndexOfWeatherState);
        }
        final Boolean _tmpWeather_state_day;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfWeatherStateDay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfWeatherStateDay);
        }
        // Three-way decode: NULL gives null, 0 gives false, and any other integer gives true.
        _tmpWeather_state_day = _tmp == null ? null : _tmp != 0;
        final Double _tmpTemp_min;
        if (_cursor.isNull(_cursorIndexOfTempMin)) {
          _tmpTemp_min = null;
        } else {
          _tmpTemp_min = _cursor.getDouble(_cursorIndexOfTempMin);
        }
        final Double _tmpTemp_max;
        if (_cursor.isNull(_cursorIndexOfTempMax)) {
          _tmpTemp_max = null;
        } else {
          _tmpTemp_max = _cursor.getDouble(_cursorIndexOfTempMax);
        }
        final Double _tmpPop;
        if (_cursor.isNull(_cursorIndexOfPop)) {
          _tmpPop = null;
        } else {
          _tmpPop = _cursor.getDouble(_cursorIndexOfPop);
        }
        final Double _tmpRain;
        if (_cursor.isNull(_cursorIndexOfRain)) {
          _tmpRain = null;
        } else {
          _tmpRain = _cursor.getDouble(_cursorIndexOfRain);
        }
        final Double _tmpWindSpeed;
        if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
          _tmpWindSpeed = null;
        } else {
          _tmpWindSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
        }
        final int _tmpHumidity;
        // humidity and weather_state_id are the only Daily fields read without a null check,
        // matching their unconditional binds.
        _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
        final int _tmpWeather_state_id;
        _tmpWeather_state_id = _cursor.getInt(_cursorIndexOfWeatherStateId);
        // The constructor arguments follow the same column order the Daily insert binds.
        // Reordering either side would put values into the wrong fields.
        _item = new Daily(_tmpUid,_tmpLocationId,_tmpLat,_tmpLon,_tmpTime,_tmpWeather_state,_tmpWeather_state_day,_tmpTemp_min,_tmpTemp_max,_tmpPop,_tmpRain,_tmpWindSpeed,_tmpHumidity,_tmpWeather_state_id);
        _result.add(_item);
      }
      // Returns the list built from every matching row, or an empty list when nothing matched.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Hourly> getHourlyForecasts(final Long locationId) {
    // Returns every Hourly row for the location. As with Daily, the list is not sorted.
    final String _sql = "SELECT * FROM hourly WHERE location_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfWeatherState = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_state");
      final int _cursorIndexOfWeatherStateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_state_day");
      final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
      final int _cursorIndexOfSunrise = CursorUtil.getColumnIndexOrThrow(_cursor, "sunrise");
      final int _cursorIndexOfSunset = CursorUtil.getColumnIndexOrThrow(_cursor, "sunset");
      final int _cursorIndexOfWeatherStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_state_id");
      // The list is pre-sized from the row count and never returned as null.
      final List<Hourly> _result = new ArrayList<Hourly>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Hourly _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final Long _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        }
        final Double _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        }
        final Double _tmpLon;
        if (_cursor.isNull(_cursorIndexOfLon)) {
          _tmpLon = null;
        } else {
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        }
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        final Integer _tmpTime_zone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTime_zone = null;
        } else {
          _tmpTime_zone = _cursor.getInt(_cursorIndexOfTimeZone);
        }
        final String _tmpWeather_state;
        if (_cursor.isNull(_cursorIndexOfWeatherState)) {
          _tmpWeather_state = null;
        } else {
          // Hourly weather_state is read as a string, matching its bindString in the insert.
          _tmpWeather_state = _cursor.getString(_cursorIndexOfWeatherState);
        }
        final Boolean _tmpWeather_state_day;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfWeatherStateDay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfWeatherStateDay);
        }
        // Decodes weather_state_day with the same NULL/0/nonzero mapping as getDailyForecasts.
        _tmpWeather_state_day = _tmp == null ? null : _tmp != 0;
        final Double _tmpTemp;
        if (_cursor.isNull(_cursorIndexOfTemp)) {
          _tmpTemp = null;
        } else {
          _tmpTemp = _cursor.getDouble(_cursorIndexOfTemp);
        }
        final int _tmpHumidity;
        _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
        final double _tmpWind_speed;
        // wind_speed here is a primitive double, read with no NULL branch. Daily instead keeps its
        // windSpeed as a nullable Double.
        _tmpWind_speed = _cursor.getDouble(_cursorIndexOfWindSpeed);
        final int _tmpVisibility;
        _tmpVisibility = _cursor.getInt(_cursorIndexOfVisibility);
        final int _tmpSunrise;
        _tmpSunrise = _cursor.getInt(_cursorIndexOfSunrise);
        final int _tmpSunset;
        _tmpSunset = _cursor.getInt(_cursorIndexOfSunset);
        final int _tmpWeather_state_id;
        _tmpWeather_state_id = _cursor.getInt(_cursorIndexOfWeatherStateId);
        // The constructor argument order must match the Hourly column order used by the insert.
        _item = new Hourly(_tmpUid,_tmpLocationId,_tmpLat,_tmpLon,_tmpTime,_tmpTime_zone,_tmpWeather_state,_tmpWeather_state_day,_tmpTemp,_tmpHumidity,_tmpWind_speed,_tmpVisibility,_tmpSunrise,_tmpSunset,_tmpWeather_state_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocationModel> getAllLocations() {
    // The query has no WHERE clause and no ORDER BY. It returns all saved locations, including the
    // row with uid 1, in whatever order SQLite yields.
    final String _sql = "SELECT * FROM locations";
    // The pooled query is acquired with zero argument slots, because nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // The list is pre-sized from the row count and comes back empty, not null, when no locations
      // are saved.
      final List<LocationModel> _result = new ArrayList<LocationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationModel _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        // Holds the name column and is passed third to the LocationModel constructor. This is the
        // same position the insert fills from value.getName().
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Double _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        }
        final Double _tmpLon;
        if (_cursor.isNull(_cursorIndexOfLon)) {
          _tmpLon = null;
        } else {
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        }
        final boolean _tmpIs_current;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
        // is_current is decoded as nonzero equals true, and a NULL column falls through to
        // getInt's result.
        _tmpIs_current = _tmp != 0;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        // Argument order follows the insert's column order: uid, country, name, lat, lon,
        // is_current, state.
        _item = new LocationModel(_tmpUid,_tmpCountry,_tmpName,_tmpLat,_tmpLon,_tmpIs_current,_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocationModel getLocation(final Long id) {
    // Looks up one location by key. A null id binds NULL, which matches no row, so the method
    // returns null.
    final String _sql = "SELECT * FROM locations WHERE uid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final LocationModel _result;
      // uid is matched by equality, so at most the first row found is used. No match leaves the
      // result null.
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Double _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        }
        final Double _tmpLon;
        if (_cursor.isNull(_cursorIndexOfLon)) {
          _tmpLon = null;
        } else {
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        }
        final boolean _tmpIs_current;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
        _tmpIs_current = _tmp != 0;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        // Builds the model in the same argument order as getAllLocations.
        _result = new LocationModel(_tmpUid,_tmpCountry,_tmpName,_tmpLat,_tmpLon,_tmpIs_current,_tmpState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocationModel getCurrentLocation() {
    // Reads the Locations row whose uid is the fixed value 1. The decision is made by uid alone,
    // and the is_current column plays no part in it.
    final String _sql = "SELECT * FROM locations WHERE uid = 1";
    // The pooled query has zero argument slots, because the key is written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final LocationModel _result;
      // If no row has uid 1, the method returns null. Otherwise that single row is mapped the same
      // way getLocation maps a row.
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Double _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        }
        final Double _tmpLon;
        if (_cursor.isNull(_cursorIndexOfLon)) {
          _tmpLon = null;
        } else {
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        }
        final boolean _tmpIs_current;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
        _tmpIs_current = _tmp != 0;
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result = new LocationModel(_tmpUid,_tmpCountry,_tmpName,_tmpLat,_tmpLon,_tmpIs_current,_tmpState);
      } else {
        _result = null;
      }
      // The cursor and the pooled query are released in the finally block before the value reaches
      // the caller.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, because every column above maps directly to a primitive, a boxed
   * number, a String or a 0/1 boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
