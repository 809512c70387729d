/*
 * Stand-in MOA back end: the commands of the settings screens (password, feedback, device binding
 * from the settings, push channels). The bind code goes to the SMS outbox under the user name.
 */
package moastub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

class SettingCommands implements MoaStubServer.CommandSet {
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(MoaStubServer server) {
        server.register(null, "changeMOAPassword", call -> {
            JsonObject user = LoginCommands.findUser(server, call.account());
            if (!call.param(0, String.class).equals(user.get("password").getAsString())) return false;
            user.addProperty("password", call.param(1, String.class));
            return true;
        });
        server.register(null, "feedback", call -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("account", call.account());
            feedback.addProperty("message", call.param(0, String.class));
            feedback.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            server.table("feedbacks").add(feedback);
            return null;
        });
        server.register("MOAHARDWAREBIND", "GetHardwareBindRandom", call -> {
            call.account();
            String userName = call.param(0, String.class);
            if (LoginCommands.findUser(server, userName) == null) throw new Exception("用户不存在");
            String code = String.format("%06d", random.nextInt(1000000));
            server.smsCodes.put(userName, code);
            System.out.println("Bind code for " + userName + ": " + code);
            return true;
        });
        server.register("MOAHARDWAREBIND", "BindHardware", call -> {
            call.account();
            String userName = call.param(0, String.class);
            if (!call.param(2, String.class).equals(server.smsCodes.get(userName))) return false;
            server.smsCodes.remove(userName);
            JsonObject user = LoginCommands.findUser(server, userName);
            if (!user.has("boundDevices")) user.add("boundDevices", new JsonArray());
            user.getAsJsonArray("boundDevices").add(call.param(1, String.class));
            return true;
        });
        server.register(null, "getPushType", call -> {
            JsonArray chosen = LoginCommands.findUser(server, call.account()).getAsJsonArray("pushTypes");
            JsonArray types = new JsonArray();
            for (JsonElement type : server.table("pushTypes")) {
                JsonObject copy = type.getAsJsonObject().deepCopy();
                copy.addProperty("isChoosed", chosen != null && chosen.contains(copy.get("typeCode")));
                types.add(copy);
            }
            return types;
        });
        server.register(null, "setPushType", call -> {
            JsonArray chosen = new JsonArray();
            for (JsonElement type : call.param(0).getAsJsonArray()) {
                JsonObject object = type.getAsJsonObject();
                if (object.has("isChoosed") && object.get("isChoosed").getAsBoolean()) chosen.add(object.get("typeCode"));
            }
            LoginCommands.findUser(server, call.account()).add("pushTypes", chosen);
            return true;
        });
    }
}
