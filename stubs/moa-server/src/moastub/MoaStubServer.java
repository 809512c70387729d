/*
 * Stand-in for the MOA back end, which can't be had here: a plain HTTP server on 127.0.0.1 that
 * answers the app's commands from the sample data in stubs/moa-server/data.json. A command arrives
 * as a JsonCommandCall posted to /moa/command and is answered by its menu and name with a
 * JsonCommandReturn; write commands change the data in memory, so a later read shows the change.
 * Run it alone with: java -cp <test class path> moastub.MoaStubServer [port]
 */
package moastub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tordavik.moa.json.command.JsonCommandCall;
import com.tordavik.moa.json.command.JsonCommandCommon;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class MoaStubServer {
    /** The data file and the app's settings file, found from the project's root. */
    static final Path DataFile = root().resolve("stubs/moa-server/data.json");
    static final Path AppSettings = root().resolve("src/main/assets/config/app_config.json");

    /** Each module's commands; a module adds itself here. */
    private static final CommandSet[] CommandSets = {
            new LoginCommands(),
            new MainCommands(),
            new ReminderCommands(),
            new SettingCommands(),
            new TodoCommands(),
            new IndexCommands(),
            new VCardCommands(),
            new ShipCommands(),
            new PlatformCommands(),
            new CoseffectCommands(),
            new CalcCommands(),
    };

    private static MoaStubServer running;

    private final HttpServer server;
    private final Map<String, Command> commands = new HashMap<>();
    /** Session uuid to account ("ORG_user"). */
    public final Map<String, String> sessions = new HashMap<>();
    /** The SMS outbox: login name ("+86::mobile") to the code last sent to it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    final Gson gson = JsonCommandCommon.GetGsonOperator();
    private JsonObject data;

    /** A command: its reply value (null for none); an exception becomes an exception reply. */
    public interface Command {
        Object run(Call call) throws Exception;
    }

    /** The commands of one menu or area. */
    public interface CommandSet {
        void register(MoaStubServer server);
    }

    /** One call: its caller's account and its parameters. */
    public class Call {
        public final JsonCommandCall call;

        Call(JsonCommandCall call) {
            this.call = call;
        }

        public <T> T param(int index, Class<T> type) {
            return gson.fromJson(call.getParamJson()[index], type);
        }

        public JsonElement param(int index) {
            return JsonParser.parseString(call.getParamJson()[index]);
        }

        /** The logged-in account that made the call; refused when there is none. */
        public String account() throws Exception {
            String account = sessions.get(call.getCaller());
            if (account == null) throw new Exception("登录已失效，请重新登录");
            return account;
        }
    }

    private MoaStubServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/moa/command", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * Starts the server on the port of the app's settings, once per process. The app's settings
     * name one port, so processes on this machine (parallel test runs) take turns: each waits for
     * a machine-wide lock, held until it exits.
     */
    public static synchronized MoaStubServer start() throws IOException {
        if (running == null) {
            FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "moa-stub-server.lock"),
                    StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
            long deadline = System.currentTimeMillis() + 300000;
            while (running == null) {
                try {
                    running = new MoaStubServer(settingsPort());
                } catch (BindException e) { // a process that takes no turns still holds the port
                    if (System.currentTimeMillis() > deadline) throw e;
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException interrupted) {
                        throw new IOException(interrupted);
                    }
                }
            }
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : settingsPort();
        running = new MoaStubServer(port);
        System.out.println("MOA stand-in listening on http://127.0.0.1:" + port + "/moa/command");
    }

    /** The port of the first company's service in the app's settings. */
    static int settingsPort() throws IOException {
        JsonObject settings = JsonParser.parseString(Files.readString(AppSettings)).getAsJsonObject();
        String url = settings.getAsJsonArray("companies").get(0).getAsJsonObject().get("serviceUrl").getAsString();
        return URI.create(url).getPort();
    }

    private static Path root() {
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null && !Files.exists(dir.resolve("stubs/moa-server/data.json"))) dir = dir.getParent();
        return dir == null ? Paths.get("") : dir;
    }

    /** Reloads the sample data, registers the commands again (undoing one a test replaced) and forgets the sessions. */
    public synchronized void reset() throws IOException {
        try (Reader reader = Files.newBufferedReader(DataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (CommandSet set : CommandSets) set.register(this);
        sessions.clear();
        smsCodes.clear();
    }

    /** A top-level part of the data. */
    public synchronized JsonObject data() {
        return data;
    }

    public JsonArray table(String name) {
        return data().getAsJsonArray(name);
    }

    /** The first row whose field holds the value; null when none does. */
    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) return row.getAsJsonObject();
        }
        return null;
    }

    /** A workflow item (MOAWorkFlowToDoAndInfo): the to-do and a form of these content rows. */
    public static JsonObject workFlowItem(JsonObject toDo, JsonElement content) {
        JsonObject info = new JsonObject();
        info.add("contentLst", content);
        JsonObject item = new JsonObject();
        item.add("moaWorkFlowToDo", toDo);
        item.add("moaWorkFlowInfo", info);
        return item;
    }

    /** Registers a command by its menu (null for the common commands) and name. */
    public void register(String menuName, String command, Command handler) {
        commands.put(menuName + "." + command, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonCommandCall call = JsonCommandCommon.GetJsonCommandCallObject(body);
        Object result;
        Command command = commands.get(call.getMenuName() + "." + call.getCommand());
        try {
            if (command == null) throw new Exception("未知命令: " + call.getMenuName() + "." + call.getCommand());
            synchronized (this) {
                result = command.run(new Call(call));
            }
        } catch (Exception e) {
            result = e;
        }
        byte[] reply = JsonCommandCommon.GetJsonCommandReturnJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
