package weather.widget.radar.storm.live.local.temperature.forecast.settings;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import weather.widget.radar.storm.live.local.temperature.forecast.weather.LocationDataDB;

/**
 * Room's implementation of LocationDataRepository, in the form Room generates: saveLocation
 * writes the row with its own id, replacing the row that had it.
 */
public final class LocationDataRepository_Impl implements LocationDataRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationDataDB> __insertionAdapterOfLocationDataDB;

  public LocationDataRepository_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationDataDB = new EntityInsertionAdapter<LocationDataDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `LocationDataDB` (`id`,`latitude`,`longitude`,`city`,`country`,`loadState`,`fromGeoCoder`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final LocationDataDB entity) {
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        statement.bindString(4, entity.getCity());
        statement.bindString(5, entity.getCountry());
        statement.bindString(6, entity.getLoadState());
        final int _tmp = entity.getFromGeoCoder() ? 1 : 0;
        statement.bindLong(7, _tmp);
      }
    };
  }

  @Override
  public Object saveLocation(final LocationDataDB locationData, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocationDataDB.insert(locationData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
