/*
 * Stores and reads WithdrawItem rows through Room, implementing WithdrawItemDao on top of one
 * RoomDatabase. The constructor builds three statement adapters once. Each adapter gets its SQL
 * from StringLookup.get and copies entity fields into numbered placeholders. insert, delete and
 * update are suspending calls: each runs its adapter inside an explicit transaction through
 * CoroutinesRoom.execute. getAllItems returns a Flow that runs its query again when the watched
 * table changes. getItemsByFlag is a blocking read filtered by one string argument, and both reads
 * turn cursor rows back into WithdrawItem objects with the same column-to-constructor mapping.
 */
package app.wallet;

import app.ad.report.StringLookup;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class PageCacheDaoImpl implements WithdrawItemDao {

    /**
     * The database shared by all three adapters and both queries; every transaction and cursor in
     * this class is opened on it.
     */
    public final RoomDatabase __db;
    /**
     * Binds only itemId, at placeholder 1, so no other field of the passed item reaches its
     * statement.
     */
    public final EntityDeletionOrUpdateAdapter<WithdrawItem> __deletionAdapterOfWithdrawItem;
    /**
     * Binds the ten column values at placeholders 1–10 and itemId again at 11, so its statement
     * needs eleven placeholders.
     */
    public final EntityDeletionOrUpdateAdapter<WithdrawItem> __updateAdapterOfWithdrawItem;
    /**
     * Binds ten values at placeholders 1–10 in the order itemId, count, cashVisible, label,
     * weight, needViewCount, novice, huge, mirage, fakeNovice.
     */
    public final EntityInsertionAdapter<WithdrawItem> __insertionAdapterOfWithdrawItem;

    /**
     * Each adapter is created once here and reused for every call, with its SQL fetched through
     * StringLookup.get when Room prepares the statement.
     */
    public PageCacheDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWithdrawItem = new EntityInsertionAdapter<WithdrawItem>(__db) {
            @Override
            public String createQuery() {
                // The returned statement must list its ten placeholders in the same order bind
                // fills them below, or values land in the wrong columns.
                return StringLookup.get("", "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WithdrawItem entity) {
                // Integer fields are widened to long because SupportSQLiteStatement binds integers
                // only as long.
                statement.bindLong(1, (long) entity.itemId);
                statement.bindLong(2, (long) entity.count);
                statement.bindLong(3, (long) entity.cashVisible);
                // A null label is bound as SQL NULL through bindNull rather than passed to
                // bindString.
                if (entity.label == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.label);
                }
                statement.bindLong(5, (long) entity.weight);
                statement.bindLong(6, (long) entity.needViewCount);
                // Booleans are stored as integers, for example novice true binds 1 and false binds
                // 0; the readers below map any nonzero value back to true.
                final int i1 = entity.novice ? 1 : 0;
                statement.bindLong(7, (long) i1);
                final int i2 = entity.huge ? 1 : 0;
                statement.bindLong(8, (long) i2);
                final int i3 = entity.mirage ? 1 : 0;
                statement.bindLong(9, (long) i3);
                final int i4 = entity.fakeNovice ? 1 : 0;
                statement.bindLong(10, (long) i4);
            }
        };
        this.__deletionAdapterOfWithdrawItem = new EntityDeletionOrUpdateAdapter<WithdrawItem>(__db) {
            @Override
            public String createQuery() {
                return StringLookup.get("", "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WithdrawItem entity) {
                // Only the key is bound, so deleting needs nothing from the item but a correct
                // itemId.
                statement.bindLong(1, (long) entity.itemId);
            }
        };
        this.__updateAdapterOfWithdrawItem = new EntityDeletionOrUpdateAdapter<WithdrawItem>(__db) {
            @Override
            public String createQuery() {
                return StringLookup.get("", "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WithdrawItem entity) {
                // Placeholders 1–10 follow the same order as the insertion adapter, so the update
                // statement must name its columns in that order too.
                statement.bindLong(1, (long) entity.itemId);
                statement.bindLong(2, (long) entity.count);
                statement.bindLong(3, (long) entity.cashVisible);
                if (entity.label == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.label);
                }
                statement.bindLong(5, (long) entity.weight);
                statement.bindLong(6, (long) entity.needViewCount);
                final int i5 = entity.novice ? 1 : 0;
                statement.bindLong(7, (long) i5);
                final int i6 = entity.huge ? 1 : 0;
                statement.bindLong(8, (long) i6);
                final int i7 = entity.mirage ? 1 : 0;
                statement.bindLong(9, (long) i7);
                final int i8 = entity.fakeNovice ? 1 : 0;
                statement.bindLong(10, (long) i8);
                // itemId is bound a second time as the eleventh parameter, for example an item
                // with itemId 7 binds 7 at both 1 and 11.
                statement.bindLong(11, (long) entity.itemId);
            }
        };
    }

    /**
     * CoroutinesRoom.execute with true runs the callable as a suspending call inside Room's
     * transaction handling and completes $completion with Unit.
     */
    @Override
    public Object insert(final WithdrawItem item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction means a throwing insert never reaches
                // setTransactionSuccessful, so endTransaction in finally rolls the write back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfWithdrawItem.insert(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * handle returns the number of rows affected, which is dropped here, so deleting an item with
     * no matching row finishes without error.
     */
    @Override
    public Object delete(final WithdrawItem item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Success is marked only after handle returns, so an exception here leaves the
                    // transaction unmarked and endTransaction rolls it back.
                    __deletionAdapterOfWithdrawItem.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * As with delete, an item whose statement matches no row changes nothing and still completes
     * normally, since handle's count is discarded.
     */
    @Override
    public Object update(final WithdrawItem item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfWithdrawItem.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * createFlow takes the table names in the String array and reruns call each time one of them
     * changes, emitting a fresh list per run.
     */
    @Override
    public Flow<List<WithdrawItem>> getAllItems() {
        StringLookup.get("", "");
        // The statement has zero arguments, and the one acquired here is reused for every emission
        // of the Flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringLookup.get("", ""), 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{StringLookup.get("", "")}, new Callable<List<WithdrawItem>>() {

            // The statement can't be released after each run because the Flow reuses it, so it is
            // returned to Room's pool only when this callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<WithdrawItem> call() throws Exception {
                // Runs without copying the cursor and without a cancellation signal; every run
                // opens a new cursor on the shared statement.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, and
                    // getColumnIndexOrThrow throws if a named column is missing from the result.
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
                    final int _cursorIndexOfCashVisible = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
                    final int _cursorIndexOfNeedViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
                    final int _cursorIndexOfNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
                    final int _cursorIndexOfHuge = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
                    final int _cursorIndexOfMirage = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
                    final int _cursorIndexOfFakeNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
                    // Capacity comes from the row count, and an empty result gives an empty list
                    // rather than null.
                    final List<WithdrawItem> _result = new ArrayList<WithdrawItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final WithdrawItem _item;
                        final int _tmpItemId;
                        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                        final int _tmpCount;
                        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        final int _tmpCashVisible;
                        _tmpCashVisible = _cursor.getInt(_cursorIndexOfCashVisible);
                        final String _tmpLabel;
                        // label is the one column checked for NULL, and NULL becomes a null String
                        // in the item.
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        final int _tmpWeight;
                        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                        final int _tmpNeedViewCount;
                        _tmpNeedViewCount = _cursor.getInt(_cursorIndexOfNeedViewCount);
                        final boolean _tmpNovice;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfNovice);
                        // Any nonzero stored value reads as true, for example 1 gives true and 0
                        // gives false, matching how the adapters write booleans.
                        _tmpNovice = _tmp != 0;
                        final boolean _tmpHuge;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfHuge);
                        _tmpHuge = _tmp_1 != 0;
                        final boolean _tmpMirage;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfMirage);
                        _tmpMirage = _tmp_2 != 0;
                        final boolean _tmpFakeNovice;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfFakeNovice);
                        _tmpFakeNovice = _tmp_3 != 0;
                        // Values are passed in the column order used by the adapters, which must
                        // match the WithdrawItem constructor's parameter order.
                        _item = new WithdrawItem(_tmpItemId, _tmpCount, _tmpCashVisible, _tmpLabel, _tmpWeight, _tmpNeedViewCount, _tmpNovice, _tmpHuge, _tmpMirage, _tmpFakeNovice);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays alive for the next
                    // emission.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Blocking read that binds flag as the query's only argument and returns every matching row as
     * a new WithdrawItem.
     */
    @Override
    public List<WithdrawItem> getItemsByFlag(final String flag) {
        StringLookup.get("", "");
        // Acquired with one argument slot, which is filled at index 1 just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringLookup.get("", ""), 1);
        int _argIndex = 1;
        // A null flag is bound as SQL NULL through bindNull rather than passed to bindString.
        if (flag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, flag);
        }
        // Room checks here that this blocking query is not being run from inside a transaction
        // opened by a suspending call.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
            final int _cursorIndexOfCashVisible = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
            final int _cursorIndexOfNeedViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
            final int _cursorIndexOfNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
            final int _cursorIndexOfHuge = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
            final int _cursorIndexOfMirage = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
            final int _cursorIndexOfFakeNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.get("", ""));
            // With no matching rows the loop never runs and an empty list is returned.
            final List<WithdrawItem> _result = new ArrayList<WithdrawItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WithdrawItem _item;
                final int _tmpItemId;
                _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final int _tmpCashVisible;
                _tmpCashVisible = _cursor.getInt(_cursorIndexOfCashVisible);
                final String _tmpLabel;
                // Same mapping as getAllItems: NULL label becomes null, and integer flags become
                // booleans by the nonzero test.
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpNeedViewCount;
                _tmpNeedViewCount = _cursor.getInt(_cursorIndexOfNeedViewCount);
                final boolean _tmpNovice;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNovice);
                _tmpNovice = _tmp != 0;
                final boolean _tmpHuge;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHuge);
                _tmpHuge = _tmp_1 != 0;
                final boolean _tmpMirage;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMirage);
                _tmpMirage = _tmp_2 != 0;
                final boolean _tmpFakeNovice;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfFakeNovice);
                _tmpFakeNovice = _tmp_3 != 0;
                _item = new WithdrawItem(_tmpItemId, _tmpCount, _tmpCashVisible, _tmpLabel, _tmpWeight, _tmpNeedViewCount, _tmpNovice, _tmpHuge, _tmpMirage, _tmpFakeNovice);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Unlike the Flow query, this one runs once, so both the cursor and the statement are
            // released in finally, even when reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The list is empty because every column is an int, a boolean stored as an int, or a String,
     * so Room needs no type converters here.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
