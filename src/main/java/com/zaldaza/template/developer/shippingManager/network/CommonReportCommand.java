/*
 * Typed client named "COMMON_REPORT". Each method forwards its arguments in order to the inherited
 * callHttpCommandAutomatically and casts the returned Object to its declared type.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.appClass.MOAMultipleCharts;

import java.sql.SQLException;
import java.util.List;

public class CommonReportCommand extends BaseHttpCommand {

    @Override
    public String getMenuName() {
        return "COMMON_REPORT";
    }

    public List<MOAMenuCatalog> GetDynamicMenuCatalogLst(String param1)throws SQLException {
        // This cast to a generic List is unchecked, so a wrong element type is not caught here and
        // fails later, when an element is used.
        return (List<MOAMenuCatalog>) this.callHttpCommandAutomatically(param1);
    }

    public MOAMultipleCharts GetMOAMultipleCharts(String param1, String param2, String param3, Object misc)throws SQLException {
        return (MOAMultipleCharts) this.callHttpCommandAutomatically(param1, param2, param3, misc);
    }

}
