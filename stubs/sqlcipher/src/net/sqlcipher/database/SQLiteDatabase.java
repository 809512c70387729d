/*
 * Stand-in for SQLCipher's SQLiteDatabase (net.sqlcipher), which ships native libraries that
 * can't be had here. It wraps Android's own SQLite database; nothing is encrypted.
 */
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The plain SQLite database behind this one.
     */
    public android.database.sqlite.SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * SQLCipher loads its native libraries here; Android's SQLite needs none.
     */
    public static void loadLibs(Context context) {
    }

    /**
     * Has no methods here, unlike SQLCipher's CursorFactory, which declares newCursor.
     */
    public interface CursorFactory {
    }
}
