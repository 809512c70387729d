package com.zaldaza.template.developer.core;

import com.zaldaza.template.common.database.LoginAccount;
import com.zaldaza.template.developer.appClass.CommonKeyValue;
import com.zaldaza.template.developer.appClass.MOAContactor;
import com.zaldaza.template.developer.appClass.MenuUpdateTime;
import com.zaldaza.template.developer.appClass.MOAShipInfo;

/**
 * The tables of the local database.
 */
public class DatabaseTables {
    public static Class[] getTableClasses() {
        return new Class[]{
                LoginAccount.class,
                MOAContactor.class,
                MenuUpdateTime.class,
                CommonKeyValue.class,
                MOAShipInfo.class,
        };
    }

    /**
     * Tables rebuilt when the database was made by an older version.
     */
    public static Class[] getTablesToUpgrade(int oldVersion) {
        return getTableClasses();
    }
}
