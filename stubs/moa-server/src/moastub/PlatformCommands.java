/*
 * Stand-in MOA back end: platform management (users and groups, menus with their permissions,
 * catalogs and commands, app versions, push messages) and the problem monitor / push feedback views
 * of the push messages, all from the "platform" data. Lists for the catalog screens are
 * MOAMenuCatalog rows whose menuName carries the record's key (or the record as JSON). Push
 * messages go to the subscribers of a push type (pushTypes); a monitor or a system code is such a
 * type, and its messages come page by page (page from 0).
 */
package moastub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

import static moastub.MoaStubServer.find;

class PlatformCommands implements MoaStubServer.CommandSet {
    private static final String Root = "平台用户管理ROOT";

    @Override
    public void register(MoaStubServer server) {
        String users = "MOA_USER_MANAGEMENT";
        server.register(users, "GetDynamicMenuCatalogLst", call -> {
            JsonArray catalogs = new JsonArray();
            for (JsonElement user : table(server, call, "users")) {
                JsonObject u = user.getAsJsonObject();
                catalogs.add(catalog(u.get("department").getAsString() + "::" + u.get("name").getAsString(), u.get("accountValue").getAsString(), catalogs.size()));
            }
            return catalogs;
        });
        server.register(users, "GetUserInfo", call -> {
            JsonObject user = find(table(server, call, "users"), "accountValue", call.param(0, String.class));
            if (user == null) return null;
            JsonObject info = pair("tbMobileUsers", user, "groupNameLst", groupsOf(server, call.param(0, String.class)));
            // the caller may hand out the groups it is in, or every group when it is a root
            JsonArray mine = groupsOf(server, call.account()), all = new JsonArray();
            groups(server).keySet().forEach(all::add);
            info.add("chooseGroupNameLst", mine.contains(new JsonPrimitive(Root)) ? all : mine);
            return info;
        });
        server.register(users, "ResetMobileUsersPwd", call -> {
            call.account();
            JsonObject login = find(server.table("users"), "account", call.param(0, String.class));
            if (login != null) login.addProperty("password", "123456");
            return login != null;
        });
        server.register(users, "DeleteLoginInfo", call -> {
            String account = call.param(0, String.class);
            if (find(table(server, call, "users"), "accountValue", account) == null) return false;
            server.sessions.values().removeIf(account::equals);
            return true;
        });
        server.register(users, "DeleteMobileUser", call -> {
            String account = call.param(0, String.class);
            groups(server).entrySet().forEach(group -> group.getValue().getAsJsonArray().remove(new JsonPrimitive(account)));
            return table(server, call, "users").remove(find(table(server, call, "users"), "accountValue", account));
        });
        server.register(users, "GetCompanyCodeName", call -> table(server, call, "companies"));
        server.register(users, "GetCandidateMobileUser", call -> {
            for (JsonElement staff : table(server, call, "staff")) {
                JsonObject s = staff.getAsJsonObject();
                if (s.get("company").getAsString().equals(call.param(0, String.class)) && s.get("workNo").getAsString().equals(call.param(1, String.class))) return s;
            }
            return null;
        });
        server.register(users, "SaveMobileUser", call -> {
            JsonObject user = call.param(0).getAsJsonObject();
            if (find(table(server, call, "users"), "accountValue", user.get("accountValue").getAsString()) != null) return false;
            table(server, call, "users").add(user);
            return true;
        });
        server.register(users, "UpdateMobileUser", call -> replace(table(server, call, "users"), "accountValue", call.param(0).getAsJsonObject()));
        server.register(users, "GetDynamicGroupMenuCatalogLst", call -> {
            call.account();
            JsonArray catalogs = new JsonArray();
            for (String group : groups(server).keySet()) catalogs.add(catalog(group, group, catalogs.size()));
            return catalogs;
        });
        server.register(users, "GetDynamicGroupUserMenuCatalogLst", call -> {
            JsonArray catalogs = new JsonArray();
            JsonArray members = groups(server).getAsJsonArray(call.param(0, String.class));
            for (JsonElement user : table(server, call, "users")) {
                if (members != null && members.contains(user.getAsJsonObject().get("accountValue"))) {
                    catalogs.add(catalog(user.getAsJsonObject().get("name").getAsString(), user.toString(), catalogs.size()));
                }
            }
            return catalogs;
        });
        server.register(users, "AddUserToGroup", call -> {
            call.account();
            JsonPrimitive account = call.param(0).getAsJsonPrimitive();
            if (!groups(server).has(call.param(1, String.class))) groups(server).add(call.param(1, String.class), new JsonArray());
            JsonArray members = groups(server).getAsJsonArray(call.param(1, String.class));
            if (members.contains(account)) return false;
            members.add(account);
            return true;
        });
        server.register(users, "RemoveUserFromGroup", call -> {
            call.account();
            JsonArray members = groups(server).getAsJsonArray(call.param(1, String.class));
            return members != null && members.remove(call.param(0));
        });

        String menus = "MOA_MENU_MANAGEMENT";
        server.register(menus, "GetDynamicMenuCatalogLst", call -> {
            JsonArray catalogs = new JsonArray();
            for (JsonElement menu : table(server, call, "menus")) {
                String name = menu.getAsJsonObject().get("name").getAsString();
                catalogs.add(catalog(menu.getAsJsonObject().get("caption").getAsString() + "(" + name + ")", name, catalogs.size()));
            }
            return catalogs;
        });
        server.register(menus, "GetMenuInfo", call -> {
            JsonObject menu = menu(server, call, call.param(0, String.class));
            if (menu == null) return null;
            JsonObject info = new JsonObject();
            JsonObject tbMenu = new JsonObject();
            tbMenu.add("name", menu.get("name"));
            tbMenu.add("caption", menu.get("caption"));
            info.add("tbMenu", tbMenu);
            JsonArray permissions = new JsonArray(), commands = new JsonArray(), groupNames = new JsonArray();
            for (JsonElement group : menu.getAsJsonArray("permissions")) permissions.add(pair("menuName", menu.get("name"), "groupName", group));
            for (JsonElement command : menu.getAsJsonArray("commands")) commands.add(pair("menuName", menu.get("name"), "methodName", command));
            groups(server).keySet().forEach(groupNames::add);
            info.add("tbMenuPermissionsLst", permissions);
            info.add("tbMenuCommandsLst", commands);
            info.add("tbMenuCatalogLst", menu.getAsJsonArray("catalogs"));
            info.add("chooseGroupNameLst", groupNames);
            return info;
        });
        server.register(menus, "InsertMenu", call -> {
            JsonObject menu = call.param(0).getAsJsonObject();
            if (menu(server, call, menu.get("name").getAsString()) != null) return false;
            menu.add("permissions", new JsonArray());
            menu.add("catalogs", new JsonArray());
            menu.add("commands", new JsonArray());
            table(server, call, "menus").add(menu);
            return true;
        });
        server.register(menus, "UpdateMenu", call -> {
            JsonObject menu = menu(server, call, call.param(0).getAsJsonObject().get("name").getAsString());
            if (menu != null) menu.add("caption", call.param(0).getAsJsonObject().get("caption"));
            return menu != null;
        });
        server.register(menus, "DeleteMenu", call -> table(server, call, "menus").remove(menu(server, call, call.param(0, String.class))));
        server.register(menus, "InsertMenuPermissions", call -> {
            JsonObject permission = call.param(0).getAsJsonObject();
            JsonObject menu = menu(server, call, permission.get("menuName").getAsString());
            if (menu == null || menu.getAsJsonArray("permissions").contains(permission.get("groupName"))) return false;
            menu.getAsJsonArray("permissions").add(permission.get("groupName"));
            return true;
        });
        server.register(menus, "DeleteMenuPermissions", call -> {
            JsonObject menu = menu(server, call, call.param(0, String.class));
            return menu != null && menu.getAsJsonArray("permissions").remove(call.param(1));
        });
        server.register(menus, "InsertMenuCatalog", call -> {
            JsonObject catalog = call.param(0).getAsJsonObject();
            JsonObject menu = menu(server, call, catalog.get("menuName").getAsString());
            if (menu == null || find(menu.getAsJsonArray("catalogs"), "catalogName", catalog.get("catalogName").getAsString()) != null) return false;
            menu.getAsJsonArray("catalogs").add(catalog);
            return true;
        });
        server.register(menus, "UpdateMenuCatalog", call -> {
            JsonObject catalog = call.param(0).getAsJsonObject();
            JsonObject menu = menu(server, call, catalog.get("menuName").getAsString());
            JsonObject old = menu == null ? null : find(menu.getAsJsonArray("catalogs"), "catalogName", call.param(1, String.class));
            if (old == null) return false;
            menu.getAsJsonArray("catalogs").set(menu.getAsJsonArray("catalogs").asList().indexOf(old), catalog);
            return true;
        });
        server.register(menus, "DeleteMenuCatalog", call -> {
            JsonObject menu = menu(server, call, call.param(0, String.class));
            return menu != null && menu.getAsJsonArray("catalogs").remove(find(menu.getAsJsonArray("catalogs"), "catalogName", call.param(1, String.class)));
        });
        server.register(menus, "RefreshMenuCommands", call -> {
            JsonObject menu = menu(server, call, call.param(0, String.class));
            if (menu == null) return new String[]{"N", "菜单不存在"};
            return new String[]{"Y", "已刷新" + menu.getAsJsonArray("commands").size() + "条命令"};
        });
        server.register(menus, "UpdateMenuCommands", call -> {
            JsonObject command = call.param(0).getAsJsonObject();
            JsonObject menu = menu(server, call, command.get("menuName").getAsString());
            return menu != null && menu.getAsJsonArray("commands").contains(command.get("methodName"));
        });

        String versions = "MOA_VERSION_MANAGEMENT";
        server.register(versions, "GetDynamicMenuCatalogLst", call -> {
            JsonArray catalogs = new JsonArray();
            for (JsonElement version : table(server, call, "versions")) {
                JsonObject v = version.getAsJsonObject();
                catalogs.add(catalog(v.get("company").getAsString() + " " + v.get("systemName").getAsString() + " " + v.get("version").getAsString(), v.toString(), catalogs.size()));
            }
            return catalogs;
        });
        server.register(versions, "AddCompanyVersion", call -> {
            JsonObject version = call.param(0).getAsJsonObject();
            if (version(server, call, version) != null) return false;
            table(server, call, "versions").add(version);
            return true;
        });
        server.register(versions, "UpdateCompanyVersion", call -> {
            JsonObject version = call.param(0).getAsJsonObject();
            JsonObject old = version(server, call, version);
            if (old != null) table(server, call, "versions").set(table(server, call, "versions").asList().indexOf(old), version);
            return old != null;
        });

        String messages = "MOA_MESSAGE_MANAGEMENT";
        server.register(messages, "GetPushMessageCodeName", call -> {
            call.account();
            JsonArray codeNames = new JsonArray();
            for (JsonElement type : server.table("pushTypes")) {
                codeNames.add(pair("code", type.getAsJsonObject().get("typeCode"), "name", type.getAsJsonObject().get("typeName")));
            }
            return codeNames;
        });
        server.register(messages, "GetPushMessageList", call -> page(table(server, call, "messages"), call.param(0, Long.class), call.param(1, Long.class)));
        server.register(messages, "AddPushMessage", call -> {
            JsonObject message = call.param(0).getAsJsonObject();
            message.addProperty("id", UUID.randomUUID().toString());
            table(server, call, "messages").add(message);
            return true;
        });
        server.register(messages, "UpdatePushMessage", call -> replace(table(server, call, "messages"), "id", call.param(0).getAsJsonObject()));
        server.register(messages, "DeletePushMessage", call -> table(server, call, "messages").remove(find(table(server, call, "messages"), "id", call.param(0, String.class))));

        for (String menu : new String[]{"MOA_PROBLEM_MONITOR", "PUSH_FEEDBACK"}) {
            server.register(menu, "GetPushMessageUserMsg", call -> {
                String code = call.param(0, String.class);
                JsonArray rows = new JsonArray();
                for (JsonElement message : table(server, call, "messages")) {
                    JsonObject m = message.getAsJsonObject();
                    if (!m.get("mobileUserAccount").getAsString().equals(code)) continue;
                    JsonObject row = pair("keyString", m.get("title"), "valueString", m.get("message"));
                    row.addProperty("dataType", 14);
                    row.addProperty("orderNumber", rows.size());
                    rows.add(row);
                }
                JsonObject toDo = new JsonObject();
                toDo.addProperty("taskId", code);
                toDo.add("processDefinitionName", typeName(server, code));
                return MoaStubServer.workFlowItem(toDo, page(rows, call.param(1, Long.class), call.param(2, Long.class)));
            });
        }
        server.register("MOA_PROBLEM_MONITOR", "GetDynamicMenuCatalogLst", call -> {
            JsonArray catalogs = new JsonArray();
            for (JsonElement code : codes(server, call)) catalogs.add(catalog(typeName(server, code.getAsString()).getAsString(), code.getAsString(), catalogs.size()));
            return catalogs;
        });
        server.register("PUSH_FEEDBACK", "GetSystemCodeList", call -> codes(server, call));
    }

