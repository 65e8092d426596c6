/*
 * Carries out AgentDao's reads and writes on the `agent` table through the RoomDatabase passed in.
 * Inserts and updates use two statement adapters that are built once in the constructor and run
 * inside a transaction. Both queries acquire a pooled RoomSQLiteQuery and map each cursor row to a
 * DbAgent by looking up column positions by name. They close the cursor and release the query in
 * finally.
 */
package com.fensanix.sdk.db.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.fensanix.sdk.db.entities.DbAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgentDao_Impl implements AgentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbAgent> __insertionAdapterOfDbAgent;

  private final EntityDeletionOrUpdateAdapter<DbAgent> __updateAdapterOfDbAgent;

  public AgentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR IGNORE makes SQLite skip a conflicting row without an error. An existing id, or a null in
    // one of the NOT NULL text columns, leaves the table unchanged.
    this.__insertionAdapterOfDbAgent = new EntityInsertionAdapter<DbAgent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `agent` (`id`,`name`,`title`,`photo`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DbAgent value) {
        // Parameters follow the query's column order: 1 id, 2 name, 3 title, 4 photo. A null
        // string is bound as SQL NULL.
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        if (value.getPhoto() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPhoto());
        }
      }
    };
    this.__updateAdapterOfDbAgent = new EntityDeletionOrUpdateAdapter<DbAgent>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by id, and id is set to the same value, so the key stays unchanged.
        // If no row has that id, nothing is written. OR ABORT turns a constraint failure into an
        // exception.
        return "UPDATE OR ABORT `agent` SET `id` = ?,`name` = ?,`title` = ?,`photo` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DbAgent value) {
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        if (value.getPhoto() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPhoto());
        }
        // The fifth parameter feeds WHERE. For id 7 the statement becomes SET `id` = 7, ... WHERE
        // `id` = 7.
        statement.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insert(final DbAgent agent) {
    // Fails fast if called from within a suspending transaction. If insert throws before
    // setTransactionSuccessful, endTransaction in finally rolls the transaction back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbAgent.insert(agent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DbAgent agent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, and that number is dropped here, so callers
      // cannot tell whether any row matched.
      __updateAdapterOfDbAgent.handle(agent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DbAgent> getAgents() {
    final String _sql = "SELECT * FROM agent";
    // A pooled query with no arguments. It must be released only after the cursor that reads from
    // it is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name because SELECT * leaves column order to the table. A
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      // Sized from the row count. An empty table returns an empty list, never null.
      final List<DbAgent> _result = new ArrayList<DbAgent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbAgent _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        _item = new DbAgent(_tmpId,_tmpName,_tmpTitle,_tmpPhoto);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DbAgent findAgentById(final long id) {
    final String _sql = "SELECT * FROM agent WHERE id = ?";
    // One argument slot, filled at position 1 with the requested id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final DbAgent _result;
      // Only the first row is read. id is the primary key, so at most one row matches. No match
      // returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        _result = new DbAgent(_tmpId,_tmpName,_tmpTitle,_tmpPhoto);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
