package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAContactor;
import com.zaldaza.template.developer.appClass.MOAVCard;

import java.sql.SQLException;

/**
 * \~chinese 电子名片
 */
@SuppressWarnings("all")
public class MoaVCardCommand extends BaseHttpCommand {
    /**
     * Checked cast to byte[]. Null passes through unchanged, so callers must test before reading
     * its length.
     */
    public byte[] GenerateVCard(MOAVCard vCard) throws SQLException {
        return (byte[]) callHttpCommandAutomatically(vCard);
    }

    /**
     * Forwarded positionally: the contactor first, then pdfCode.
     */
    public byte[] GenerateZengzhishui(MOAContactor moaContactor, String pdfCode) throws SQLException {
        return (byte[]) callHttpCommandAutomatically(moaContactor, pdfCode);
    }

    /**
     * userCode, then reportType, forwarded in that order.
     */
    public MOAVCard GetMOAVCardInfo(String userCode, String reportType) throws SQLException {
        return (MOAVCard) callHttpCommandAutomatically(userCode, reportType);
    }

    @Override
    public String getMenuName() {
        return "MOAVCARD";
    }
}