    /** A part of the platform data, for a logged-in caller. */
    private static JsonArray table(MoaStubServer server, MoaStubServer.Call call, String name) throws Exception {
        call.account();
        return server.data().getAsJsonObject("platform").getAsJsonArray(name);
    }

    /** Group name to its members' accounts. */
    private static JsonObject groups(MoaStubServer server) {
        return server.data().getAsJsonObject("platform").getAsJsonObject("groups");
    }

    private static JsonArray groupsOf(MoaStubServer server, String account) {
        JsonArray names = new JsonArray();
        groups(server).entrySet().forEach(group -> {
            if (group.getValue().getAsJsonArray().contains(new JsonPrimitive(account))) names.add(group.getKey());
        });
        return names;
    }

    private static JsonObject menu(MoaStubServer server, MoaStubServer.Call call, String name) throws Exception {
        return find(table(server, call, "menus"), "name", name);
    }

    /** The stored version of the same company and system. */
    private static JsonObject version(MoaStubServer server, MoaStubServer.Call call, JsonObject version) throws Exception {
        for (JsonElement stored : table(server, call, "versions")) {
            JsonObject v = stored.getAsJsonObject();
            if (v.get("company").equals(version.get("company")) && v.get("systemName").equals(version.get("systemName"))) return v;
        }
        return null;
    }

