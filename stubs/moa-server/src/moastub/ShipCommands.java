/*
 * Stand-in MOA back end: the ships of the menus ZSJT_SHIP and ZYHY_SHIP (vessel list, positions,
 * tracks, forms, crew, summaries, voyage charts, version, help) and COMMON_SHIP (pirate incidents,
 * follow). The accounts in a ship's "followers" follow it; its position is the last point of its
 * track. The caller must have the ship menu among its applications.
 */
package moastub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ShipCommands implements MoaStubServer.CommandSet {
    private static final String[] InfoFields = {"shipCode", "shipCallSign", "shipChsName", "shipChsNamePinYin",
            "shipEngName", "shipType", "shipCompany", "shipCompanyCode"};
    /** The commands that answer a form of the ship, with the form's name. */
    private static final String[][] Forms = {{"GetShipSpecification", "船舶规范"}, {"GetVesselManager", "船舶主管"},
            {"GetShipContactInfo", "联系方式"}, {"GetShipDaily1", "船舶动态"},
            {"GetCurrentVoyShipPortList1", "挂港列表(当前)"}, {"GetPlanVoyShipPortList1", "挂港列表(计划)"}};

    @Override
    public void register(MoaStubServer server) {
        for (String menu : new String[]{"ZSJT_SHIP", "ZYHY_SHIP"}) {
            server.register(menu, "GetInitOutput", call -> menuData(server, call, menu).get("version"));
            server.register(menu, "GetHelp", call -> menuData(server, call, menu).get("help"));
            server.register(menu, "GetMOAShipInfoLst", call -> {
                JsonPrimitive account = new JsonPrimitive(check(server, call, menu));
                JsonArray ships = new JsonArray();
                for (JsonElement element : server.table("ships")) {
                    JsonObject ship = element.getAsJsonObject();
                    if (!ship.get("menuName").getAsString().equals(menu)) continue;
                    JsonObject info = new JsonObject();
                    for (String field : InfoFields) info.add(field, ship.get(field));
                    info.addProperty("shipChoose", ship.getAsJsonArray("followers").contains(account));
                    ships.add(info);
                }
                return ships;
            });
            // ZYHY sends a list of ship codes, ZSJT a map of ship code to name.
            server.register(menu, "GetShipLocations", call -> {
                check(server, call, menu);
                JsonElement codes = call.param(0);
                List<String> shipCodes = new ArrayList<>();
                if (codes.isJsonArray()) {
                    codes.getAsJsonArray().forEach(code -> shipCodes.add(code.getAsString()));
                } else {
                    shipCodes.addAll(codes.getAsJsonObject().keySet());
                }
                JsonArray locations = new JsonArray();
                for (String code : shipCodes) {
                    JsonObject ship = ship(server, menu, code);
                    JsonArray track = ship.getAsJsonArray("track");
                    JsonObject position = track.get(track.size() - 1).getAsJsonObject();
                    locations.add(location(position, code, "Vessel", ship.get("shipChsName").getAsString(),
                            "航速 " + ship.get("speed").getAsString() + "  " + position.get("time").getAsString(), 1));
                }
                return locations;
            });
            // The track from its first point (begin) to the ship's position (end).
            server.register(menu, "GetShipTrack", call -> {
                check(server, call, menu);
                String code = call.param(0, String.class);
                JsonArray track = ship(server, menu, code).getAsJsonArray("track");
                JsonArray locations = new JsonArray();
                for (int i = 0; i < track.size(); i++) {
                    JsonObject point = track.get(i).getAsJsonObject();
                    String time = point.get("time").getAsString();
                    locations.add(location(point, code, "Dot", time, time, i == 0 ? 4 : i == track.size() - 1 ? 5 : 3));
                }
                return locations;
            });
            for (String[] form : Forms) {
                server.register(menu, form[0], call -> form(server, call, menu, form[1]));
            }
            server.register(menu, "GetEChartsVoyageAnalysis1", call -> {
                check(server, call, menu);
                List<String> labels = new ArrayList<>();
                List<BigDecimal> days = new ArrayList<>();
                for (Map.Entry<String, JsonElement> voyage : ship(server, menu, call.param(0, String.class)).getAsJsonObject("voyages").entrySet()) {
                    labels.add(voyage.getKey());
                    days.add(voyage.getValue().getAsBigDecimal());
                }
                if (days.isEmpty()) return IndexCommands.charts("DataError");
                JsonObject charts = IndexCommands.charts("CommonType1");
                charts.getAsJsonArray("singleChartsLst").add(IndexCommands.chart("航次天数", labels, days));
                return charts;
            });
        }
        server.register("ZSJT_SHIP", "GetShipDaily", call -> {
            check(server, call, "ZSJT_SHIP");
            return ship(server, "ZSJT_SHIP", call.param(0, String.class)).get("summary");
        });
        server.register("ZYHY_SHIP", "GetShipCrew", call -> {
            check(server, call, "ZYHY_SHIP");
            return ship(server, "ZYHY_SHIP", call.param(0, String.class)).get("crew");
        });
        server.register("COMMON_SHIP", "GetPirateLocation1", call -> {
            call.account();
            return server.table("pirateLocations");
        });
        // Arguments: the ship menu, the ship code, 1 to follow or 2 to stop following.
        server.register("COMMON_SHIP", "SetMOARemindShip1", call -> {
            String menu = call.param(0, String.class);
            JsonPrimitive account = new JsonPrimitive(check(server, call, menu));
            JsonArray followers = ship(server, menu, call.param(1, String.class)).getAsJsonArray("followers");
            int index = call.param(2, Integer.class);
            if (index == 1 && !followers.contains(account)) followers.add(account);
            if (index == 2) followers.remove(account);
            return index == 1 || index == 2;
        });
    }

    /** The caller's account, once its applications are known to hold the menu. */
    private static String check(MoaStubServer server, MoaStubServer.Call call, String menu) throws Exception {
        String account = call.account();
        if (!LoginCommands.findUser(server, account).getAsJsonArray("applications").contains(new JsonPrimitive(menu))) {
            throw new Exception("无权访问该船舶菜单");
        }
        return account;
    }

    private static JsonObject menuData(MoaStubServer server, MoaStubServer.Call call, String menu) throws Exception {
        check(server, call, menu);
        return server.data().getAsJsonObject("shipMenus").getAsJsonObject(menu);
    }

    private static JsonObject ship(MoaStubServer server, String menu, String code) throws Exception {
        for (JsonElement element : server.table("ships")) {
            JsonObject ship = element.getAsJsonObject();
            if (ship.get("menuName").getAsString().equals(menu) && ship.get("shipCode").getAsString().equals(code)) return ship;
        }
        throw new Exception("没有该船舶：" + code);
    }

    private static JsonObject location(JsonObject point, String code, String type, String text, String infoText, int iconType) {
        JsonObject location = new JsonObject();
        location.add("latitude", point.get("latitude"));
        location.add("longitude", point.get("longitude"));
        location.addProperty("id", code + "@" + point.get("time").getAsString());
        location.addProperty("type", type);
        location.addProperty("typeId", code);
        location.addProperty("text", text);
        location.addProperty("infoText", infoText);
        location.addProperty("iconType", iconType);
        return location;
    }

    /** A form of the ship, one row per entry, shown as a read-only workflow item; none when the ship has no such form. */
    private static JsonObject form(MoaStubServer server, MoaStubServer.Call call, String menu, String name) throws Exception {
        check(server, call, menu);
        JsonObject ship = ship(server, menu, call.param(0, String.class));
        JsonObject entries = ship.getAsJsonObject("forms").getAsJsonObject(name);
        if (entries == null) return null;
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : entries.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("keyString", entry.getKey());
            row.add("valueString", entry.getValue());
            row.addProperty("orderNumber", rows.size());
            rows.add(row);
        }
        JsonObject toDo = new JsonObject();
        toDo.addProperty("processDefinitionName", ship.get("shipChsName").getAsString() + " " + name);
        return MoaStubServer.workFlowItem(toDo, rows);
    }
}
