/*
 * Keeps one refresh-time row per menu through an ORMLite DAO. markUpdated writes the current
 * date-time, and needsUpdate compares that text with today's date. The alert helper does not use
 * the table.
 */
package com.zaldaza.template.developer.helper.util;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DateConverter;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.database.OrmLiteDatabaseHelper;
import com.zaldaza.template.developer.appClass.MenuUpdateTime;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * Catalog helpers: when a menu's locally stored data was last refreshed (table MenuUpdatetime, one
 * row per menu; it counts as fresh for the day it was refreshed), and the "not supported" notice.
 */
public class CatalogUtil {

    private static Dao<MenuUpdateTime, Long> getDao() throws SQLException {
        return OrmLiteDatabaseHelper.getOrmLiteDao(MenuUpdateTime.class);
    }

    private static MenuUpdateTime find(String menuName) throws SQLException {
        List<MenuUpdateTime> rows = getDao().queryBuilder().where()
                .eq(MenuUpdateTime.DbField_menuName, new SelectArg(menuName)).query();
        // If a menu has several rows, only the first one returned is used.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * True when the menu's data was never refreshed, or not today.
     */
    public static boolean needsUpdate(String menuName) {
        try {
            MenuUpdateTime row = find(menuName);
            // Fresh means the stored date-time text begins with today's date text, which needs
            // formatDateTime's output to start with formatDate's; a refresh at any hour today
            // counts.
            return row == null || !row.getUpdateTime().startsWith(new DateConverter().formatDate(new Date()));
        } catch (SQLException e) {
            new ErrorLogger().log(e);
            // A database error is logged and reported as stale (true).
            return true;
        }
    }

    /**
     * Records that the menu's data was refreshed now.
     */
    public static void markUpdated(String menuName) throws SQLException {
        MenuUpdateTime row = find(menuName);
        if (row == null) {
            row = new MenuUpdateTime();
            row.setMenuName(menuName);
        }
        row.setUpdateTime(new DateConverter().formatDateTime(new Date()));
        // A new row has no id yet, so createOrUpdate inserts it; a row that was found is updated
        // in place.
        getDao().createOrUpdate(row);
    }

    public static void showNotSupported() {
        new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_not_supported);
    }
}
