/*
 * Room DAO for Tile rows in ttable, running against the RoomDatabase it is given. insertItem
 * upserts one Tile inside a transaction: it tries an insert first and falls back to an update when
 * the id already exists. getAll returns a Flow that re-reads every row whenever the database's
 * invalidation tracker reports a change to ttable.
 */
package com.fenneren.scoreshuffle.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenneren.scoreshuffle.db.tentities.Tile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class TDao_Impl implements TDao {
    private final RoomDatabase __db;
    private final EntityUpsertionAdapter<Tile> __upsertionAdapterOfTile;

    public TDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The upsert adapter pairs an insert adapter with an update adapter, and the update runs
        // only when the insert hits a unique-constraint failure.
        this.__upsertionAdapterOfTile = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<Tile>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `ttable` (`id`) VALUES (?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, Tile entity) {
                statement.bindLong(1, entity.getId());
            }
        }, new EntityDeletionOrUpdateAdapter<Tile>(__db) {
            @Override
            protected String createQuery() {
                // Because id is the only column, the update sets id to itself: upserting Tile(5)
                // twice leaves one row with id 5.
                return "UPDATE `ttable` SET `id` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement statement, Tile entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getId());
            }
        });
    }

    @Override // com.fenneren.scoreshuffle.db.TDao
    public void insertItem(final Tile item) {
        // This guards against use inside a suspending transaction, and the blocking transaction
        // below then makes the insert-or-update atomic.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__upsertionAdapterOfTile.upsert(item);
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; if upsert throws, that
            // call is skipped and the work is rolled back.
            this.__db.endTransaction();
        }
    }

    @Override // com.fenneren.scoreshuffle.db.TDao
    public Flow<List<Tile>> getAll() {
        // The query takes no bind arguments, and the statement is released only when the Callable
        // is finalized, so it stays usable for every re-emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ttable", 0);
        // The query does not run in a transaction, and the table array tells Room which
        // invalidations re-run call().
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"ttable"}, new Callable<List<Tile>>() {
            @Override // java.util.concurrent.Callable
            public List<Tile> call() throws Exception {
                Cursor _cursor = DBUtil.query(TDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The list is presized to the row count, so an empty table yields an empty
                    // list, not null.
                    List<Tile> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each row becomes a Tile built from its id alone: rows 3 and 7 give
                        // [Tile(3), Tile(7)] in cursor order.
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.add(new Tile(_tmpId));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
