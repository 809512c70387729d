/*
 * Typed client named "ZSJT_COSEFFECT". Both methods pass the same (catalogName, misc) pair to
 * callHttpCommandAutomatically and differ only in the list type they cast the reply to.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOASalaryInquiry;

import java.sql.SQLException;
import java.util.List;

public class CoseffectZSJTCommand extends BaseHttpCommand {

    @Override
    public String getMenuName() {
        return "ZSJT_COSEFFECT";
    }

    public List<com.zaldaza.template.developer.appClass.CommonKeyValue> GetCommonKeyValueDataByCatalogName(String catalogName, Object misc)throws SQLException {
        // The cast is unchecked, so elements that are not CommonKeyValue surface as
        // ClassCastException only when they are read.
        return (List<com.zaldaza.template.developer.appClass.CommonKeyValue>) this.callHttpCommandAutomatically(catalogName, misc);
    }

    public List<MOASalaryInquiry> GetMOASalaryInquiryDataByCatalogName(String catalogName, Object misc)throws SQLException {
        return (List<MOASalaryInquiry>) this.callHttpCommandAutomatically(catalogName, misc);
    }

}
