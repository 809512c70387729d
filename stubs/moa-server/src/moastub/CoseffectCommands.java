/*
 * Stand-in MOA back end: salary and group analysis (ZYSY_COSEFFECT: catalogs, a user's salary of a
 * year and month, key-value lists, workflow items), voyage dynamics (ZYHY_VOYAGE_DYNAMIC) and the catalogs of a menu
 * (MOAMENUCATALOG).
 */
package moastub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;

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
                YearMonth month = YearMonth.now().minusMonths(salary.get("monthsAgo").getAsInt());
                if (salary.get("account").getAsString().equals(account) && salary.get("catalogName").getAsString().equals(catalogName)
                        && String.valueOf(month.getYear()).equals(params[1]) && String.valueOf(month.getMonthValue()).equals(params[2])) {
                    JsonArray found = new JsonArray();
                    found.add(salary);
                    return found;
                }
            }
            return null;
        });
        server.register(Menu, "GetCommonKeyValueDataByCatalogName", byName(server, "coseffectKeyValues"));
        server.register(Menu, "GetMOAWorkFlowToDoAndInfoDataByCatalogName", byName(server, "coseffectWorkFlows"));
        server.register("ZYHY_VOYAGE_DYNAMIC", "GetCommonKeyValueDataByCatalogName", byName(server, "voyageDynamics"));
        server.register("MOAMENUCATALOG", "GetCatalogByMenuName", byName(server, "menuCatalogs"));
    }

    /** A command that answers with the entry of this part of the data named by its first argument. */
    private static MoaStubServer.Command byName(MoaStubServer server, String part) {
        return call -> {
            call.account();
            return server.data().getAsJsonObject(part).get(call.param(0, String.class));
        };
    }
}
