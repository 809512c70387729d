/*
 * Opens the app's encrypted SQLite database through OrmLite and hands out one shared connection
 * source, along with DAOs and transaction managers built on it. DBPassword must be set before the
 * first helper is built: the helper passes it to the encrypted open and ends the process when it
 * is null. onCreate builds every table that DatabaseTables lists, and onUpgrade drops and rebuilds
 * the tables it names for the old version.
 */
package com.zaldaza.template.common.database;

import android.content.Context;

import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.developer.core.DatabaseTables;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.sql.SQLException;

import net.sqlcipher.database.SQLiteDatabase;

public class OrmLiteDatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Built once from the helper for the current screen, then reused by every DAO and transaction
     * manager.
     */
    private static ConnectionSource DBConnectionSource;
    public static String DBPassword;

    public OrmLiteDatabaseHelper(Context context) {
        // SQLiteOpenHelper compares the version passed here with the stored one; raising it makes
        // the next open call onUpgrade with the old value.
        super(context, "moa.db", (SQLiteDatabase.CursorFactory) null, 20200721, (File) null, DBPassword);
        // The password has already gone to the super constructor when this check runs; a null
        // password ends the process.
        if (DBPassword == null)
            System.exit(0);
        // Loads the native SQLCipher libraries that the encrypted database needs.
        net.sqlcipher.database.SQLiteDatabase.loadLibs(context);
    }

    /**
     * 获取数据库链接信息
     */
    public static ConnectionSource getDBConnectionSource() {
        // The first call needs a current screen set in MoaApplication, because its context is used
        // to get the helper.
        if (DBConnectionSource == null) {
            DBConnectionSource = ((OrmLiteDatabaseHelper) OpenHelperManager.getHelper(MoaApplication.getInstance().getCurrentActivity(), OrmLiteDatabaseHelper.class)).getConnectionSource();
        }
        return DBConnectionSource;
    }

    /*
     * 创建数据库对象
     */
    public synchronized static <D extends Dao<T, ?>, T> D getOrmLiteDao(final Class<T> clazz) throws SQLException {
        return DaoManager.createDao(getDBConnectionSource(), clazz);
    }

    /**
     * 获取数据库事务操作
     */
    public synchronized static TransactionManager getOrmLiteTransactionManager() {
        return new TransactionManager(getDBConnectionSource());
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase, final ConnectionSource connectionSource) {
        try {
            Class[] tableClasses = DatabaseTables.getTableClasses();
            for (Class tableClass : tableClasses) {
                // createTableIfNotExists leaves existing tables alone, so running this again after
                // a failed create only adds the missing tables.
                TableUtils.createTableIfNotExists(connectionSource, tableClass);
            }
        } catch (java.lang.Throwable throwable) {
            new ErrorLogger().log(throwable);
            // Thrown on, so the open fails with no version set and the next open runs onCreate again.
            throw new RuntimeException(throwable);
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final ConnectionSource connectionSource, final int oldVersion, final int newVersion) {
        try {
            Class[] tableClasses = DatabaseTables.getTablesToUpgrade(oldVersion);
            for (Class tableClass : tableClasses) {
                // The true argument makes the drop ignore errors, so a table that does not exist
                // yet is simply created. Rows in these tables are lost.
                TableUtils.dropTable(connectionSource, tableClass, true);
                TableUtils.createTable(connectionSource, tableClass);
            }
        } catch (java.lang.Throwable throwable) {
            // On any failure the database file is deleted and the error is logged, not thrown.
            MoaApplication.getInstance().getCurrentActivity().deleteDatabase("moa.db");
            new ErrorLogger().log(throwable);
        }


    }
}
