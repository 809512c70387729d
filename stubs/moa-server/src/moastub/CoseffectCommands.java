/*
 * Stand-in MOA back end: salary and group analysis (ZYSY_COSEFFECT: catalogs, a user's salary of a
 * year and month, key-value lists, workflow items), voyage dynamics (ZYHY_VOYAGE_DYNAMIC) and the catalogs of a menu
 * (MOAMENUCATALOG).
 */
package moastub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;

class CoseffectCommands implements MoaStubServer.CommandSet {
    private static final String Menu = "ZYSY_COSEFFECT";

    @Override
    public void register(MoaStubServer server) {
        server.register(Menu, "GetDynamicMenuCatalogLst", call -> {
            call.account();
            return server.table("coseffectCatalogs");
        });
        // params: {"", year, month, company}; null when that month has no salary. The sample
        // salaries are dated by their months before the month the stand-in runs in.
        server.register(Menu, "GetMOASalaryInquiryDataByCatalogName", call -> {
            String account = call.account();
            String catalogName = call.param(0, String.class);
            String[] params = call.param(1, String[].class);
            for (JsonElement item : server.table("salaryInquiries")) {
                JsonObject salary = item.getAsJsonObject();
                Calendar month = Calendar.getInstance();
                month.add(Calendar.MONTH, -salary.get("monthsAgo").getAsInt());
                if (salary.get("account").getAsString().equals(account) && salary.get("catalogName").getAsString().equals(catalogName)
                        && String.valueOf(month.get(Calendar.YEAR)).equals(params[1]) && String.valueOf(month.get(Calendar.MONTH) + 1).equals(params[2])) {
                    JsonArray found = new JsonArray();
                    found.add(salary);
                    return found;
                }
            }
            return null;
        });
        server.register(Menu, "GetCommonKeyValueDataByCatalogName", call -> {
            call.account();
            return server.data().getAsJsonObject("coseffectKeyValues").get(call.param(0, String.class));
        });
        server.register(Menu, "GetMOAWorkFlowToDoAndInfoDataByCatalogName", call -> {
            call.account();
            return server.data().getAsJsonObject("coseffectWorkFlows").get(call.param(0, String.class));
        });
        server.register("ZYHY_VOYAGE_DYNAMIC", "GetCommonKeyValueDataByCatalogName", call -> {
            call.account();
            return server.data().getAsJsonObject("voyageDynamics").get(call.param(0, String.class));
        });
        server.register("MOAMENUCATALOG", "GetCatalogByMenuName", call -> {
            call.account();
            return server.data().getAsJsonObject("menuCatalogs").get(call.param(0, String.class));
        });
    }
}
