/*
 * Reads and updates group_message rows through Room. updateMessageType sets one row's type to 6
 * with a shared prepared statement inside a transaction. Both queries go through __query, which
 * binds the id, reads seven columns by name and builds one GroupMessage per row, keeping NULL
 * values as null. Rows come back in cursor order, and no match gives an empty list.
 */
package app.message.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.chat.GroupMessage;
import java.lang.Class;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// hand-maintained (shape of room-compiler 2.6.1 output); no annotation processing in this build
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  // Created once per DAO. acquire and release hand out its compiled UPDATE, so repeated calls
  // reuse it instead of recompiling.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageType;

  public MessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateMessageType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The new type is fixed in the SQL; only the row id is bound.
        final String _query = "UPDATE group_message SET type=6 WHERE _id=?";
        return _query;
      }
    };
  }

  @Override
  public void updateMessageType(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins, and the outer finally releases it
    // even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      // The update is committed only when executeUpdateDelete returns normally. Otherwise
      // endTransaction runs without setTransactionSuccessful and rolls the update back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMessageType.release(_stmt);
    }
  }

  @Override
  public List<GroupMessage> getMessagesUpToId(final int id) {
    // Every row whose _id is at most id. For example, with rows 3, 5 and 8, id 5 returns rows 3
    // and 5. Without ORDER BY, SQLite decides the order.
    final String _sql = "SELECT * FROM group_message WHERE _id<=?";
    return __query(_sql, id);
  }

  @Override
  public List<GroupMessage> getMessageById(final int id) {
    // Returns a list, which is empty when no row has this _id.
    final String _sql = "SELECT * FROM group_message WHERE _id=?";
    return __query(_sql, id);
  }

  private List<GroupMessage> __query(final String _sql, final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so table column order does not matter. A missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "npc_face");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_text");
      final int _cursorIndexOfMessageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_url");
      final List<GroupMessage> _result = new ArrayList<GroupMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMessage _item;
        final Integer _tmpId;
        // Each column is checked for NULL first because getInt and getString alone cannot report
        // NULL. The value then stays null rather than becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpNext;
        if (_cursor.isNull(_cursorIndexOfNext)) {
          _tmpNext = null;
        } else {
          _tmpNext = _cursor.getInt(_cursorIndexOfNext);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpMessageUrl;
        if (_cursor.isNull(_cursorIndexOfMessageUrl)) {
          _tmpMessageUrl = null;
        } else {
          _tmpMessageUrl = _cursor.getString(_cursorIndexOfMessageUrl);
        }
        // Argument order must match GroupMessage's constructor, since most of these values share
        // the Integer or String type.
        _item = new GroupMessage(_tmpId,_tmpNext,_tmpType,_tmpName,_tmpAvatar,_tmpMessage,_tmpMessageUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even when mapping a row fails.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
