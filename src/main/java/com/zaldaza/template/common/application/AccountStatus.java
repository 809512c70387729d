/*
 * Reads and writes the single saved login through an OrmLite DAO for LoginAccount. Every getter
 * queries all rows and treats the first as the saved login, so the answers stay right only while
 * saveLogin keeps the table at one row. Logging out keeps the row and clears the session fields,
 * so hasSavedLogin can be true while isLoggedIn is false. Every method passes SQLException on from
 * the database.
 */
package com.zaldaza.template.common.application;

import com.j256.ormlite.dao.Dao;
import com.zaldaza.template.common.database.LoginAccount;
import com.zaldaza.template.common.database.OrmLiteDatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The saved login, kept in the local database.
 */
public class AccountStatus {
    private Dao<LoginAccount, Long> getDao() throws SQLException {
        return OrmLiteDatabaseHelper.getOrmLiteDao(LoginAccount.class);
    }

    private LoginAccount getSaved() throws SQLException {
        // queryForAll loads every row; saveLogin's delete-then-create leaves at most one.
        List<LoginAccount> saved = getDao().queryForAll();
        return saved.isEmpty() ? null : saved.get(0);
    }

    public boolean isLoggedIn() throws SQLException {
        LoginAccount saved = getSaved();
        // An empty table reads as logged out.
        return saved != null && saved.isLoggedIn();
    }

    /**
     * An account was saved, logged in or not.
     */
    public boolean hasSavedLogin() throws SQLException {
        return getSaved() != null;
    }

    public String getLoginAccount() throws SQLException {
        LoginAccount saved = getSaved();
        return saved == null ? null : saved.getAccount();
    }

    /**
     * The menus the saved login allows.
     */
    public List<String> getApplications() throws SQLException {
        LoginAccount saved = getSaved();
        // Stored as one comma-joined string; example: MENU_A,MENU_B splits into two entries.
        // Arrays.asList returns a fixed-size list, so callers cannot add to it.
        return saved == null ? new ArrayList<>() : Arrays.asList(saved.getApplications().split(","));
    }

    public String getUserUuid() throws SQLException {
        LoginAccount saved = getSaved();
        return saved == null ? null : saved.getUuid();
    }

    /**
     * Keeps one account: the one that just logged in.
     */
    public void saveLogin(String account, String password, String uuid, String[] applications) throws SQLException {
        LoginAccount login = new LoginAccount();
        login.setAccount(account);
        login.setPassword(password);
        login.setUuid(uuid);
        login.setLoggedIn(true);
        // Joined with a comma, which getApplications later splits on.
        login.setApplications(String.join(",", applications));
        // Deleting every row first keeps the table to the one row the getters read.
        getDao().deleteBuilder().delete();
        getDao().create(login);
    }

    /**
     * Ends the session of the given account, or of the saved one when null; the account stays so
     * that the login screen can offer it again.
     */
    public void clearLoginState(String account) throws SQLException {
        LoginAccount saved = getSaved();
        // A different account leaves the saved session as it is.
        if (saved != null && (account == null || account.equals(saved.getAccount()))) {
            saved.setLoggedIn(false);
            // The uuid goes with the session; the account and the password stay.
            saved.setUuid(null);
            getDao().update(saved);
        }
    }

    public void savePassword(String password) throws SQLException {
        LoginAccount saved = getSaved();
        if (saved != null) {
            saved.setPassword(password);
            getDao().update(saved);
        }
    }

    public String getPassword() throws SQLException {
        LoginAccount saved = getSaved();
        return saved == null ? null : saved.getPassword();
    }
}
