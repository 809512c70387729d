/*
 * Stand-in for the SQLCipher flavour of ORMLite's open helper (the app's OrmLiteDatabaseHelper is
 * written against it: a password argument and net.sqlcipher databases). It shadows
 * ormlite-android's plain class of the same name and runs on Android's SQLite through
 * ormlite-android's AndroidConnectionSource; the password is not used.
 */
package com.j256.ormlite.android.apptools;

import android.content.Context;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.support.ConnectionSource;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.File;

public abstract class OrmLiteSqliteOpenHelper {
    private final android.database.sqlite.SQLiteOpenHelper openHelper;
    private final AndroidConnectionSource connectionSource;

    /**
     * Factory and configFile are ignored; ORMLite loads table configs from configFile.
     */
    public OrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
                                   int databaseVersion, File configFile, String password) {
        // ORMLite's helper is itself an open helper; this one wraps one, passing on create and
        // upgrade.
        openHelper = new android.database.sqlite.SQLiteOpenHelper(context, databaseName, null, databaseVersion) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                OrmLiteSqliteOpenHelper.this.onCreate(new SQLiteDatabase(db), new AndroidConnectionSource(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                OrmLiteSqliteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), new AndroidConnectionSource(db), oldVersion, newVersion);
            }
        };
        connectionSource = new AndroidConnectionSource(openHelper);
    }

    public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

    public ConnectionSource getConnectionSource() {
        return connectionSource;
    }

    public void close() {
        connectionSource.close();
        openHelper.close();
    }
}
