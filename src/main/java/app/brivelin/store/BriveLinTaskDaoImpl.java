/*
 * Room data access for task rows. Two queries become Flows that Room re-runs whenever the watched
 * table changes, and two writes run as suspending calls on the database. Rows map to BriveLinTask
 * through ten columns in one fixed order, both when read from a cursor and when bound for update.
 * The update adapter and shared statement are built once here and reused across calls. Each read
 * query is acquired per call, bound with the day mode, and released when its callable is
 * finalized. Each write runs inside a transaction, so a failure rolls back without a partial
 * change.
 */
package app.brivelin.store;

import app.ad.report.StringLookup;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class BriveLinTaskDaoImpl implements BriveLinTaskDao {
    // Shared by every query and write; it also supplies the transactions and the change tracking
    // the flows rely on.
    public final RoomDatabase database;
    // Binds a whole task into its update statement; only updateTask uses it.
    public final EntityDeletionOrUpdateAdapter<BriveLinTask> entryUpdater;
    // Two-parameter statement reused by markFirstTaskProgress; Room hands out the compiled
    // instance through acquire and expects a release after each use.
    public final SharedSQLiteStatement updateStatement;

    public BriveLinTaskDaoImpl(RoomDatabase database) {
        this.database = database;
        this.entryUpdater = new EntityDeletionOrUpdateAdapter<BriveLinTask>(database) {
            @Override
            public String createQuery() {
                return StringLookup.lookup("", "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BriveLinTask entity) {
                // The id is bound both first and last, so the statement text must take exactly
                // eleven parameters in this order.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getDay());
                statement.bindLong(3, entity.getDayMode());
                // Booleans are stored as 1 or 0; the reader treats any nonzero value as true.
                statement.bindLong(4, entity.getLockStatus() ? 1L : 0L);
                statement.bindLong(5, entity.getTaskType());
                // A null name is bound as SQL NULL rather than passed to bindString.
                if (entity.getTaskName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getTaskName());
                }
                statement.bindLong(7, entity.getTaskProgressTotal());
                statement.bindLong(8, entity.getTaskProgressCurrent());
                statement.bindLong(9, entity.getTaskReceive() ? 1L : 0L);
                statement.bindLong(10, entity.getTaskReward());
                statement.bindLong(11, entity.getId());
            }
        };
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringLookup.lookup("", "");
                return StringLookup.lookup("", "");
            }
        };
    }

    @Override
    public Flow<List<BriveLinTask>> observeTasks(int dayMode) {
        StringLookup.lookup("", "");
        String sql = StringLookup.lookup("", "");
        // One parameter slot, filled with the day mode; the same query object serves every re-run
        // of the flow, so it stays acquired until the callable is discarded.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, dayMode);
        // The table array tells Room which table's changes trigger a new emission; false means the
        // read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{StringLookup.lookup("", "")}, new Callable<List<BriveLinTask>>() {
            @Override
            public List<BriveLinTask> call() throws Exception {
                Cursor cursor = DBUtil.query(BriveLinTaskDaoImpl.this.database, query, false, null);
                try {
                    // Column positions are resolved by name on each run; a missing column throws
                    // instead of reading the wrong field.
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringLookup.lookup("", ""));
                    int slotIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringLookup.lookup("", ""));
                    int dayModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringLookup.lookup("", ""));
                    int lockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringLookup.lookup("", ""));
                    int taskTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringLookup.lookup("", ""));
                    int taskNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringLookup.lookup("", ""));
                    int progressTotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringLookup.lookup("", ""));
                    int progressCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringLookup.lookup("", ""));
                    int receivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringLookup.lookup("", ""));
                    int rewardIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringLookup.lookup("", ""));
                    // Sized from the row count; an empty result gives an empty list, never null.
                    List<BriveLinTask> list = new ArrayList<BriveLinTask>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new BriveLinTask(
                                cursor.getInt(taskIdIndex),
                                cursor.getInt(slotIndex),
                                cursor.getInt(dayModeIndex),
                                cursor.getInt(lockedIndex) != 0,
                                cursor.getInt(taskTypeIndex),
                                cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex),
                                cursor.getInt(progressTotalIndex),
                                cursor.getInt(progressCurrentIndex),
                                cursor.getInt(receivedIndex) != 0,
                                cursor.getInt(rewardIndex)
                        ));
                    }
                    return list;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup throws.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Hands the query back to Room once the callable is collected, since the flow may
                // run it many times before that.
                query.release();
            }
        });
    }

    @Override
    public Flow<Integer> observeCompletedReward(int dayMode) {
        StringLookup.lookup("", "");
        String sql = StringLookup.lookup("", "");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, dayMode);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{StringLookup.lookup("", "")}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Stays null when no row comes back or the first column is NULL, so subscribers
                // see null rather than 0 in those cases.
                Integer value = null;
                Cursor cursor = DBUtil.query(BriveLinTaskDaoImpl.this.database, query, false, null);
                try {
                    // Only the first column of the first row is read; any further rows are
                    // ignored.
                    if (cursor.moveToFirst()) {
                        value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                    }
                } finally {
                    cursor.close();
                }

                return value;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object updateTask(BriveLinTask task, Continuation<? super Unit> continuation) {
        // True asks Room to run the callable in a transaction context, suspending the caller until
        // it finishes.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                BriveLinTaskDaoImpl.this.database.beginTransaction();
                try {
                    // handle binds the task through bind() and executes the update; only a normal
                    // return reaches setTransactionSuccessful and commits it.
                    BriveLinTaskDaoImpl.this.entryUpdater.handle(task);
                    BriveLinTaskDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // If the success mark was never set, ending the transaction rolls the update
                    // back.
                    BriveLinTaskDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object markFirstTaskProgress(int taskId, int status, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Arguments are bound before the transaction opens: taskId fills slot 1 and status
                // slot 2.
                SupportSQLiteStatement statement = BriveLinTaskDaoImpl.this.updateStatement.acquire();
                statement.bindLong(1, taskId);
                statement.bindLong(2, status);
                BriveLinTaskDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    BriveLinTaskDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BriveLinTaskDaoImpl.this.database.endTransaction();
                    // Released after endTransaction, even when the update throws, so the shared
                    // statement is free for the next caller.
                    BriveLinTaskDaoImpl.this.updateStatement.release(statement);
                }
            }
        }, continuation);
    }

    // These static accessors return the same instances the instance methods use.
    public static RoomDatabase getDatabase(BriveLinTaskDaoImpl instance) {
        return instance.database;
    }

    public static SharedSQLiteStatement getUpdateStatement(BriveLinTaskDaoImpl instance) {
        return instance.updateStatement;
    }

    public static EntityDeletionOrUpdateAdapter getEntryUpdater(BriveLinTaskDaoImpl instance) {
        return instance.entryUpdater;
    }

    // Empty, because these rows need no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
