/*
 * Stand-in for ORMLite's OpenHelperManager, paired with the SQLCipher-flavoured open helper stand-in
 * beside it: one helper per process, made through its (Context) constructor.
 */
package com.j256.ormlite.android.apptools;

import android.content.Context;

public class OpenHelperManager {
    private static OrmLiteSqliteOpenHelper helper;

    /**
     * No use count is kept, unlike ORMLite, whose releaseHelper counts down getHelper calls.
     */
    public static synchronized OrmLiteSqliteOpenHelper getHelper(Context context, Class<? extends OrmLiteSqliteOpenHelper> helperClass) {
        if (helper == null) {
            try {
                helper = helperClass.getConstructor(Context.class).newInstance(context.getApplicationContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not construct " + helperClass, e);
            }
        }
        return helper;
    }
}
