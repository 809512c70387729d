/*
 * Stand-in MOA back end: the commands of login, SMS codes, device binding and logout.
 */
package moastub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tordavik.moa.cipher.AESUtil;
import com.tordavik.moa.cipher.MD5Util;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class LoginCommands implements MoaStubServer.CommandSet {
    /** Marks, among the applications of a login, that this device must be bound first. */
    static final String HardwareBindApplication = "MOA_HARDWARE_BIND";

    private final SecureRandom random = new SecureRandom();
    /** Account to the bind code given to it. */
    final Map<String, String> bindCodes = new HashMap<>();
    /** Session uuid to the device it logged in from. */
    private final Map<String, String> sessionDevices = new HashMap<>();

    @Override
    public void register(MoaStubServer server) {
        server.register(null, "sendSmsCode", call -> {
            String clientId = call.param(0, String.class);
            String loginName = decrypt(clientId, call.param(1, String.class));
            if (findUser(server, clientId + "_" + loginName) == null) throw new Exception("该手机号码未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            server.smsCodes.put(loginName, code);
            System.out.println("SMS code for " + loginName + ": " + code);
            return "验证码已发送至" + loginName.substring(loginName.indexOf("::") + 2) + "，请查收";
        });
        server.register(null, "login1", call -> {
            String account = call.param(0, String.class);
            String password = call.param(1, String.class);
            JsonObject device = call.param(2).getAsJsonObject();
            JsonObject user = findUser(server, account);
            String loginName = account.substring(account.indexOf('_') + 1);
            boolean codeMatches = password.equals(server.smsCodes.get(loginName));
            if (user == null || !(codeMatches || password.equals(user.get("password").getAsString()))) {
                throw new Exception("用户名、密码或验证码错误");
            }
            server.smsCodes.remove(loginName);
            String uuid = UUID.randomUUID().toString();
            server.sessions.put(uuid, account);
            String deviceId = device.get("deviceId").getAsString();
            sessionDevices.put(uuid, deviceId);
            JsonArray applications = user.getAsJsonArray("applications").deepCopy();
            if (user.has("boundDevices") && !user.getAsJsonArray("boundDevices").toString().contains("\"" + deviceId + "\"")) {
                applications.add(HardwareBindApplication);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("uuid", uuid);
            reply.add("applications", applications);
            return reply;
        });
        server.register(null, "initializeMOA1", call -> {
            call.account();
            JsonObject reply = new JsonObject();
            reply.addProperty("serverVersion", server.data().get("serverVersion").getAsString());
            reply.addProperty("forceVersion", server.data().get("forceVersion").getAsString());
            reply.addProperty("forceReason", "");
            return reply;
        });
        server.register(null, "logout", call -> {
            server.sessions.remove(call.call.getCaller());
            return null;
        });
        server.register(null, "getHardwareBindRandom", call -> {
            String account = call.account();
            String code = String.format("%06d", random.nextInt(1000000));
            bindCodes.put(account, code);
            System.out.println("Bind code for " + account + ": " + code);
            return "绑定码：" + code;
        });
        server.register(null, "bindHardware", call -> {
            String account = call.account();
            String code = call.param(0, String.class);
            if (!code.equals(bindCodes.get(account))) return new String[]{"N", "绑定码错误"};
            bindCodes.remove(account);
            findUser(server, account).getAsJsonArray("boundDevices").add(sessionDevices.get(call.call.getCaller()));
            return new String[]{"Y", "设备绑定成功"};
        });
    }

    static JsonObject findUser(MoaStubServer server, String account) {
        for (var user : server.table("users")) {
            if (user.getAsJsonObject().get("account").getAsString().equals(account)) return user.getAsJsonObject();
        }
        return null;
    }

    /** The login name comes AES-encrypted (hex), keyed by the company code's MD5 digest. */
    private static String decrypt(String clientId, String hex) throws Exception {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        byte[] plain = AESUtil.decrypt(bytes, MD5Util.GetMD5Password(clientId, 16), AESUtil.Transformation_ECB_PKCS5Padding);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
