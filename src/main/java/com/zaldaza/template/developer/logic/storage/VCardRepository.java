/*
 * Reads and writes the business-card rows of the local database through an ORMLite DAO that is
 * fetched on every call.
 */
package com.zaldaza.template.developer.logic.storage;

import com.j256.ormlite.dao.Dao;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.database.OrmLiteDatabaseHelper;
import com.zaldaza.template.developer.appClass.MOAVCard;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user's business cards with their images, kept in the local table MOAVCard (one
 * per language).
 */
public class VCardRepository {

    public List<MOAVCard> queryVCards(boolean chineseMode) throws SQLException {
        Map<String, Object> match = new HashMap<>();
        // The column name accountValue is given here as text and matched against the logged-in
        // account.
        match.put("accountValue", MoaApplication.getInstance().getLoginAccount());
        match.put(MOAVCard.DbField_type, chineseMode ? MOAVCard.TYPE_CHS : MOAVCard.TYPE_ENG);
        // Returns every row that matches both the account and the type; the Args variant binds the
        // values as query arguments.
        return dao().queryForFieldValuesArgs(match);
    }

    /**
     * Adds the card, or replaces the kept one that has its id.
     */
    public void saveVCard(MOAVCard vcard) throws SQLException {
        dao().createOrUpdate(vcard);
    }

    private static Dao<MOAVCard, Long> dao() throws SQLException {
        return OrmLiteDatabaseHelper.getOrmLiteDao(MOAVCard.class);
    }
}
