/*
 * Runs QaDao's single query against the Room database it is given. It binds the id, reads each row
 * of qa_question into a QaQuestion and returns them in a list.
 */
package dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.b.w.mobile.ui.qa.db.QaQuestion;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The Room implementation of QaDao (QADatabase_Impl names it ApiResponse); hand-written in the
// shape of room-compiler 2.6.1 output, as no annotation processing runs in this build.
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApiResponse implements QaDao {
  private final RoomDatabase __db;

  public ApiResponse(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<QaQuestion> findById(final int id) {
    final String _sql = "SELECT * FROM qa_question WHERE id = ?";
    // Takes a pooled statement sized for one argument; the release in the finally block hands it
    // back even when reading fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // This is a blocking query, so Room rejects the call when it is made inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal and no cursor copy: the cursor is read directly and closed in the
    // finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfAnswerCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_correct");
      final int _cursorIndexOfAnswerIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_incorrect");
      // With id as the primary key, the list holds zero or one question. No match gives an empty
      // list, which firstOrNull in the view model turns into null.
      final List<QaQuestion> _result = new ArrayList<QaQuestion>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QaQuestion _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpAnswerCorrect;
        if (_cursor.isNull(_cursorIndexOfAnswerCorrect)) {
          _tmpAnswerCorrect = null;
        } else {
          _tmpAnswerCorrect = _cursor.getString(_cursorIndexOfAnswerCorrect);
        }
        final String _tmpAnswerIncorrect;
        if (_cursor.isNull(_cursorIndexOfAnswerIncorrect)) {
          _tmpAnswerIncorrect = null;
        } else {
          _tmpAnswerIncorrect = _cursor.getString(_cursorIndexOfAnswerIncorrect);
        }
        _item = new QaQuestion(_tmpId,_tmpQuestion,_tmpAnswerCorrect,_tmpAnswerIncorrect);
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
    // No type converters are needed, as every column maps to an Int or a String.
    return Collections.emptyList();
  }
}
