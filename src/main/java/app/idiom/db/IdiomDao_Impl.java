/*
 * Looks up idiom_bank rows by id through Room. The id is bound to a pooled query, and each row's
 * id, first_word and second_word become one IdiomBank. Results come back in cursor order.
 */
package app.idiom.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// hand-maintained (shape of room-compiler 2.6.1 output); no annotation processing in this build
@SuppressWarnings({"unchecked", "deprecation"})
public final class IdiomDao_Impl implements IdiomDao {
  private final RoomDatabase __db;

  public IdiomDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<IdiomBank> findById(final int id) {
    final String _sql = "SELECT * FROM idiom_bank WHERE id=?";
    // Takes a pooled query with one argument slot; the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room's check that this blocking call does not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first_word");
      final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "second_word");
      // No matching rows gives an empty list, not null.
      final List<IdiomBank> _result = new ArrayList<IdiomBank>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final IdiomBank _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpFirst;
        _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
        final String _tmpSecond;
        _tmpSecond = _cursor.getString(_cursorIndexOfSecond);
        _item = new IdiomBank(_tmpId,_tmpFirst,_tmpSecond);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed for these columns.
    return Collections.emptyList();
  }
}
