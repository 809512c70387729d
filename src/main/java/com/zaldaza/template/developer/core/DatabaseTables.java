package com.zaldaza.template.developer.core;

import com.zaldaza.template.common.database.LoginAccount;
import com.zaldaza.template.developer.appClass.MOAShipInfo;

/**
 * The tables of the local database.
 */
public class DatabaseTables {
    public static Class[] getTableClasses() {
        return new Class[]{LoginAccount.class, MOAShipInfo.class};
    }

    /**
     * Tables rebuilt when the database was made by an older version.
     */
    public static Class[] getTablesToUpgrade(int oldVersion) {
        return getTableClasses();
    }
}
