// Made by Room's annotation processor (androidx.room:room-compiler 2.6.1, run over the compiled AppKVCacheDb,
// AppKVDbEntity and KvCacheDao); the build runs no Room processor, so make it again when those change.
package app.kvcache;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quarinex.component.util.cache.AppKVDbEntity;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class KvCacheDao_Impl implements KvCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppKVDbEntity> __insertionAdapterOfAppKVDbEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFile;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public KvCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppKVDbEntity = new EntityInsertionAdapter<AppKVDbEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `kv_cache` (`cacheKey`,`cacheValue`,`cacheFileName`,`cacheAccount`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppKVDbEntity entity) {
        if (entity.getCacheKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCacheKey());
        }
        if (entity.getCacheValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCacheValue());
        }
        if (entity.getCacheFileName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCacheFileName());
        }
        if (entity.getCacheAccount() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCacheAccount());
        }
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM kv_cache WHERE cacheKey = ? AND cacheFileName = ? AND cacheAccount = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM kv_cache WHERE cacheFileName = ? AND cacheAccount = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM kv_cache";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AppKVDbEntity cache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAppKVDbEntity.insertAndReturnId(cache);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByKey(final String fileName, final String cacheKey, final String account) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    int _argIndex = 1;
    if (cacheKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cacheKey);
    }
    _argIndex = 2;
    if (fileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileName);
    }
    _argIndex = 3;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public int deleteByFile(final String fileName, final String account) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFile.acquire();
    int _argIndex = 1;
    if (fileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileName);
    }
    _argIndex = 2;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByFile.release(_stmt);
    }
  }

  @Override
  public int removeAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public int countByKey(final String fileName, final String cacheKey, final String account) {
    final String _sql = "SELECT COUNT(cacheKey) FROM kv_cache WHERE cacheKey = ? AND cacheFileName = ? AND cacheAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (cacheKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cacheKey);
    }
    _argIndex = 2;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    _argIndex = 3;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String queryValue(final String fileName, final String cacheKey, final String account) {
    final String _sql = "SELECT cacheValue FROM kv_cache WHERE cacheKey = ? AND cacheFileName = ? AND cacheAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (cacheKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cacheKey);
    }
    _argIndex = 2;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    _argIndex = 3;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public List<AppKVDbEntity> queryByFile(final String fileName, final String account) {
    final String _sql = "SELECT * FROM kv_cache WHERE cacheFileName = ? AND cacheAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    _argIndex = 2;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
      final int _cursorIndexOfCacheValue = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheValue");
      final int _cursorIndexOfCacheFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheFileName");
      final int _cursorIndexOfCacheAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheAccount");
      final List<AppKVDbEntity> _result = new ArrayList<AppKVDbEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppKVDbEntity _item;
        final String _tmpCacheKey;
        if (_cursor.isNull(_cursorIndexOfCacheKey)) {
          _tmpCacheKey = null;
        } else {
          _tmpCacheKey = _cursor.getString(_cursorIndexOfCacheKey);
        }
        final String _tmpCacheValue;
        if (_cursor.isNull(_cursorIndexOfCacheValue)) {
          _tmpCacheValue = null;
        } else {
          _tmpCacheValue = _cursor.getString(_cursorIndexOfCacheValue);
        }
        final String _tmpCacheFileName;
        if (_cursor.isNull(_cursorIndexOfCacheFileName)) {
          _tmpCacheFileName = null;
        } else {
          _tmpCacheFileName = _cursor.getString(_cursorIndexOfCacheFileName);
        }
        final String _tmpCacheAccount;
        if (_cursor.isNull(_cursorIndexOfCacheAccount)) {
          _tmpCacheAccount = null;
        } else {
          _tmpCacheAccount = _cursor.getString(_cursorIndexOfCacheAccount);
        }
        _item = new AppKVDbEntity(_tmpCacheKey,_tmpCacheValue,_tmpCacheFileName,_tmpCacheAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppKVDbEntity> queryByAccount(final String account) {
    final String _sql = "SELECT * FROM kv_cache WHERE cacheAccount = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
      final int _cursorIndexOfCacheValue = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheValue");
      final int _cursorIndexOfCacheFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheFileName");
      final int _cursorIndexOfCacheAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheAccount");
      final List<AppKVDbEntity> _result = new ArrayList<AppKVDbEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppKVDbEntity _item;
        final String _tmpCacheKey;
        if (_cursor.isNull(_cursorIndexOfCacheKey)) {
          _tmpCacheKey = null;
        } else {
          _tmpCacheKey = _cursor.getString(_cursorIndexOfCacheKey);
        }
        final String _tmpCacheValue;
        if (_cursor.isNull(_cursorIndexOfCacheValue)) {
          _tmpCacheValue = null;
        } else {
          _tmpCacheValue = _cursor.getString(_cursorIndexOfCacheValue);
        }
        final String _tmpCacheFileName;
        if (_cursor.isNull(_cursorIndexOfCacheFileName)) {
          _tmpCacheFileName = null;
        } else {
          _tmpCacheFileName = _cursor.getString(_cursorIndexOfCacheFileName);
        }
        final String _tmpCacheAccount;
        if (_cursor.isNull(_cursorIndexOfCacheAccount)) {
          _tmpCacheAccount = null;
        } else {
          _tmpCacheAccount = _cursor.getString(_cursorIndexOfCacheAccount);
        }
        _item = new AppKVDbEntity(_tmpCacheKey,_tmpCacheValue,_tmpCacheFileName,_tmpCacheAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
