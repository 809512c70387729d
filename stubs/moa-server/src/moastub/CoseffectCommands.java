/*
 * Stand-in MOA back end: salary and group analysis (ZYSY_COSEFFECT: catalogs, a user's salary of a
 * year and month, key-value lists), voyage dynamics (ZYHY_VOYAGE_DYNAMIC) and the catalogs of a menu
 * (MOAMENUCATALOG).
 */
package moastub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CoseffectCommands implements MoaStubServer.CommandSet {
    private static final String Menu = "ZYSY_COSEFFECT";

    @Override
    public void register(MoaStubServer server) {
        server.register(Menu, "GetDynamicMenuCatalogLst", call -> {
            call.account();
            return server.table("coseffectCatalogs");
        });
        // params: {"", year, month, company}; null when that month has no salary.
        server.register(Menu, "GetMOASalaryInquiryDataByCatalogName", call -> {
            String account = call.account();
            String catalogName = call.param(0, String.class);
            String[] params = call.param(1, String[].class);
            for (JsonElement item : server.table("salaryInquiries")) {
                JsonObject salary = item.getAsJsonObject();
                if (salary.get("account").getAsString().equals(account) && salary.get("catalogName").getAsString().equals(catalogName)
                        && salary.get("year").getAsString().equals(params[1]) && salary.get("month").getAsString().equals(params[2])) {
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
