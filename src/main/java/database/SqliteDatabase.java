/*
 * Declares a closeable SQLite database handle. It covers transaction control (begin, mark
 * successful, end), SQL execution with bind arguments, compiled statements, and Cursor queries
 * with optional cancellation. It also covers updates using a conflict algorithm, plus path, open
 * and read-only status.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SqliteDatabase extends Closeable {
    boolean inTransaction();

    void beginTransaction();

    void execSQL(String sql, Object[] bindArgs);

    void endTransaction();

    void setTransactionSuccessful();

    Cursor rawQuery(SqliteQuery sqliteQuery);

    CompiledStatement compileStatement(String sql);

    String getPath();

    boolean isOpen();

    void dispose();

    List getAttachedDatabases();

    int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs);

    void executeSql(String sql);

    Cursor query(String query);

    boolean isReadOnly();

    Cursor rawQueryWithSignal(SqliteQuery sqliteQuery, CancellationSignal cancellationSignal);
}
