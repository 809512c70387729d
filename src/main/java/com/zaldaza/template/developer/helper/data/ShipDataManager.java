/*
 * Reads and writes the vessel rows stored per menu through an ORMLite DAO, binding every value as
 * a SelectArg. saveShips replaces a menu's rows wholesale. The follow flag is then set per vessel
 * with setFollowed and read back by isFollowed through getShip.
 */
package com.zaldaza.template.developer.helper.data;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.zaldaza.template.common.database.OrmLiteDatabaseHelper;
import com.zaldaza.template.developer.appClass.MOAShipInfo;

import java.sql.SQLException;
import java.util.List;

/**
 * The vessels of a ship menu stored on this device (table MOAShipInfo), with the follow flag of
 * each (shipChoose).
 */
public class ShipDataManager {

    private Dao<MOAShipInfo, Long> getDao() throws SQLException {
        return OrmLiteDatabaseHelper.getOrmLiteDao(MOAShipInfo.class);
    }

    /**
     * The menu's stored vessels become the given ones.
     */
    public void saveShips(List<MOAShipInfo> ships, String menuName) throws SQLException {
        // Every row of the menu is deleted first: saving two vessels over three stored ones leaves
        // two, and an empty list leaves none.
        DeleteBuilder<MOAShipInfo, Long> delete = getDao().deleteBuilder();
        delete.where().eq(MOAShipInfo.DbField_menuName, new SelectArg(menuName));
        delete.delete();
        // Each ship object passed in gets its menuName set. Rows are created one by one, so if a
        // create throws, the rows made before it stay and the old rows are already gone.
        for (MOAShipInfo ship : ships) {
            ship.setMenuName(menuName);
            getDao().create(ship);
        }
    }

    /**
     * The vessel with the code, or null.
     */
    public MOAShipInfo getShip(String shipCode, String menuName) throws SQLException {
        List<MOAShipInfo> ships = getDao().queryBuilder().where()
                .eq(MOAShipInfo.DbField_shipCode, new SelectArg(shipCode))
                .and().eq(MOAShipInfo.DbField_menuName, new SelectArg(menuName)).query();
        // When several rows share the code and menu, the first one returned is taken.
        return ships.isEmpty() ? null : ships.get(0);
    }

    /**
     * The vessels whose Chinese name, its pinyin, English name or call sign contain the text.
     */
    public List<MOAShipInfo> searchShips(String text, String menuName) throws SQLException {
        Where<MOAShipInfo, Long> where = getDao().queryBuilder().where();
        // The text abc gives the pattern %abc%, matched against each of the four name columns.
        String pattern = "%" + text + "%";
        where.and(where.eq(MOAShipInfo.DbField_menuName, new SelectArg(menuName)),
                where.or(where.like(MOAShipInfo.DbField_shipChsName, new SelectArg(pattern)),
                        where.like(MOAShipInfo.DbField_shipChsNamePinYin, new SelectArg(pattern)),
                        where.like(MOAShipInfo.DbField_shipEngName, new SelectArg(pattern)),
                        where.like(MOAShipInfo.DbField_shipCallSign, new SelectArg(pattern))));
        return where.query();
    }

    /**
     * The menu's vessels; only the followed ones when chosenOnly is true.
     */
    public List<MOAShipInfo> getShips(String menuName, Boolean chosenOnly) throws SQLException {
        Where<MOAShipInfo, Long> where = getDao().queryBuilder().where()
                .eq(MOAShipInfo.DbField_menuName, new SelectArg(menuName));
        // A null chosenOnly counts as false and returns every vessel of the menu.
        if (Boolean.TRUE.equals(chosenOnly)) {
            where.and().eq(MOAShipInfo.DbField_shipChoose, new SelectArg(true));
        }
        return where.query();
    }

    public void setFollowed(String shipCode, String menuName, boolean followed) throws SQLException {
        UpdateBuilder<MOAShipInfo, Long> update = getDao().updateBuilder();
        update.updateColumnValue(MOAShipInfo.DbField_shipChoose, new SelectArg(followed));
        update.where().eq(MOAShipInfo.DbField_shipCode, new SelectArg(shipCode))
                .and().eq(MOAShipInfo.DbField_menuName, new SelectArg(menuName));
        // A code and menu that match no row change nothing.
        update.update();
    }

    public boolean isFollowed(String shipCode, String menuName) throws SQLException {
        MOAShipInfo ship = getShip(shipCode, menuName);
        // An unknown vessel and a null flag both read as not followed.
        return ship != null && Boolean.TRUE.equals(ship.getShipChoose());
    }
}
