/*
 * Forwards daily-reminder deletes, inserts, updates and lookups to the inherited
 * callHttpCommandAutomatically, casting the result to Boolean, String[] or List<MOADailyReminder>.
 * Lookups and the insert-parameter query take a uuid, delete takes a keyId, and insert and update
 * take a whole MOADailyReminder.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOADailyReminder;

import java.sql.SQLException;
import java.util.List;

/**
 * \~chinese 每日提醒事项
 */
@SuppressWarnings("all")
public class MoaDailyReminderCommand extends BaseHttpCommand {
    public Boolean DeleteMOADailyReminder(String keyId) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(keyId);
    }

    /**
     * Returns the String[] from the call as is. A null result passes the cast, so callers can
     * receive null as well as an array.
     */
    public String[] GetInsertMOADailyReminderParams(String uuid) throws SQLException {
        return (String[]) callHttpCommandAutomatically(uuid);
    }

    public List<MOADailyReminder> GetMOADailyReminderByUuid(String uuid) throws SQLException {
        return (List<MOADailyReminder>) callHttpCommandAutomatically(uuid);
    }

    public Boolean InsertMOADailyReminder(MOADailyReminder obj) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(obj);
    }

    public Boolean UpdateMOADailyReminder(MOADailyReminder arg) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(arg);
    }

    @Override
    public String getMenuName() {
        return "MOADAILYREMINDER";
    }
}
