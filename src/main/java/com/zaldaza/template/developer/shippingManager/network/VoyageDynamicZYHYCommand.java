/*
 * Forwards a keyId and an untyped Object to the inherited callHttpCommandAutomatically and casts
 * the result to List<CommonKeyValue>. Because the second parameter is Object, any value compiles,
 * and the cast does not check element types.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.CommonKeyValue;

import java.sql.SQLException;
import java.util.List;

/**
 * \~chinese 航次动态
 */
@SuppressWarnings("all")
public class VoyageDynamicZYHYCommand extends BaseHttpCommand {
    public List<CommonKeyValue> GetCommonKeyValueDataByCatalogName(String keyId, Object obj) throws SQLException {
        return (List<CommonKeyValue>) callHttpCommandAutomatically(keyId, obj);
    }

    @Override
    public String getMenuName() {
        return "ZYHY_VOYAGE_DYNAMIC";
    }
}
