/*
 * Stand-in MOA back end: the commands of the main screen's pages (to-do and message counts, address
 * books, web systems).
 */
package moastub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class MainCommands implements MoaStubServer.CommandSet {

    @Override
    public void register(MoaStubServer server) {
        // The counts of the asked systems that the caller may open; systemFlag is the position of
        // the system among the asked ones.
        server.register("MOATODOCENTER", "GetMOAToDoNumberList", call -> {
            String account = call.account();
            JsonArray applications = LoginCommands.findUser(server, account).getAsJsonArray("applications");
            JsonArray menuNames = call.param(0).getAsJsonArray();
            JsonArray numbers = new JsonArray();
            for (int i = 0; i < menuNames.size(); i++) {
                if (!applications.contains(menuNames.get(i))) continue;
                String menuName = menuNames.get(i).getAsString();
                int toDo = count(server, account, menuName, "toDo");
                int toRead = count(server, account, menuName, "toRead");
                JsonObject number = new JsonObject();
                number.addProperty("systemFlag", i);
                number.addProperty("systemName", server.data().getAsJsonObject("toDoSystems").get(menuName).getAsString());
                number.addProperty("toDoNumber", toDo);
                number.addProperty("toDoNumberFlag", toDo > 0);
                number.addProperty("toReadNumber", toRead);
                number.addProperty("toReadNumberFlag", toRead > 0);
                numbers.add(number);
            }
            return numbers;
        });
        // The app's own messages: the caller's unread ones are to read.
        server.register(null, "GetMOAToDoNumberList", call -> {
            String account = call.account();
            int unread = 0;
            for (JsonElement message : server.table("moaMessages")) {
                JsonObject record = message.getAsJsonObject();
                if (record.get("account").getAsString().equals(account) && !record.get("read").getAsBoolean()) unread++;
            }
            JsonObject number = new JsonObject();
            number.addProperty("systemName", "消息中心");
            number.addProperty("toDoNumberFlag", false);
            number.addProperty("toReadNumber", unread);
            number.addProperty("toReadNumberFlag", unread > 0);
            JsonArray numbers = new JsonArray();
            numbers.add(number);
            return numbers;
        });
        for (String book : new String[]{"ZSJT_CONTACT", "ZYHY_CONTACT", "ZYSY_CONTACT", "LSZH_CONTACT"}) {
            server.register(book, "GetAllContact", call -> {
                JsonArray applications = LoginCommands.findUser(server, call.account()).getAsJsonArray("applications");
                if (!applications.contains(new JsonPrimitive(book))) throw new Exception("无权访问该通讯录");
                return select(server.table("contacts"), "menuName", book);
            });
        }
        server.register("MOAURL", "GetMOABrowserSystemByCompany", call -> {
            call.account();
            return select(server.table("browserSystems"), "companyCode", call.param(0, String.class));
        });
        // The web system of a menu; none when no system carries the menu name.
        server.register("MOAURL", "GetMOABrowserSystemByMenuName", call -> {
            call.account();
            return MoaStubServer.find(server.table("browserSystems"), "menuName", call.param(0, String.class));
        });
    }

    /** The caller's work-flow items of a system in one list ("toDo" or "toRead"). */
    private static int count(MoaStubServer server, String account, String menuName, String list) {
        int count = 0;
        for (JsonElement item : server.table("workFlowToDos")) {
            JsonObject toDo = item.getAsJsonObject();
            if (toDo.get("account").getAsString().equals(account) && toDo.get("menuName").getAsString().equals(menuName)
                    && toDo.get("list").getAsString().equals(list)) count++;
        }
        return count;
    }

    /** The records whose field has the value. */
    private static JsonArray select(JsonArray table, String field, String value) {
        JsonArray selected = new JsonArray();
        for (JsonElement record : table) {
            if (record.getAsJsonObject().get(field).getAsString().equals(value)) selected.add(record);
        }
        return selected;
    }
}
