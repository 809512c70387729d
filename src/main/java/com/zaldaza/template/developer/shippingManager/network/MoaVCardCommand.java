/*
 * Forwards card, QR, meeting and attendee calls to the inherited callHttpCommandAutomatically in
 * declared argument order. Each Object result is cast to byte[], Boolean, String, MOAVCard,
 * MOAUser or List<MOAMeetting>. The three byte[] methods return the bytes unread. GetMOAUserByUUID
 * returns the MOAUser type that GenerateMOAUserErWerMa takes beside a uuid. GetEmailByUUID returns
 * a String of the kind GenerateMeettingUserExcel takes as email.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAContactor;
import com.zaldaza.template.developer.appClass.MOAMeetting;
import com.zaldaza.template.developer.appClass.MOAUser;
import com.zaldaza.template.developer.appClass.MOAVCard;

import java.sql.SQLException;
import java.util.List;

/**
 * \~chinese 电子名片
 */
@SuppressWarnings("all")
public class MoaVCardCommand extends BaseHttpCommand {
    public byte[] GenerateVCard(MOAVCard vCard) throws SQLException {
        return (byte[]) callHttpCommandAutomatically(vCard);
    }

    /**
     * Takes an MOAContactor and a pdfCode rather than an MOAVCard, and forwards them in that
     * order.
     */
    public byte[] GenerateZengzhishui(MOAContactor moaContactor, String pdfCode) throws SQLException {
        return (byte[]) callHttpCommandAutomatically(moaContactor, pdfCode);
    }

    /**
     * userCode and reportType are both Strings, so swapping them compiles and is not caught here.
     */
    public MOAVCard GetMOAVCardInfo(String userCode, String reportType) throws SQLException {
        return (MOAVCard) callHttpCommandAutomatically(userCode, reportType);
    }

    /**
     * The check-in information of the user with this uuid.
     */
    public MOAUser GetMOAUserByUUID(String uuid) throws SQLException {
        return (MOAUser) callHttpCommandAutomatically(uuid);
    }

    /**
     * The user's check-in QR code as image bytes.
     */
    public byte[] GenerateMOAUserErWerMa(MOAUser user, String uuid) throws SQLException {
        return (byte[]) callHttpCommandAutomatically(user, uuid);
    }

    /**
     * The returned Boolean may be null, which throws on unboxing in a caller that stores it as
     * boolean.
     */
    public Boolean AddNewMeetting(MOAMeetting meetting, String uuid) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(meetting, uuid);
    }

    /**
     * The meetings that the user with this uuid manages.
     */
    public List<MOAMeetting> GetMOAMeettingLstByUUID(String uuid) throws SQLException {
        return (List<MOAMeetting>) callHttpCommandAutomatically(uuid);
    }

    /**
     * Checks in the attendee read from a QR code.
     */
    public Boolean AddNewMeettingUser(String mid, String userName) throws SQLException {
        // mid and userName are both Strings passed in that order, so the types do not guard
        // against swapping them.
        return (Boolean) callHttpCommandAutomatically(mid, userName);
    }

    public String GetEmailByUUID(String uuid) throws SQLException {
        return (String) callHttpCommandAutomatically(uuid);
    }

    /**
     * The server mails the meeting's sign-in sheet to the address.
     */
    public Boolean GenerateMeettingUserExcel(String mid, String name, String email) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(mid, name, email);
    }

    /**
     * Takes only the meeting id, the same mid that AddNewMeettingUser and
     * GenerateMeettingUserExcel take first.
     */
    public Boolean DeleteMeetting(String mid) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(mid);
    }

    @Override
    public String getMenuName() {
        return "MOAVCARD";
    }
}
