package forecast.api;

import android.database.Cursor;

import androidx.room.r_2;
import androidx.room.s_2;
import androidx.room.t0_2;
import androidx.room.w0_2;
import androidx.room.z0_2;

import f0.b_2;
import f0.c_2;

import g0.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Current;
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Daily;
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Hourly;
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel;

/**
 * Maps the Current, Hourly, Daily and Locations tables to their model classes. Write statements
 * are built once in the constructor and reused by every call, while each read builds a fresh
 * query.
 */
public final class WeatherDaoImpl implements WeatherDao {
  private final t0_2 __db;

  private final s_2<Current> __insertionAdapterOfCurrent;

  private final s_2<Hourly> __insertionAdapterOfHourly;

  private final s_2<Daily> __insertionAdapterOfDaily;

  private final s_2<LocationModel> __insertionAdapterOfLocationModel;

  private final r_2<LocationModel> __deletionAdapterOfLocationModel;

  private final r_2<LocationModel> __updateAdapterOfLocationModel;

  private final z0_2 __preparedStmtOfDeleteCurrent;

  private final z0_2 __preparedStmtOfDeleteDaily;

  private final z0_2 __preparedStmtOfDeleteHourly;

  public WeatherDaoImpl(t0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrent = new s_2<Current>(__db) {
      @Override
      public String d() {
        // INSERT OR REPLACE makes a row that clashes with an existing key replace that row instead
        // of failing. nullif(?, 0) sends NULL in place of a uid of 0, so a model with uid 0 is
        // inserted without supplying its own key.
        return "INSERT OR REPLACE INTO `Current` (`uid`,`location_id`,`lat`,`lon`,`name`,`temp`,`temp_max`,`temp_min`,`description`,`wind_speed`,`wind_deg`,`feels_like`,`humidity`,`weather_state_id`,`weather_state_id_day`,`sunrise`,`sunset`,`timezone`,`precipitation`,`visibility`,`uvi`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The first argument of each call is the placeholder position in the column list above, from
      // 1 for uid through 21 for uvi. Adding or reordering a column means renumbering every later
      // call.
      @Override
      public void g(k_2 stmt, Current value) {
        // uid has no null branch and is always bound; a value of 0 becomes NULL through the SQL.
        stmt.I(1, value.p());
        if (value.e() == null) {
          stmt.f0(2);
        } else {
          stmt.I(2, value.e());
        }
        if (value.d() == null) {
          stmt.f0(3);
        } else {
          stmt.y(3, value.d());
        }
        if (value.f() == null) {
          stmt.f0(4);
        } else {
          stmt.y(4, value.f());
        }
        if (value.g() == null) {
          stmt.f0(5);
        } else {
          stmt.t(5, value.g());
        }
        if (value.k() == null) {
          stmt.f0(6);
        } else {
          stmt.y(6, value.k());
        }
        if (value.l() == null) {
          stmt.f0(7);
        } else {
          stmt.y(7, value.l());
        }
        if (value.m() == null) {
          stmt.f0(8);
        } else {
          stmt.y(8, value.m());
        }
        if (value.a() == null) {
          stmt.f0(9);
        } else {
          stmt.t(9, value.a());
        }
        stmt.y(10, value.v());
        stmt.I(11, value.u());
        stmt.y(12, value.b());
        stmt.I(13, value.c());
        stmt.I(14, value.s());
        // Stored as 1 or 0, and getCurrent reads any non-zero value back as true.
        final int _tmp;
        _tmp = value.t() ? 1 : 0;
        stmt.I(15, _tmp);
        stmt.I(16, value.i());
        stmt.I(17, value.j());
        if (value.o() == null) {
          stmt.f0(18);
        } else {
          stmt.I(18, value.o());
        }
        stmt.y(19, value.h());
        stmt.I(20, value.r());
        stmt.y(21, value.q());
      }
    };
    this.__insertionAdapterOfHourly = new s_2<Hourly>(__db) {
      @Override
      public String d() {
        // The same replace-on-conflict and uid 0 rules apply as in the Current insert. There are
        // 15 placeholders, from 1 for uid through 15 for weather_state_id.
        return "INSERT OR REPLACE INTO `Hourly` (`uid`,`location_id`,`lat`,`lon`,`time`,`time_zone`,`weather_state`,`weather_state_day`,`temp`,`humidity`,`wind_speed`,`visibility`,`sunrise`,`sunset`,`weather_state_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(k_2 stmt, Hourly value) {
        stmt.I(1, value.j());
        if (value.c() == null) {
          stmt.f0(2);
        } else {
          stmt.I(2, value.c());
        }
        if (value.b() == null) {
          stmt.f0(3);
        } else {
          stmt.y(3, value.b());
        }
        if (value.d() == null) {
          stmt.f0(4);
        } else {
          stmt.y(4, value.d());
        }
        if (value.h() == null) {
          stmt.f0(5);
        } else {
          stmt.I(5, value.h());
        }
        if (value.i() == null) {
          stmt.f0(6);
        } else {
          stmt.I(6, value.i());
        }
        if (value.l() == null) {
          // Here weather_state is text, while the Daily table binds and reads the same-named
          // column as a whole number.
          stmt.f0(7);
        } else {
          stmt.t(7, value.l());
        }
        // A null Boolean stays NULL rather than becoming 0, so false and unknown remain distinct.
        // True and false are stored as 1 and 0.
        final Integer _tmp;
        _tmp = value.m() == null ? null : (value.m() ? 1 : 0);
        if (_tmp == null) {
          stmt.f0(8);
        } else {
          stmt.I(8, _tmp);
        }
        if (value.g() == null) {
          stmt.f0(9);
        } else {
          stmt.y(9, value.g());
        }
        stmt.I(10, value.a());
        stmt.y(11, value.o());
        stmt.I(12, value.k());
        stmt.I(13, value.e());
        stmt.I(14, value.f());
        stmt.I(15, value.n());
      }
    };
    this.__insertionAdapterOfDaily = new s_2<Daily>(__db) {
      @Override
      public String d() {
        // There are 14 placeholders in column order, uid first and weather_state_id last. A uid of
        // 0 becomes NULL as in the other inserts.
        return "INSERT OR REPLACE INTO `Daily` (`uid`,`location_id`,`lat`,`lon`,`time`,`weather_state`,`weather_state_day`,`temp_min`,`temp_max`,`pop`,`rain`,`windSpeed`,`humidity`,`weather_state_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(k_2 stmt, Daily value) {
        stmt.I(1, value.j());
        if (value.c() == null) {
          stmt.f0(2);
        } else {
          stmt.I(2, value.c());
        }
        if (value.b() == null) {
          stmt.f0(3);
        } else {
          stmt.y(3, value.b());
        }
        if (value.d() == null) {
          stmt.f0(4);
        } else {
          stmt.y(4, value.d());
        }
        if (value.i() == null) {
          stmt.f0(5);
        } else {
          stmt.I(5, value.i());
        }
        if (value.k() == null) {
          stmt.f0(6);
        } else {
          stmt.I(6, value.k());
        }
        // Nullable like the Hourly flag: null stays NULL, while true and false become 1 and 0.
        final Integer _tmp;
        _tmp = value.l() == null ? null : (value.l() ? 1 : 0);
        if (_tmp == null) {
          stmt.f0(7);
        } else {
          stmt.I(7, _tmp);
        }
        if (value.h() == null) {
          stmt.f0(8);
        } else {
          stmt.y(8, value.h());
        }
        if (value.g() == null) {
          stmt.f0(9);
        } else {
          stmt.y(9, value.g());
        }
        if (value.e() == null) {
          stmt.f0(10);
        } else {
          stmt.y(10, value.e());
        }
        if (value.f() == null) {
          stmt.f0(11);
        } else {
          stmt.y(11, value.f());
        }
        if (value.n() == null) {
          stmt.f0(12);
        } else {
          stmt.y(12, value.n());
        }
        stmt.I(13, value.a());
        stmt.I(14, value.m());
      }
    };
    this.__insertionAdapterOfLocationModel = new s_2<LocationModel>(__db) {
      @Override
      public String d() {
        // is_current is the only one of the seven columns with no null branch, so it is always
        // written as 1 or 0.
        return "INSERT OR REPLACE INTO `Locations` (`uid`,`country`,`name`,`lat`,`lon`,`is_current`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void g(k_2 stmt, LocationModel value) {
        stmt.I(1, value.f());
        if (value.a() == null) {
          stmt.f0(2);
        } else {
          stmt.t(2, value.a());
        }
        if (value.d() == null) {
          stmt.f0(3);
        } else {
          stmt.t(3, value.d());
        }
        if (value.b() == null) {
          stmt.f0(4);
        } else {
          stmt.y(4, value.b());
        }
        if (value.c() == null) {
          stmt.f0(5);
        } else {
          stmt.y(5, value.c());
        }
        final int _tmp;
        _tmp = value.h() ? 1 : 0;
        stmt.I(6, _tmp);
        if (value.e() == null) {
          stmt.f0(7);
        } else {
          stmt.t(7, value.e());
        }
      }
    };
    // Only the uid is bound, so every other field of the passed model is ignored when matching the
    // row.
    this.__deletionAdapterOfLocationModel = new r_2<LocationModel>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Locations` WHERE `uid` = ?";
      }

      @Override
      public void g(k_2 stmt, LocationModel value) {
        stmt.I(1, value.f());
      }
    };
    this.__updateAdapterOfLocationModel = new r_2<LocationModel>(__db) {
      @Override
      public String d() {
        // uid appears twice: in SET at position 1 and in WHERE at position 8. Both take value.f(),
        // so this call can change every column except the key. A model whose uid matches no row
        // changes nothing. OR ABORT stops the statement on a constraint conflict instead of
        // replacing a row.
        return "UPDATE OR ABORT `Locations` SET `uid` = ?,`country` = ?,`name` = ?,`lat` = ?,`lon` = ?,`is_current` = ?,`state` = ? WHERE `uid` = ?";
      }

      @Override
      public void g(k_2 stmt, LocationModel value) {
        stmt.I(1, value.f());
        if (value.a() == null) {
          stmt.f0(2);
        } else {
          stmt.t(2, value.a());
        }
        if (value.d() == null) {
          stmt.f0(3);
        } else {
          stmt.t(3, value.d());
        }
        if (value.b() == null) {
          stmt.f0(4);
        } else {
          stmt.y(4, value.b());
        }
        if (value.c() == null) {
          stmt.f0(5);
        } else {
          stmt.y(5, value.c());
        }
        final int _tmp;
        _tmp = value.h() ? 1 : 0;
        stmt.I(6, _tmp);
        if (value.e() == null) {
          stmt.f0(7);
        } else {
          stmt.t(7, value.e());
        }
        // This must stay the same value as position 1. A different source here would move the
        // matched row to a new key.
        stmt.I(8, value.f());
      }
    };
    this.__preparedStmtOfDeleteCurrent = new z0_2(__db) {
      @Override
      public String d() {
        // SQLite matches table names without regard to case, so current here is the `Current`
        // table that the insert writes. The same holds for daily, hourly and locations below.
        final String _query = "DELETE FROM current WHERE location_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDaily = new z0_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM daily WHERE location_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHourly = new z0_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM hourly WHERE location_id =?";
        return _query;
      }
    };
  }

  /**
   * C() is reached only after every passed row has gone through the adapter. If any row throws,
   * C() is skipped while i() still runs in the finally block.
   */
  @Override
  public void insertCurrent(final Current... current) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfCurrent.i(current);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void insertHourly(final Hourly... hourly) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfHourly.i(hourly);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void insertDaily(final Daily... daily) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfDaily.i(daily);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void insertLocations(final LocationModel... location) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfLocationModel.i(location);
      __db.C();
    } finally {
      __db.i();
    }
  }

  /**
   * _total is returned only when every row went through and C() ran. An exception skips C() and
   * propagates after i().
   */
  @Override
  public int updateLocations(final LocationModel... location) {
    __db.d();
    __db.e();
    try {
      int _total = 0;
      _total += __updateAdapterOfLocationModel.i(location);
      __db.C();
      return _total;
    } finally {
      __db.i();
    }
  }

  /**
   * A null locationId is bound as NULL, and location_id = NULL matches nothing in SQL, so no row
   * is deleted.
   */
  @Override
  public void deleteCurrent(final Long locationId) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteCurrent.a();
    if (locationId == null) {
      _stmt.f0(1);
    } else {
      _stmt.I(1, locationId);
    }
    __db.e();
    try {
      _stmt.w();
      __db.C();
    } finally {
      __db.i();
      // The statement taken from a() is handed back through f() after i() on every path, including
      // when w() throws.
      __preparedStmtOfDeleteCurrent.f(_stmt);
    }
  }

  /**
   * Same shape and null rule as deleteCurrent, applied to the daily table.
   */
  @Override
  public void deleteDaily(final Long locationId) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteDaily.a();
    if (locationId == null) {
      _stmt.f0(1);
    } else {
      _stmt.I(1, locationId);
    }
    __db.e();
    try {
      _stmt.w();
      __db.C();
    } finally {
      __db.i();
      __preparedStmtOfDeleteDaily.f(_stmt);
    }
  }

  /**
   * Same shape and null rule as deleteCurrent, applied to the hourly table.
   */
  @Override
  public void deleteHourly(final Long locationId) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteHourly.a();
    if (locationId == null) {
      _stmt.f0(1);
    } else {
      _stmt.I(1, locationId);
    }
    __db.e();
    try {
      _stmt.w();
      __db.C();
    } finally {
      __db.i();
      __preparedStmtOfDeleteHourly.f(_stmt);
    }
  }

  /**
   * Matching is on uid only. The shown code issues no delete against the current, daily or hourly
   * tables for this location.
   */
  @Override
  public void deleteLocation(final LocationModel location) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfLocationModel.h(location);
      __db.C();
    } finally {
      __db.i();
    }
  }

  /**
   * Returns null when no row has this location_id. A null locationId also returns null, because
   * location_id = NULL is never true in SQL. With several matching rows only the first is read,
   * and without ORDER BY which row comes first is not fixed.
   */
  @Override
  public Current getCurrent(final Long locationId) {
    final String _sql = "SELECT * FROM current WHERE location_id =?";
    final w0_2 _statement = w0_2.f(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.f0(_argIndex);
    } else {
      _statement.I(_argIndex, locationId);
    }
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // These are used as cursor column indexes below. They are resolved from the column names
      // once, before any row is read, so the column order of SELECT * does not matter.
      final int _cursorIndexOfUid = b_2.e(_cursor, "uid");
      final int _cursorIndexOfLocationId = b_2.e(_cursor, "location_id");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLon = b_2.e(_cursor, "lon");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfTemp = b_2.e(_cursor, "temp");
      final int _cursorIndexOfTempMax = b_2.e(_cursor, "temp_max");
      final int _cursorIndexOfTempMin = b_2.e(_cursor, "temp_min");
      final int _cursorIndexOfDescription = b_2.e(_cursor, "description");
      final int _cursorIndexOfWindSpeed = b_2.e(_cursor, "wind_speed");
      final int _cursorIndexOfWindDeg = b_2.e(_cursor, "wind_deg");
      final int _cursorIndexOfFeelsLike = b_2.e(_cursor, "feels_like");
      final int _cursorIndexOfHumidity = b_2.e(_cursor, "humidity");
      final int _cursorIndexOfWeatherStateId = b_2.e(_cursor, "weather_state_id");
      final int _cursorIndexOfWeatherStateIdDay = b_2.e(_cursor, "weather_state_id_day");
      final int _cursorIndexOfSunrise = b_2.e(_cursor, "sunrise");
      final int _cursorIndexOfSunset = b_2.e(_cursor, "sunset");
      final int _cursorIndexOfTimezone = b_2.e(_cursor, "timezone");
      final int _cursorIndexOfPrecipitation = b_2.e(_cursor, "precipitation");
      final int _cursorIndexOfVisibility = b_2.e(_cursor, "visibility");
      final int _cursorIndexOfUvi = b_2.e(_cursor, "uvi");
      final Current _result;
      if(_cursor.moveToFirst()) {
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
        // From here down, every field except timezone is a primitive and is read with no null
        // check, unlike the nullable fields above.
        final double _tmpWind_speed;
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
        // Any non-zero stored value reads as true, not only 1.
        _tmp = _cursor.getInt(_cursorIndexOfWeatherStateIdDay);
        _tmpWeather_state_id_day = _tmp != 0;
        final int _tmpSunrise;
        _tmpSunrise = _cursor.getInt(_cursorIndexOfSunrise);
        final int _tmpSunset;
        _tmpSunset = _cursor.getInt(_cursorIndexOfSunset);
        final Integer _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getInt(_cursorIndexOfTimezone);
        }
        final double _tmpPrecipitation;
        _tmpPrecipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
        final int _tmpVisibility;
        _tmpVisibility = _cursor.getInt(_cursorIndexOfVisibility);
        final double _tmpUvi;
        _tmpUvi = _cursor.getDouble(_cursorIndexOfUvi);
        // Arguments follow the same order as the insert column list, with uid first and uvi last.
        _result = new Current(_tmpUid,_tmpLocationId,_tmpLat,_tmpLon,_tmpName,_tmpTemp,_tmpTemp_max,_tmpTemp_min,_tmpDescription,_tmpWind_speed,_tmpWind_deg,_tmpFeels_like,_tmpHumidity,_tmpWeather_state_id,_tmpWeather_state_id_day,_tmpSunrise,_tmpSunset,_tmpTimezone,_tmpPrecipitation,_tmpVisibility,_tmpUvi);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the statement are released on every path, including when building the
      // model throws.
      _cursor.close();
      _statement.l();
    }
  }

  /**
   * Returns an empty list, never null, when nothing matches, including for a null locationId. Row
   * order is not fixed, because the query has no ORDER BY.
   */
  @Override
  public List<Daily> getDailyForecasts(final Long locationId) {
    final String _sql = "SELECT * FROM daily WHERE location_id =?";
    final w0_2 _statement = w0_2.f(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.f0(_argIndex);
    } else {
      _statement.I(_argIndex, locationId);
    }
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = b_2.e(_cursor, "uid");
      final int _cursorIndexOfLocationId = b_2.e(_cursor, "location_id");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLon = b_2.e(_cursor, "lon");
      final int _cursorIndexOfTime = b_2.e(_cursor, "time");
      final int _cursorIndexOfWeatherState = b_2.e(_cursor, "weather_state");
      final int _cursorIndexOfWeatherStateDay = b_2.e(_cursor, "weather_state_day");
      final int _cursorIndexOfTempMin = b_2.e(_cursor, "temp_min");
      final int _cursorIndexOfTempMax = b_2.e(_cursor, "temp_max");
      final int _cursorIndexOfPop = b_2.e(_cursor, "pop");
      final int _cursorIndexOfRain = b_2.e(_cursor, "rain");
      final int _cursorIndexOfWindSpeed = b_2.e(_cursor, "windSpeed");
      final int _cursorIndexOfHumidity = b_2.e(_cursor, "humidity");
      final int _cursorIndexOfWeatherStateId = b_2.e(_cursor, "weather_state_id");
      // getCount() only sizes the list up front, and the loop still adds one item per row.
      final List<Daily> _result = new ArrayList<Daily>(_cursor.getCount());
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
        // A stored NULL stays null, and any other stored number becomes true when it is non-zero.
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
        _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
        final int _tmpWeather_state_id;
        _tmpWeather_state_id = _cursor.getInt(_cursorIndexOfWeatherStateId);
        _item = new Daily(_tmpUid,_tmpLocationId,_tmpLat,_tmpLon,_tmpTime,_tmpWeather_state,_tmpWeather_state_day,_tmpTemp_min,_tmpTemp_max,_tmpPop,_tmpRain,_tmpWindSpeed,_tmpHumidity,_tmpWeather_state_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  /**
   * Same empty-list and null-locationId behaviour as getDailyForecasts. The query has no ORDER BY,
   * so rows come back in no fixed order.
   */
  @Override
  public List<Hourly> getHourlyForecasts(final Long locationId) {
    final String _sql = "SELECT * FROM hourly WHERE location_id =?";
    final w0_2 _statement = w0_2.f(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.f0(_argIndex);
    } else {
      _statement.I(_argIndex, locationId);
    }
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = b_2.e(_cursor, "uid");
      final int _cursorIndexOfLocationId = b_2.e(_cursor, "location_id");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLon = b_2.e(_cursor, "lon");
      final int _cursorIndexOfTime = b_2.e(_cursor, "time");
      final int _cursorIndexOfTimeZone = b_2.e(_cursor, "time_zone");
      final int _cursorIndexOfWeatherState = b_2.e(_cursor, "weather_state");
      final int _cursorIndexOfWeatherStateDay = b_2.e(_cursor, "weather_state_day");
      final int _cursorIndexOfTemp = b_2.e(_cursor, "temp");
      final int _cursorIndexOfHumidity = b_2.e(_cursor, "humidity");
      final int _cursorIndexOfWindSpeed = b_2.e(_cursor, "wind_speed");
      final int _cursorIndexOfVisibility = b_2.e(_cursor, "visibility");
      final int _cursorIndexOfSunrise = b_2.e(_cursor, "sunrise");
      final int _cursorIndexOfSunset = b_2.e(_cursor, "sunset");
      final int _cursorIndexOfWeatherStateId = b_2.e(_cursor, "weather_state_id");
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
          // Read as text, matching how the Hourly insert binds this column.
          _tmpWeather_state = _cursor.getString(_cursorIndexOfWeatherState);
        }
        final Boolean _tmpWeather_state_day;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfWeatherStateDay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfWeatherStateDay);
        }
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
        _tmpWind_speed = _cursor.getDouble(_cursorIndexOfWindSpeed);
        final int _tmpVisibility;
        _tmpVisibility = _cursor.getInt(_cursorIndexOfVisibility);
        final int _tmpSunrise;
        _tmpSunrise = _cursor.getInt(_cursorIndexOfSunrise);
        final int _tmpSunset;
        _tmpSunset = _cursor.getInt(_cursorIndexOfSunset);
        final int _tmpWeather_state_id;
        _tmpWeather_state_id = _cursor.getInt(_cursorIndexOfWeatherStateId);
        _item = new Hourly(_tmpUid,_tmpLocationId,_tmpLat,_tmpLon,_tmpTime,_tmpTime_zone,_tmpWeather_state,_tmpWeather_state_day,_tmpTemp,_tmpHumidity,_tmpWind_speed,_tmpVisibility,_tmpSunrise,_tmpSunset,_tmpWeather_state_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  /**
   * Returns every stored location in no fixed order, and an empty table gives an empty list.
   */
  @Override
  public List<LocationModel> getAllLocations() {
    final String _sql = "SELECT * FROM locations";
    final w0_2 _statement = w0_2.f(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = b_2.e(_cursor, "uid");
      final int _cursorIndexOfCountry = b_2.e(_cursor, "country");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLon = b_2.e(_cursor, "lon");
      final int _cursorIndexOfIsCurrent = b_2.e(_cursor, "is_current");
      final int _cursorIndexOfState = b_2.e(_cursor, "state");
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
        // same position the insert fills from value.d().
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfName);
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
        _item = new LocationModel(_tmpUid,_tmpCountry,_tmpAddress,_tmpLat,_tmpLon,_tmpIs_current,_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  /**
   * Returns null when no row has this uid or when id is null.
   */
  @Override
  public LocationModel getLocation(final Long id) {
    final String _sql = "SELECT * FROM locations WHERE uid =?";
    final w0_2 _statement = w0_2.f(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.f0(_argIndex);
    } else {
      _statement.I(_argIndex, id);
    }
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = b_2.e(_cursor, "uid");
      final int _cursorIndexOfCountry = b_2.e(_cursor, "country");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLon = b_2.e(_cursor, "lon");
      final int _cursorIndexOfIsCurrent = b_2.e(_cursor, "is_current");
      final int _cursorIndexOfState = b_2.e(_cursor, "state");
      final LocationModel _result;
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfName);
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
        _result = new LocationModel(_tmpUid,_tmpCountry,_tmpAddress,_tmpLat,_tmpLon,_tmpIs_current,_tmpState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  /**
   * The uid 1 is fixed in the query, so this returns whichever row holds uid 1 regardless of its
   * is_current value. It returns null if no such row exists.
   */
  @Override
  public LocationModel getCurrentLocation() {
    final String _sql = "SELECT * FROM locations WHERE uid = 1";
    final w0_2 _statement = w0_2.f(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = b_2.e(_cursor, "uid");
      final int _cursorIndexOfCountry = b_2.e(_cursor, "country");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLon = b_2.e(_cursor, "lon");
      final int _cursorIndexOfIsCurrent = b_2.e(_cursor, "is_current");
      final int _cursorIndexOfState = b_2.e(_cursor, "state");
      final LocationModel _result;
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfName);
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
        _result = new LocationModel(_tmpUid,_tmpCountry,_tmpAddress,_tmpLat,_tmpLon,_tmpIs_current,_tmpState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  /**
   * Returns an empty list because every field is bound and read as a plain long, double, int or
   * String, with booleans stored as 1 or 0, so no conversion types are named.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
