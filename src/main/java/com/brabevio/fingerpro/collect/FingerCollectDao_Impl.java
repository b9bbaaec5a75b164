/*
 * Maps FingerCollectBean objects to and from rows of the SQLite table finger_collect_table through
 * the Room runtime, using seventeen columns. The constructor sets up one insertion adapter and
 * three reusable delete statements, all tied to the same RoomDatabase. Each write method acquires
 * its statement, runs it inside a transaction and then hands it back. Each read method borrows a
 * pooled RoomSQLiteQuery, binds its arguments, runs it and builds a new bean from each cursor row,
 * column by column. Booleans are stored as 1 or 0 and nullable strings as SQL NULL, so the insert
 * binding and the four readers must agree on the same column layout.
 */
package com.brabevio.fingerpro.collect;

import android.database.Cursor;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class FingerCollectDao_Impl implements FingerCollectDao {
  // Database handle shared by the adapter, the three delete statements and every query below; all
  // reads and writes go through it, so they share its transaction state on the calling thread.
  private final RoomDatabase __db;

  // Writes one bean per insert call, using the SQL text and bind order defined in the constructor.
  private final EntityInsertionAdapter<FingerCollectBean> __insertionAdapterOfFingerCollectBean;

  // Reusable statement for deleting rows that match one traceId; acquired and released around each
  // deleteByTraceId call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTraceId;

  // Reusable statement for deleting rows older than a cutoff; shares its predicate with
  // queryByTime.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTime;

  // Reusable statement with no parameters that empties the table.
  private final SharedSQLiteStatement __preparedStmtOfClearAllData;

  // Only supplies the SQL text and binding logic for each statement; the statements themselves are
  // handed out later, when a method calls insert or acquire.
  public FingerCollectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFingerCollectBean = new EntityInsertionAdapter<FingerCollectBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that would break a key or unique constraint deletes the
        // conflicting row and writes the new one instead of failing. The seventeen placeholders
        // are numbered 1 to 17 in the order of this column list, and bind below relies on that
        // exact order.
        return "INSERT OR REPLACE INTO `finger_collect_table` (`traceId`,`globalId`,`type`,`logPath`,`ldBmp1`,`ldBmp2`,`hdBmp`,`apiKey`,`deviceId`,`createTime`,`done`,`appmode`,`tryCount`,`tryTotalCount`,`tryLastTime`,`freeze`,`endTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders of the insert from one bean. Each index must stay in step with the
      // column list above; for example type is the third column, so it goes to index 3. Adding or
      // reordering a column means shifting every later index.
      @Override
      public void bind(SupportSQLiteStatement stmt, FingerCollectBean value) {
        // Nullable string fields are written as SQL NULL rather than an empty string, so a reader
        // gets null back, not "".
        if (value.getTraceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTraceId());
        }
        if (value.getGlobalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGlobalId());
        }
        // Primitive fields cannot be null, so they are bound directly with no null check; ints
        // widen to long without loss.
        stmt.bindLong(3, value.getType());
        if (value.getLogPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogPath());
        }
        if (value.getLdBmp1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLdBmp1());
        }
        if (value.getLdBmp2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLdBmp2());
        }
        if (value.getHdBmp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHdBmp());
        }
        if (value.getApiKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getApiKey());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceId());
        }
        // createTime is the value that deleteByTime, queryByTime and the ordering in
        // getFinishFingerCollect compare against.
        stmt.bindLong(10, value.getCreateTime());
        final int _tmp;
        // SQLite has no boolean type, so done is stored as 1 for true and 0 for false; readers
        // treat any non-zero value as true.
        _tmp = value.getDone() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, value.getAppmode());
        stmt.bindLong(13, value.getTryCount());
        stmt.bindLong(14, value.getTryTotalCount());
        stmt.bindLong(15, value.getTryLastTime());
        final int _tmp_1;
        // freeze uses the same 1/0 encoding as done.
        _tmp_1 = value.getFreeze() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        // endTime fills the last placeholder, 17, which must match the seventeenth column in the
        // INSERT list.
        stmt.bindLong(17, value.getEndTime());
      }
    };
    this.__preparedStmtOfDeleteByTraceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null traceId is bound as NULL, and in SQL NULL = NULL is not true, so that call
        // removes no rows.
        final String _query = "DELETE  FROM finger_collect_table where traceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict: with a cutoff of 1000, a row with createTime 999 is removed
        // but one with exactly 1000 is kept.
        final String _query = "DELETE  FROM finger_collect_table where createTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed in one statement.
        final String _query = "DELETE FROM finger_collect_table";
        return _query;
      }
    };
  }

  // The bean's columns are all strings, ints, longs or booleans, which Room maps without help, so
  // no type converter classes are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts or replaces one row inside its own transaction; the name is kept as declared in
  // FingerCollectDao.
  @Override
  public void insertLearnWord(final FingerCollectBean appModule) {
    // Fails at once if the thread is inside a suspending Room transaction, rather than mixing a
    // blocking write into it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row that clashes with an existing one on a key or unique constraint is replaced, not
      // duplicated.
      __insertionAdapterOfFingerCollectBean.insert(appModule);
      // Marks the transaction as committed; if insert throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is always closed and the database is
      // not left locked mid-transaction.
      __db.endTransaction();
    }
  }

  // Deletes every row whose traceId equals the argument, inside a transaction. The count of
  // deleted rows is not returned, so callers cannot tell whether anything matched.
  @Override
  public void deleteByTraceId(final String traceId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only after it
    // ends, so no other call can rebind it while this delete runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTraceId.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the only argument. A null traceId binds NULL and matches nothing, as noted
    // on the query text.
    if (traceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, traceId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of affected rows, which is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to its holder so the next deleteByTraceId can reuse it; skipping
      // this would force a new statement each time.
      __preparedStmtOfDeleteByTraceId.release(_stmt);
    }
  }

  // Removes all rows created strictly before the given time, using the same acquire, bind,
  // transaction and release pattern as deleteByTraceId. Zero or a negative cutoff removes nothing
  // unless rows hold values below it.
  @Override
  public void deleteByTime(final long createTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTime.acquire();
    int _argIndex = 1;
    // The cutoff is a primitive long, so no null branch is needed.
    _stmt.bindLong(_argIndex, createTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTime.release(_stmt);
    }
  }

  // Empties the whole table in one transaction; no argument is bound because the statement has no
  // placeholders.
  @Override
  public void clearAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllData.release(_stmt);
    }
  }

  // Looks up one row by traceId and done flag and returns a new bean, or null when nothing
  // matches. A null traceId binds NULL and so always yields null.
  @Override
  public FingerCollectBean getFingerCollectByTraceId(final String traceId, final boolean done) {
    final String _sql = "SELECT * FROM finger_collect_table where traceId=? and done=?";
    // Takes a query object from Room's shared pool, sized for two bound arguments; it must be
    // released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (traceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, traceId);
    }
    _argIndex = 2;
    final int _tmp;
    // The flag is encoded as 1 or 0 to match how the insert stored it. A row whose done column
    // holds some other non-zero value, such as 2, would not match either true or false here.
    _tmp = done ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor
    // stays live until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before any row is read, so a schema without
      // one of these columns throws here rather than returning wrong values.
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLogPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logPath");
      final int _cursorIndexOfLdBmp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ldBmp1");
      final int _cursorIndexOfLdBmp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ldBmp2");
      final int _cursorIndexOfHdBmp = CursorUtil.getColumnIndexOrThrow(_cursor, "hdBmp");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
      final int _cursorIndexOfAppmode = CursorUtil.getColumnIndexOrThrow(_cursor, "appmode");
      final int _cursorIndexOfTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tryCount");
      final int _cursorIndexOfTryTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tryTotalCount");
      final int _cursorIndexOfTryLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tryLastTime");
      final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final FingerCollectBean _result;
      // Only the first row is read. Without an ORDER BY, if several rows match, which one comes
      // first is up to SQLite.
      if(_cursor.moveToFirst()) {
        final String _tmpTraceId;
        // Each nullable text column is checked for NULL first so the bean gets a real null,
        // matching what bind wrote.
        if (_cursor.isNull(_cursorIndexOfTraceId)) {
          _tmpTraceId = null;
        } else {
          _tmpTraceId = _cursor.getString(_cursorIndexOfTraceId);
        }
        final String _tmpGlobalId;
        if (_cursor.isNull(_cursorIndexOfGlobalId)) {
          _tmpGlobalId = null;
        } else {
          _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpLogPath;
        if (_cursor.isNull(_cursorIndexOfLogPath)) {
          _tmpLogPath = null;
        } else {
          _tmpLogPath = _cursor.getString(_cursorIndexOfLogPath);
        }
        final String _tmpLdBmp1;
        if (_cursor.isNull(_cursorIndexOfLdBmp1)) {
          _tmpLdBmp1 = null;
        } else {
          _tmpLdBmp1 = _cursor.getString(_cursorIndexOfLdBmp1);
        }
        final String _tmpLdBmp2;
        if (_cursor.isNull(_cursorIndexOfLdBmp2)) {
          _tmpLdBmp2 = null;
        } else {
          _tmpLdBmp2 = _cursor.getString(_cursorIndexOfLdBmp2);
        }
        final String _tmpHdBmp;
        if (_cursor.isNull(_cursorIndexOfHdBmp)) {
          _tmpHdBmp = null;
        } else {
          _tmpHdBmp = _cursor.getString(_cursorIndexOfHdBmp);
        }
        final String _tmpApiKey;
        if (_cursor.isNull(_cursorIndexOfApiKey)) {
          _tmpApiKey = null;
        } else {
          _tmpApiKey = _cursor.getString(_cursorIndexOfApiKey);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final boolean _tmpDone;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDone);
        // Any non-zero stored value counts as true: 1 gives true, 0 gives false.
        _tmpDone = _tmp_1 != 0;
        final int _tmpAppmode;
        _tmpAppmode = _cursor.getInt(_cursorIndexOfAppmode);
        final int _tmpTryCount;
        _tmpTryCount = _cursor.getInt(_cursorIndexOfTryCount);
        final int _tmpTryTotalCount;
        _tmpTryTotalCount = _cursor.getInt(_cursorIndexOfTryTotalCount);
        final long _tmpTryLastTime;
        _tmpTryLastTime = _cursor.getLong(_cursorIndexOfTryLastTime);
        final boolean _tmpFreeze;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFreeze);
        _tmpFreeze = _tmp_2 != 0;
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        // The constructor takes its arguments by position, in the same order as the table columns.
        // Two String fields swapped here would still compile but fill the wrong fields, so this
        // order must match the bean's constructor exactly.
        _result = new FingerCollectBean(_tmpTraceId,_tmpGlobalId,_tmpType,_tmpLogPath,_tmpLdBmp1,_tmpLdBmp2,_tmpHdBmp,_tmpApiKey,_tmpDeviceId,_tmpCreateTime,_tmpDone,_tmpAppmode,_tmpTryCount,_tmpTryTotalCount,_tmpTryLastTime,_tmpFreeze,_tmpEndTime);
      } else {
        // No matching row gives null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Same lookup as getFingerCollectByTraceId but without the done filter, so it returns the first
  // row for that traceId whatever its done state, or null if there is none.
  @Override
  public FingerCollectBean getFingerCollectByTraceId2(final String traceId) {
    final String _sql = "SELECT * FROM finger_collect_table where traceId=?";
    // Pooled query sized for one bound argument, the traceId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (traceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, traceId);
    }
    __db.assertNotSuspendingTransaction();
    // Live cursor, no copy and no cancellation signal, as in the other readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLogPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logPath");
      final int _cursorIndexOfLdBmp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ldBmp1");
      final int _cursorIndexOfLdBmp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ldBmp2");
      final int _cursorIndexOfHdBmp = CursorUtil.getColumnIndexOrThrow(_cursor, "hdBmp");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
      final int _cursorIndexOfAppmode = CursorUtil.getColumnIndexOrThrow(_cursor, "appmode");
      final int _cursorIndexOfTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tryCount");
      final int _cursorIndexOfTryTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tryTotalCount");
      final int _cursorIndexOfTryLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tryLastTime");
      final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final FingerCollectBean _result;
      // Reads only the first matching row; the order among several rows with this traceId is up to
      // SQLite.
      if(_cursor.moveToFirst()) {
        final String _tmpTraceId;
        if (_cursor.isNull(_cursorIndexOfTraceId)) {
          _tmpTraceId = null;
        } else {
          _tmpTraceId = _cursor.getString(_cursorIndexOfTraceId);
        }
        final String _tmpGlobalId;
        if (_cursor.isNull(_cursorIndexOfGlobalId)) {
          _tmpGlobalId = null;
        } else {
          _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpLogPath;
        if (_cursor.isNull(_cursorIndexOfLogPath)) {
          _tmpLogPath = null;
        } else {
          _tmpLogPath = _cursor.getString(_cursorIndexOfLogPath);
        }
        final String _tmpLdBmp1;
        if (_cursor.isNull(_cursorIndexOfLdBmp1)) {
          _tmpLdBmp1 = null;
        } else {
          _tmpLdBmp1 = _cursor.getString(_cursorIndexOfLdBmp1);
        }
        final String _tmpLdBmp2;
        if (_cursor.isNull(_cursorIndexOfLdBmp2)) {
          _tmpLdBmp2 = null;
        } else {
          _tmpLdBmp2 = _cursor.getString(_cursorIndexOfLdBmp2);
        }
        final String _tmpHdBmp;
        if (_cursor.isNull(_cursorIndexOfHdBmp)) {
          _tmpHdBmp = null;
        } else {
          _tmpHdBmp = _cursor.getString(_cursorIndexOfHdBmp);
        }
        final String _tmpApiKey;
        if (_cursor.isNull(_cursorIndexOfApiKey)) {
          _tmpApiKey = null;
        } else {
          _tmpApiKey = _cursor.getString(_cursorIndexOfApiKey);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final boolean _tmpDone;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDone);
        // Stored 1 or any other non-zero value becomes true.
        _tmpDone = _tmp != 0;
        final int _tmpAppmode;
        _tmpAppmode = _cursor.getInt(_cursorIndexOfAppmode);
        final int _tmpTryCount;
        _tmpTryCount = _cursor.getInt(_cursorIndexOfTryCount);
        final int _tmpTryTotalCount;
        _tmpTryTotalCount = _cursor.getInt(_cursorIndexOfTryTotalCount);
        final long _tmpTryLastTime;
        _tmpTryLastTime = _cursor.getLong(_cursorIndexOfTryLastTime);
        final boolean _tmpFreeze;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFreeze);
        _tmpFreeze = _tmp_1 != 0;
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _result = new FingerCollectBean(_tmpTraceId,_tmpGlobalId,_tmpType,_tmpLogPath,_tmpLdBmp1,_tmpLdBmp2,_tmpHdBmp,_tmpApiKey,_tmpDeviceId,_tmpCreateTime,_tmpDone,_tmpAppmode,_tmpTryCount,_tmpTryTotalCount,_tmpTryLastTime,_tmpFreeze,_tmpEndTime);
      } else {
        // No row for this traceId gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose done flag matches the argument, oldest createTime first.
  @Override
  public List<FingerCollectBean> getFinishFingerCollect(final boolean done) {
    // Ascending order puts the smallest createTime first; rows with equal createTime come out in
    // an order SQLite chooses.
    final String _sql = "SELECT * FROM finger_collect_table where done=? order by createTime asc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = done ? 1 : 0;
    // The flag is bound as 1 or 0, the same encoding the insert uses.
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLogPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logPath");
      final int _cursorIndexOfLdBmp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ldBmp1");
      final int _cursorIndexOfLdBmp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ldBmp2");
      final int _cursorIndexOfHdBmp = CursorUtil.getColumnIndexOrThrow(_cursor, "hdBmp");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
      final int _cursorIndexOfAppmode = CursorUtil.getColumnIndexOrThrow(_cursor, "appmode");
      final int _cursorIndexOfTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tryCount");
      final int _cursorIndexOfTryTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tryTotalCount");
      final int _cursorIndexOfTryLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tryLastTime");
      final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      // The list is sized to the row count up front. With no matching rows the method returns an
      // empty list, never null.
      final List<FingerCollectBean> _result = new ArrayList<FingerCollectBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and stops the loop
      // once the rows run out.
      while(_cursor.moveToNext()) {
        final FingerCollectBean _item;
        final String _tmpTraceId;
        if (_cursor.isNull(_cursorIndexOfTraceId)) {
          _tmpTraceId = null;
        } else {
          _tmpTraceId = _cursor.getString(_cursorIndexOfTraceId);
        }
        final String _tmpGlobalId;
        if (_cursor.isNull(_cursorIndexOfGlobalId)) {
          _tmpGlobalId = null;
        } else {
          _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpLogPath;
        if (_cursor.isNull(_cursorIndexOfLogPath)) {
          _tmpLogPath = null;
        } else {
          _tmpLogPath = _cursor.getString(_cursorIndexOfLogPath);
        }
        final String _tmpLdBmp1;
        if (_cursor.isNull(_cursorIndexOfLdBmp1)) {
          _tmpLdBmp1 = null;
        } else {
          _tmpLdBmp1 = _cursor.getString(_cursorIndexOfLdBmp1);
        }
        final String _tmpLdBmp2;
        if (_cursor.isNull(_cursorIndexOfLdBmp2)) {
          _tmpLdBmp2 = null;
        } else {
          _tmpLdBmp2 = _cursor.getString(_cursorIndexOfLdBmp2);
        }
        final String _tmpHdBmp;
        if (_cursor.isNull(_cursorIndexOfHdBmp)) {
          _tmpHdBmp = null;
        } else {
          _tmpHdBmp = _cursor.getString(_cursorIndexOfHdBmp);
        }
        final String _tmpApiKey;
        if (_cursor.isNull(_cursorIndexOfApiKey)) {
          _tmpApiKey = null;
        } else {
          _tmpApiKey = _cursor.getString(_cursorIndexOfApiKey);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final boolean _tmpDone;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDone);
        // Non-zero means true, the reverse of the 1/0 encoding in bind.
        _tmpDone = _tmp_1 != 0;
        final int _tmpAppmode;
        _tmpAppmode = _cursor.getInt(_cursorIndexOfAppmode);
        final int _tmpTryCount;
        _tmpTryCount = _cursor.getInt(_cursorIndexOfTryCount);
        final int _tmpTryTotalCount;
        _tmpTryTotalCount = _cursor.getInt(_cursorIndexOfTryTotalCount);
        final long _tmpTryLastTime;
        _tmpTryLastTime = _cursor.getLong(_cursorIndexOfTryLastTime);
        final boolean _tmpFreeze;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFreeze);
        _tmpFreeze = _tmp_2 != 0;
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        // Arguments in the bean's constructor order; see the note in getFingerCollectByTraceId.
        _item = new FingerCollectBean(_tmpTraceId,_tmpGlobalId,_tmpType,_tmpLogPath,_tmpLdBmp1,_tmpLdBmp2,_tmpHdBmp,_tmpApiKey,_tmpDeviceId,_tmpCreateTime,_tmpDone,_tmpAppmode,_tmpTryCount,_tmpTryTotalCount,_tmpTryLastTime,_tmpFreeze,_tmpEndTime);
        // Rows are added in cursor order, which keeps the ascending createTime order of the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the pooled query after the cursor is closed lets later queries reuse it.
      _statement.release();
    }
  }

  // Returns every row created strictly before the cutoff. The predicate is the same as
  // deleteByTime's, so with no writes in between it returns exactly the rows that deleteByTime
  // would remove.
  @Override
  public List<FingerCollectBean> queryByTime(final long createTime) {
    // No ORDER BY, so callers should not rely on the order of the returned list.
    final String _sql = "SELECT * FROM finger_collect_table where createTime < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The cutoff is a primitive long and is bound directly to the only placeholder.
    _statement.bindLong(_argIndex, createTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLogPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logPath");
      final int _cursorIndexOfLdBmp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ldBmp1");
      final int _cursorIndexOfLdBmp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ldBmp2");
      final int _cursorIndexOfHdBmp = CursorUtil.getColumnIndexOrThrow(_cursor, "hdBmp");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
      final int _cursorIndexOfAppmode = CursorUtil.getColumnIndexOrThrow(_cursor, "appmode");
      final int _cursorIndexOfTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tryCount");
      final int _cursorIndexOfTryTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tryTotalCount");
      final int _cursorIndexOfTryLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tryLastTime");
      final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      // Sized to the row count; an empty result gives an empty list, not null.
      final List<FingerCollectBean> _result = new ArrayList<FingerCollectBean>(_cursor.getCount());
      // Visits each row once, building a fresh bean per row.
      while(_cursor.moveToNext()) {
        final FingerCollectBean _item;
        final String _tmpTraceId;
        if (_cursor.isNull(_cursorIndexOfTraceId)) {
          _tmpTraceId = null;
        } else {
          _tmpTraceId = _cursor.getString(_cursorIndexOfTraceId);
        }
        final String _tmpGlobalId;
        if (_cursor.isNull(_cursorIndexOfGlobalId)) {
          _tmpGlobalId = null;
        } else {
          _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpLogPath;
        if (_cursor.isNull(_cursorIndexOfLogPath)) {
          _tmpLogPath = null;
        } else {
          _tmpLogPath = _cursor.getString(_cursorIndexOfLogPath);
        }
        final String _tmpLdBmp1;
        if (_cursor.isNull(_cursorIndexOfLdBmp1)) {
          _tmpLdBmp1 = null;
        } else {
          _tmpLdBmp1 = _cursor.getString(_cursorIndexOfLdBmp1);
        }
        final String _tmpLdBmp2;
        if (_cursor.isNull(_cursorIndexOfLdBmp2)) {
          _tmpLdBmp2 = null;
        } else {
          _tmpLdBmp2 = _cursor.getString(_cursorIndexOfLdBmp2);
        }
        final String _tmpHdBmp;
        if (_cursor.isNull(_cursorIndexOfHdBmp)) {
          _tmpHdBmp = null;
        } else {
          _tmpHdBmp = _cursor.getString(_cursorIndexOfHdBmp);
        }
        final String _tmpApiKey;
        if (_cursor.isNull(_cursorIndexOfApiKey)) {
          _tmpApiKey = null;
        } else {
          _tmpApiKey = _cursor.getString(_cursorIndexOfApiKey);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final boolean _tmpDone;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDone);
        // Non-zero stored values map to true.
        _tmpDone = _tmp != 0;
        final int _tmpAppmode;
        _tmpAppmode = _cursor.getInt(_cursorIndexOfAppmode);
        final int _tmpTryCount;
        _tmpTryCount = _cursor.getInt(_cursorIndexOfTryCount);
        final int _tmpTryTotalCount;
        _tmpTryTotalCount = _cursor.getInt(_cursorIndexOfTryTotalCount);
        final long _tmpTryLastTime;
        _tmpTryLastTime = _cursor.getLong(_cursorIndexOfTryLastTime);
        final boolean _tmpFreeze;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFreeze);
        _tmpFreeze = _tmp_1 != 0;
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item = new FingerCollectBean(_tmpTraceId,_tmpGlobalId,_tmpType,_tmpLogPath,_tmpLdBmp1,_tmpLdBmp2,_tmpHdBmp,_tmpApiKey,_tmpDeviceId,_tmpCreateTime,_tmpDone,_tmpAppmode,_tmpTryCount,_tmpTryTotalCount,_tmpTryLastTime,_tmpFreeze,_tmpEndTime);
        // Each bean is added as built, so the list follows the cursor's order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and pooled query are always released, even if building a bean throws partway
      // through the rows.
      _cursor.close();
      _statement.release();
    }
  }
}