    /** The push types that have messages, in their order. */
    private static JsonArray codes(MoaStubServer server, MoaStubServer.Call call) throws Exception {
        JsonArray codes = new JsonArray();
        for (JsonElement message : table(server, call, "messages")) {
            JsonElement code = message.getAsJsonObject().get("mobileUserAccount");
            if (!codes.contains(code)) codes.add(code);
        }
        return codes;
    }

    private static JsonElement typeName(MoaStubServer server, String code) {
        JsonObject type = find(server.table("pushTypes"), "typeCode", code);
        return type == null ? new JsonPrimitive(code) : type.get("typeName");
    }

    /** Puts the record in place of the stored one with the same key; false when there is none. */
    private static boolean replace(JsonArray rows, String key, JsonObject record) {
        JsonObject old = find(rows, key, record.get(key).getAsString());
        if (old != null) rows.set(rows.asList().indexOf(old), record);
        return old != null;
    }

    private static JsonArray page(JsonArray rows, long page, long size) {
        JsonArray selected = new JsonArray();
        for (long i = page * size; i < Math.min(rows.size(), (page + 1) * size); i++) selected.add(rows.get((int) i));
        return selected;
    }

    private static JsonObject catalog(String catalogName, String menuName, int order) {
        JsonObject catalog = pair("catalogName", new JsonPrimitive(catalogName), "menuName", new JsonPrimitive(menuName));
        catalog.addProperty("orderNumber", order);
        return catalog;
    }

    private static JsonObject pair(String key1, JsonElement value1, String key2, JsonElement value2) {
        JsonObject object = new JsonObject();
        object.add(key1, value1);
        object.add(key2, value2);
        return object;
    }
}
