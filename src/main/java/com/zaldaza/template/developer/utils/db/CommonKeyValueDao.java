package com.zaldaza.template.developer.utils.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.zaldaza.template.common.database.OrmLiteDatabaseHelper;
import com.zaldaza.template.developer.appClass.CommonKeyValue;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The key/value rows of a menu's catalog kept in the local table CommonKeyValue. The rows of one
 * record share a serialNumber; orderNumber orders the keys within it.
 */
public class CommonKeyValueDao {

    /**
     * Replaces the catalog's kept rows by these.
     */
    public void saveCommonKeyValues(List<CommonKeyValue> rows, String menuName, String catalogName) throws SQLException {
        Dao<CommonKeyValue, Long> dao = dao();
        OrmLiteDatabaseHelper.getOrmLiteTransactionManager().callInTransaction(() -> {
            DeleteBuilder<CommonKeyValue, Long> delete = dao.deleteBuilder();
            match(delete.where(), menuName, catalogName);
            delete.delete();
            for (CommonKeyValue row : rows) {
                row.setId(null);
                row.setMenuName(menuName);
                row.setCatalogName(catalogName);
                dao.create(row);
            }
            return null;
        });
    }

    /**
     * The rows of the catalog's records that match the filter: for each key in it, the record's
     * value of that key contains the filter's text. An empty filter matches every record.
     */
    public List<CommonKeyValue> queryCommonKeyValues(String menuName, String catalogName, Map<String, String> filter) throws SQLException {
        Where<CommonKeyValue, Long> where = dao().queryBuilder()
                .orderBy(CommonKeyValue.DbColumn_SerialNumber, true)
                .orderBy(CommonKeyValue.DbColumn_OrderNumber, true).where();
        Map<Integer, List<CommonKeyValue>> records = new LinkedHashMap<>();
        for (CommonKeyValue row : match(where, menuName, catalogName).query()) {
            records.computeIfAbsent(row.getSerialNumber(), serial -> new ArrayList<>()).add(row);
        }
        List<CommonKeyValue> result = new ArrayList<>();
        for (List<CommonKeyValue> record : records.values()) {
            int matched = 0;
            for (CommonKeyValue row : record) {
                String text = filter.get(row.getKeyString());
                if (text != null && row.getValueString() != null && row.getValueString().contains(text)) matched++;
            }
            if (matched == filter.size()) result.addAll(record);
        }
        return result;
    }

    private static Where<CommonKeyValue, Long> match(Where<CommonKeyValue, Long> where, String menuName, String catalogName) throws SQLException {
        return where.eq(CommonKeyValue.DbColumn_MenuName, new SelectArg(menuName)).and()
                .eq(CommonKeyValue.DbColumn_CatalogName, new SelectArg(catalogName));
    }

    private static Dao<CommonKeyValue, Long> dao() throws SQLException {
        return OrmLiteDatabaseHelper.getOrmLiteDao(CommonKeyValue.class);
    }
}
