/*
 * Stand-in MOA back end: the to-do centre's commands (menu MOATODOCENTER) and the app's own
 * messages. The first argument of a MOATODOCENTER command names the system (workFlowToDos.menuName);
 * a paged list takes a page number (from 0) and a page size, size 0 giving the whole list. An item
 * that is submitted or delegated moves from the to-do list ("toDo") to the done list ("hadDo"); a
 * claimed one stays to be done, with the claimer as its handler (taskManager); circulating or
 * co-sponsoring leaves it in place.
 */
package moastub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

class TodoCommands implements MoaStubServer.CommandSet {
    private static final String Menu = "MOATODOCENTER";

    @Override
    public void register(MoaStubServer server) {
        server.register(Menu, "GetMOAWorkFlowToDo", call -> list(server, call, "toDo", 0, 0));
        server.register(Menu, "GetToReadList", call -> list(server, call, "toRead", call.param(1, Long.class), call.param(2, Long.class)));
        server.register(Menu, "GetHadDoList", call -> list(server, call, "hadDo", call.param(1, Long.class), call.param(2, Long.class)));
        server.register(Menu, "GetHadReadList", call -> list(server, call, "hadRead", call.param(1, Long.class), call.param(2, Long.class)));
        server.register(Menu, "GetMOAWorkFlowInfo", call -> server.data().getAsJsonObject("workFlowForms").get(item(server, call).get("taskId").getAsString()));
        server.register(Menu, "GetMOAAttachmentData", call -> {
            call.account();
            JsonObject attachment = call.param(1).getAsJsonObject();
            for (JsonElement file : server.table("attachmentFiles")) {
                JsonObject record = file.getAsJsonObject();
                if (record.get("fileName").equals(attachment.get("fileName")) && record.get("extension").equals(attachment.get("extension"))) {
                    return Base64.getDecoder().decode(record.get("fileContent").getAsString());
                }
            }
            throw new Exception("附件不存在");
        });
        for (String command : new String[]{"GetMOAWorkFlowDelegateCandidateInfo", "GetCirculateList", "GetCosponsorList"}) {
            server.register(Menu, command, call -> {
                item(server, call);
                return server.table("workFlowCandidates");
            });
        }
        server.register(Menu, "ClaimMOAWorkFlowToDo", call -> {
            toDo(item(server, call)).addProperty("taskManager", call.account());
            return true;
        });
        server.register(Menu, "SubmitMOAWorkFlowDelegate", call -> {
            deal(item(server, call)).add("delegatedTo", call.param(2));
            return true;
        });
        server.register(Menu, "SubmitCirculate", call -> {
            item(server, call).add("circulatedTo", call.param(2));
            return true;
        });
        server.register(Menu, "SubmitCosponsor", call -> {
            item(server, call).add("cosponsor", call.param(2));
            return true;
        });
        // Types 0 and 4 send the chosen opinion's number (1 or 2 of the choices), types 2 and 3 the
        // next handler; types 3 and 4 also send the filled-in form.
        server.register(Menu, "SubmitMOAWorkFlowByType0", call -> submitByStatus(server, call, 2, 3));
        server.register(Menu, "SubmitMOAWorkFlowByType2", call -> submitToHandler(server, call, 2, 3));
        server.register(Menu, "SubmitByType3", call -> submitToHandler(server, call, 3, 4));
        server.register(Menu, "SubmitByType4", call -> submitByStatus(server, call, 3, 4));

        server.register(null, "GetMOAMessageToRead", call -> messages(server, call.account(), false, 0, 0));
        server.register(null, "GetMOAMessageHasRead", call -> messages(server, call.account(), true, call.param(0, Long.class), call.param(1, Long.class)));
    }

    private static Object submitByStatus(MoaStubServer server, MoaStubServer.Call call, int statusIndex, int remarkIndex) throws Exception {
        JsonObject item = item(server, call);
        int status = call.param(statusIndex, Integer.class);
        if (status != 1 && status != 2) return new String[]{"N", "请选择处理意见"};
        JsonObject opinion = new JsonObject();
        opinion.addProperty("status", status);
        opinion.add("remark", call.param(remarkIndex));
        if (statusIndex == 3) opinion.add("form", call.param(2));
        deal(item).add("opinion", opinion);
        return new String[]{"Y", "提交成功"};
    }

    private static Object submitToHandler(MoaStubServer server, MoaStubServer.Call call, int handlerIndex, int remarkIndex) throws Exception {
        JsonObject item = item(server, call);
        String handler = call.param(handlerIndex, String.class);
        if (!server.table("workFlowCandidates").toString().contains("\"userName\":\"" + handler + "\"")) {
            return new String[]{"N", "请选择下一步处理人"};
        }
        JsonObject opinion = new JsonObject();
        opinion.addProperty("handler", handler);
        opinion.add("remark", call.param(remarkIndex));
        if (handlerIndex == 3) opinion.add("form", call.param(2));
        deal(item).add("opinion", opinion);
        return new String[]{"Y", "已提交给" + handler};
    }

    /** The caller's item of the system that the call names (argument 0) by its task (argument 1). */
    private static JsonObject item(MoaStubServer server, MoaStubServer.Call call) throws Exception {
        String account = call.account();
        String menuName = call.param(0, String.class);
        String taskId = call.param(1).getAsJsonObject().get("taskId").getAsString();
        for (JsonElement element : server.table("workFlowToDos")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("account").getAsString().equals(account) && item.get("menuName").getAsString().equals(menuName)
                    && item.get("taskId").getAsString().equals(taskId)) return item;
        }
        throw new Exception("没有找到该待办");
    }

    /** Moves a to-do to the done list. */
    /** The item, refused once it has been dealt with. */
    private static JsonObject toDo(JsonObject item) throws Exception {
        if (!item.get("list").getAsString().equals("toDo")) throw new Exception("该待办已经处理");
        return item;
    }

    private static JsonObject deal(JsonObject item) throws Exception {
        toDo(item).addProperty("list", "hadDo");
        return item;
    }

    private static JsonArray list(MoaStubServer server, MoaStubServer.Call call, String list, long page, long size) throws Exception {
        String account = call.account();
        String menuName = call.param(0, String.class);
        JsonArray selected = new JsonArray();
        for (JsonElement element : server.table("workFlowToDos")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("account").getAsString().equals(account) && item.get("menuName").getAsString().equals(menuName)
                    && item.get("list").getAsString().equals(list)) selected.add(item);
        }
        return page(selected, page, size);
    }

    private static JsonArray messages(MoaStubServer server, String account, boolean read, long page, long size) {
        JsonArray selected = new JsonArray();
        for (JsonElement element : server.table("moaMessages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("account").getAsString().equals(account) && message.get("read").getAsBoolean() == read) selected.add(message);
        }
        return page(selected, page, size);
    }

    private static JsonArray page(JsonArray rows, long page, long size) {
        if (size == 0) return rows;
        JsonArray selected = new JsonArray();
        for (long i = page * size; i < Math.min(rows.size(), (page + 1) * size); i++) selected.add(rows.get((int) i));
        return selected;
    }
}
