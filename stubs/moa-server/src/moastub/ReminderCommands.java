/*
 * Stand-in MOA back end: the daily reminders of the logged-in user (MOADAILYREMINDER).
 */
package moastub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

class ReminderCommands implements MoaStubServer.CommandSet {
    private static final String Menu = "MOADAILYREMINDER";

    @Override
    public void register(MoaStubServer server) {
        server.register(Menu, "GetInsertMOADailyReminderParams", call -> {
            JsonElement mail = reminders(server).getAsJsonObject("mails").get(call.account());
            return new String[]{mail == null ? "" : mail.getAsString()};
        });
        server.register(Menu, "GetMOADailyReminderByUuid", call -> {
            String account = call.account();
            JsonArray mine = new JsonArray();
            for (JsonElement item : items(server)) {
                if (item.getAsJsonObject().get("accountValue").getAsString().equals(account)) mine.add(item);
            }
            return mine;
        });
        server.register(Menu, "InsertMOADailyReminder", call -> {
            JsonObject reminder = call.param(0).getAsJsonObject();
            reminder.addProperty("remindId", UUID.randomUUID().toString());
            reminder.addProperty("accountValue", call.account());
            items(server).add(reminder);
            return true;
        });
        server.register(Menu, "UpdateMOADailyReminder", call -> {
            JsonObject reminder = call.param(0).getAsJsonObject();
            int index = find(server, call.account(), reminder.get("remindId").getAsString());
            if (index < 0) return false;
            reminder.addProperty("accountValue", call.account());
            items(server).set(index, reminder);
            return true;
        });
        server.register(Menu, "DeleteMOADailyReminder", call -> {
            int index = find(server, call.account(), call.param(0, String.class));
            if (index < 0) return false;
            items(server).remove(index);
            return true;
        });
    }

    private static JsonObject reminders(MoaStubServer server) {
        return server.data().getAsJsonObject("dailyReminders");
    }

    private static JsonArray items(MoaStubServer server) {
        return reminders(server).getAsJsonArray("items");
    }

    /** The position of the account's reminder with this id, or -1. */
    private static int find(MoaStubServer server, String account, String remindId) {
        JsonArray items = items(server);
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (item.get("remindId").getAsString().equals(remindId) && item.get("accountValue").getAsString().equals(account)) return i;
        }
        return -1;
    }
}
