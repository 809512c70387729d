/*
 * Stand-in MOA back end: Beidou positions of a device (ZSJT_BD), utility bills to sign for and look
 * up by their scanned code, with the module's version, VAT invoices registered from their scanned QR
 * text and looked up by number or date (ZSJT_UTILITY_BILL), and the voyage-charter
 * calculator (ZSJT_CALCULATION), which works its outputs out from the inputs sent: income less costs
 * over the operating days.
 */
package moastub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class CalcCommands implements MoaStubServer.CommandSet {
    private static final String Bill = "ZSJT_UTILITY_BILL";
    private static final String Calc = "ZSJT_CALCULATION";

    @Override
    public void register(MoaStubServer server) {
        server.register("ZSJT_BD", "GetDWXXDataTime", call -> {
            call.account();
            JsonArray rows = new JsonArray();
            JsonElement positions = server.data().getAsJsonObject("bdPositions").get(call.param(0, String.class));
            if (positions != null) positions.getAsJsonObject().entrySet().forEach(p -> rows.add(row(p.getKey(), p.getValue().getAsString())));
            return rows;
        });
        server.register(Bill, "GetInitOutput", call -> {
            call.account();
            return server.data().get("utilityBillVersion");
        });
        server.register(Bill, "GetBillReceiptOutput", call -> {
            call.account();
            JsonObject bill = bill(server, call.param(0, String.class));
            JsonObject output = new JsonObject();
            boolean open = bill != null && !bill.get("signed").getAsBoolean();
            output.add("operateResult", result(open, bill == null ? "没有该账单" : open ? "" : "该账单已签收"));
            if (open) {
                output.add("candidateInfoLst", bill.get("receivers"));
                output.add("moaWorkFlowToDoAndInfo", item(bill));
            }
            return output;
        });
        // Arguments: the receiver chosen, the scanned code, the express number.
        server.register(Bill, "SubmitBillReceipt", call -> {
            call.account();
            JsonObject bill = bill(server, call.param(1, String.class));
            if (bill == null || bill.get("signed").getAsBoolean()) return result(false, "该账单不能签收");
            bill.addProperty("signed", true);
            bill.addProperty("receiver", call.param(0).getAsJsonObject().get("userName").getAsString());
            bill.addProperty("expressNo", call.param(2, String.class));
            return result(true, "签收成功");
        });
        server.register(Bill, "GetBillQueryOutput", call -> {
            call.account();
            JsonObject bill = bill(server, call.param(0, String.class));
            if (bill == null) return null;
            JsonObject item = item(bill);
            JsonArray rows = item.getAsJsonObject("moaWorkFlowInfo").getAsJsonArray("contentLst");
            rows.add(row("状态", bill.get("signed").getAsBoolean() ? "已签收" : "未签收"));
            if (bill.has("receiver")) rows.add(row("收件人", bill.get("receiver").getAsString()));
            if (bill.has("expressNo")) rows.add(row("快递单号", bill.get("expressNo").getAsString()));
            return item;
        });
        // A VAT invoice's QR text: 01,<invoice type>,<code>,<number>,<amount>,<date yyyyMMdd>,<check code>,<crc>.
        server.register(Bill, "SubmitVatRegistraction", call -> {
            String account = call.account();
            String[] fields = call.param(0, String.class).split(",", -1);
            if (fields.length != 8 || !"01".equals(fields[0]) || fields[2].isEmpty() || fields[3].isEmpty()) return result(false, "不是专票二维码");
            JsonArray invoices = server.table("vatInvoices");
            for (JsonElement kept : invoices) {
                JsonObject invoice = kept.getAsJsonObject();
                if (invoice.get("code").getAsString().equals(fields[2]) && invoice.get("number").getAsString().equals(fields[3])) return result(false, "该专票已登记");
            }
            JsonObject invoice = new JsonObject();
            invoice.addProperty("code", fields[2]);
            invoice.addProperty("number", fields[3]);
            invoice.addProperty("amount", fields[4]);
            invoice.addProperty("date", fields[5]);
            invoice.addProperty("registrant", MoaStubServer.find(server.table("users"), "account", account).get("name").getAsString());
            invoices.add(invoice);
            return result(true, "登记成功");
        });
        // Arguments: 1 to look up by invoice number or 2 by invoice date, then the number or date typed.
        server.register(Bill, "GetVATQueryOutput", call -> {
            call.account();
            String field = call.param(0, int.class) == 2 ? "date" : "number", keyId = call.param(1, String.class);
            JsonArray rows = new JsonArray();
            for (JsonElement kept : server.table("vatInvoices")) {
                JsonObject invoice = kept.getAsJsonObject();
                if (!invoice.get(field).getAsString().equals(keyId)) continue;
                rows.add(row("发票代码", invoice.get("code").getAsString()));
                rows.add(row("发票号码", invoice.get("number").getAsString()));
                rows.add(row("金额", invoice.get("amount").getAsString()));
                rows.add(row("开票日期", invoice.get("date").getAsString()));
                rows.add(row("登记人", invoice.get("registrant").getAsString()));
            }
            return rows.size() == 0 ? null : item("专票查询", rows);
        });
        server.register(Calc, "GetInitOutput", call -> {
            call.account();
            JsonObject calc = server.data().getAsJsonObject("calculation");
            JsonObject init = calc.getAsJsonObject("version").deepCopy();
            init.add("vslarchMap", calc.get("vessels"));
            init.add("userInputMap", new JsonObject());
            return init;
        });
        server.register(Calc, "GetHelp", call -> {
            call.account();
            return server.data().getAsJsonObject("calculation").get("help");
        });
        server.register(Calc, "GetPortOutput", call -> port(in(call), call.param(1).getAsJsonObject()));
        server.register(Calc, "GetIncomeOutput", call -> income(in(call)));
        server.register(Calc, "GetCostOutput", call -> cost(in(call), call.param(1).getAsJsonObject()));
        server.register(Calc, "GetResultOutput", call -> {
            JsonObject in = in(call);
            JsonObject port = port(in, call.param(1).getAsJsonObject());
            double days = d(port, "portZaiGangTianHeJi") + d(port, "portKongFangShiJian") + d(port, "portManZaiShiJian");
            JsonObject result = new JsonObject();
            result.addProperty("valid", days > 0);
            if (days <= 0) result.addProperty("promt", "总营运天为0，无法计算");
            result.addProperty("resultZongYingYunTian", days);
            if (days > 0) result.addProperty("resultTCLevel", (d(income(in), "incomeHeJi") - d(cost(in, call.param(1).getAsJsonObject()), "costHeJi")) / days);
            return result;
        });
    }

    private static JsonObject in(MoaStubServer.Call call) throws Exception {
        call.account();
        return call.param(0).getAsJsonObject();
    }

    /** Port days and fees summed; a leg to a loading port (装货) sails in ballast, the others laden. */
    private static JsonObject port(JsonObject in, JsonObject vessel) {
        double days = d(in, "portZaiGangTianEWai"), fees = 0, ballast = 0, laden = 0;
        for (int i = 1; i <= 5; i++) {
            days += d(in, "port" + i + "ZaiGangTian");
            fees += d(in, "port" + i + "GangKouFei");
            if (i == 1) continue;
            if ("装货".equals(in.has("port" + i + "MuDi") ? in.get("port" + i + "MuDi").getAsString() : "")) ballast += d(in, "port" + i + "JuShangGangJuli");
            else laden += d(in, "port" + i + "JuShangGangJuli");
        }
        JsonObject out = valid();
        out.addProperty("portZaiGangTianHeJi", days);
        out.addProperty("portGangKouShiFeiHeJi", fees);
        out.addProperty("portKongFangLiCheng", ballast);
        out.addProperty("portKongFangShiJian", seaDays(ballast, d(vessel, "bllstSpd")));
        out.addProperty("portManZaiLiCheng", laden);
        out.addProperty("portManZaiShiJian", seaDays(laden, d(vessel, "ladenSpd")));
        return out;
    }

    private static JsonObject income(JsonObject in) {
        JsonObject out = valid();
        double freight = d(in, "incomeYunLiang") * d(in, "incomeYunJia"), deadFreight = d(in, "incomeKuiCangLiang") * d(in, "incomeKuiCangJia");
        out.addProperty("incomeJiBenYunFei", freight);
        out.addProperty("incomeKuiCangFei", deadFreight);
        out.addProperty("incomeHeJi", freight + deadFreight + d(in, "incomeZhiSuFei") + d(in, "incomeQiTaShouRu"));
        return out;
    }

    /** Fuel burnt at sea and in port by the vessel's figures, priced; commission on the income. */
    private static JsonObject cost(JsonObject in, JsonObject vessel) {
        JsonObject port = port(in, vessel);
        double ballast = d(port, "portKongFangShiJian"), laden = d(port, "portManZaiShiJian"), inPort = d(port, "portZaiGangTianHeJi");
        double hsfo = d(vessel, "bllstFoConsmp") * ballast + d(vessel, "ladenFoConsmp") * laden + d(vessel, "foInportConsmp") * inPort;
        double hsdo = d(vessel, "atseaDoConsmp") * (ballast + laden) + d(vessel, "inportDoConsmp") * inPort;
        double fuel = hsfo * d(in, "costHsfoJiaGe") + hsdo * d(in, "costHsdoJiaGe")
                + d(in, "costLsfoHaoYouLiang") * d(in, "costLsfoJiaGe") + d(in, "costLsdoHaoYouLiang") * d(in, "costLsdoJiaGe");
        double commission = d(income(in), "incomeHeJi") * d(in, "costYongJinLv") / 100;
        JsonObject out = valid();
        out.addProperty("costHsfoHaoYouLiang", hsfo);
        out.addProperty("costHsdoHaoYouLiang", hsdo);
        out.addProperty("costFoZongHaoYouLiang", hsfo + d(in, "costLsfoHaoYouLiang"));
        out.addProperty("costDoZongHaoYouLiang", hsdo + d(in, "costLsdoHaoYouLiang"));
        out.addProperty("costRanYouFei", fuel);
        out.addProperty("costGangKouShiFei", d(port, "portGangKouShiFeiHeJi"));
        out.addProperty("costYongJin", commission);
        out.addProperty("costHeJi", fuel + commission + d(port, "portGangKouShiFeiHeJi") + d(in, "costQiTaChengBen"));
        return out;
    }

    private static double seaDays(double miles, double knots) {
        return knots > 0 ? miles / (knots * 24) : 0;
    }

    private static double d(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static JsonObject valid() {
        JsonObject out = new JsonObject();
        out.addProperty("valid", true);
        return out;
    }

    private static JsonObject bill(MoaStubServer server, String keyId) {
        for (JsonElement bill : server.table("utilityBills")) {
            if (bill.getAsJsonObject().get("keyId").getAsString().equals(keyId)) return bill.getAsJsonObject();
        }
        return null;
    }

    /** The bill as a read-only workflow item, one row per entry. */
    private static JsonObject item(JsonObject bill) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : bill.getAsJsonObject("rows").entrySet()) rows.add(row(entry.getKey(), entry.getValue().getAsString()));
        return item("使费账单 " + bill.get("keyId").getAsString(), rows);
    }

    /** A read-only workflow item with this title and these rows. */
    private static JsonObject item(String title, JsonArray rows) {
        JsonObject toDo = new JsonObject();
        toDo.addProperty("processDefinitionName", title);
        toDo.addProperty("mobileOperateFlag", false);
        return MoaStubServer.workFlowItem(toDo, rows);
    }

    private static JsonObject row(String key, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("keyString", key);
        row.addProperty("valueString", value);
        row.addProperty("dataType", 1);
        return row;
    }

    private static JsonObject result(boolean flag, String promt) {
        JsonObject result = new JsonObject();
        result.addProperty("operateFlag", flag);
        result.addProperty("promt", promt);
        return result;
    }
}
