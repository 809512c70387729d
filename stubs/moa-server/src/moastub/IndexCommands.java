/*
 * Stand-in MOA back end: shipping indexes (INDEX_INFO) and mobile reports (COMMON_REPORT). The
 * charts are plain HTML pages with an inline SVG line, drawn from the values a query selects.
 */
package moastub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tordavik.moa.cipher.AESUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class IndexCommands implements MoaStubServer.CommandSet {
    @Override
    public void register(MoaStubServer server) {
        server.register("INDEX_INFO", "GetMOAShippingIndexCategoryByCompany", call -> {
            call.account();
            JsonArray categories = new JsonArray();
            for (JsonElement category : server.table("shippingIndexCategories")) {
                if (forCompany(category, call.param(0, String.class))) categories.add(category);
            }
            return categories;
        });
        // Arguments: company, category code, category name.
        server.register("INDEX_INFO", "GetMOAShippingIndexCategoryIndexByCompanyAndCatagory", call -> {
            call.account();
            JsonArray indexes = new JsonArray();
            for (JsonElement element : server.table("shippingIndexes")) {
                JsonObject index = element.getAsJsonObject();
                if (!index.get("indexCategoryCode").getAsString().equals(call.param(1, String.class))) continue;
                indexes.add(latest(index));
            }
            return indexes;
        });
        // Arguments: company, category code, category name, index code, index name, from, to (ms).
        server.register("INDEX_INFO", "GetMOAShippingIndexIntervalData", call -> {
            call.account();
            JsonArray rows = new JsonArray();
            for (JsonObject value : interval(server, call)) {
                JsonObject row = new JsonObject();
                row.addProperty("keyString", day(value).toString());
                row.addProperty("valueString", value.get("indexValue").getAsString());
                row.addProperty("orderNumber", rows.size() + 1);
                rows.add(row);
            }
            return rows;
        });
        // The same arguments, then the device's bind key.
        server.register("INDEX_INFO", "GetShippingIndexIntervalEChartsReport", call -> {
            String account = call.account();
            if (!bound(server, account, call.param(7))) return charts("BindError");
            List<String> labels = new ArrayList<>();
            List<BigDecimal> values = new ArrayList<>();
            for (JsonObject value : interval(server, call)) {
                labels.add(day(value).toString());
                values.add(value.get("indexValue").getAsBigDecimal());
            }
            if (values.isEmpty()) return charts("DataError");
            JsonObject reply = charts("CommonType1");
            reply.getAsJsonArray("singleChartsLst").add(chart(call.param(4, String.class), labels, values));
            return reply;
        });
        // The report catalogs of the caller's company.
        server.register("COMMON_REPORT", "GetDynamicMenuCatalogLst", call -> {
            String company = call.account().split("_")[0];
            JsonArray catalogs = new JsonArray();
            for (JsonElement element : server.table("reportCatalogs")) {
                if (!forCompany(element, company)) continue;
                JsonObject catalog = element.getAsJsonObject().deepCopy();
                catalog.remove("companies");
                catalog.remove("charts");
                catalogs.add(catalog);
            }
            return catalogs;
        });
        // Arguments: caller, api key, catalog name, the device's bind key.
        server.register("COMMON_REPORT", "GetMOAMultipleCharts", call -> {
            String account = call.account();
            if (!server.data().get("reportApiKey").getAsString().equals(call.param(1, String.class))) {
                throw new Exception("应用未获授权访问报表");
            }
            if (!bound(server, account, call.param(3))) return charts("BindError");
            for (JsonElement element : server.table("reportCatalogs")) {
                JsonObject catalog = element.getAsJsonObject();
                if (!catalog.get("catalogName").getAsString().equals(call.param(2, String.class)) || !catalog.has("charts")) continue;
                JsonObject reply = charts(catalog.get("chartType").getAsString());
                for (JsonElement data : catalog.getAsJsonArray("charts")) {
                    List<String> labels = new ArrayList<>();
                    List<BigDecimal> values = new ArrayList<>();
                    for (var point : data.getAsJsonObject().getAsJsonObject("values").entrySet()) {
                        labels.add(point.getKey());
                        values.add(point.getValue().getAsBigDecimal());
                    }
                    reply.getAsJsonArray("singleChartsLst").add(chart(data.getAsJsonObject().get("title").getAsString(), labels, values));
                }
                return reply;
            }
            return charts("DataError");
        });
    }

    private static boolean forCompany(JsonElement record, String company) {
        return record.getAsJsonObject().getAsJsonArray("companies").contains(new JsonPrimitive(company));
    }

    /**
     * An index as its category lists it: its latest value, the change from the one before, the
     * change in percent, and the sign of the change as its colour (1 up, -1 down, 0 flat).
     */
    private static JsonObject latest(JsonObject index) {
        JsonArray values = index.getAsJsonArray("values");
        JsonObject last = values.get(values.size() - 1).getAsJsonObject();
        BigDecimal value = last.get("indexValue").getAsBigDecimal();
        BigDecimal before = values.size() > 1 ? values.get(values.size() - 2).getAsJsonObject().get("indexValue").getAsBigDecimal() : value;
        BigDecimal change = value.subtract(before);
        JsonObject data = new JsonObject();
        data.addProperty("indexCode", index.get("indexCode").getAsString());
        data.addProperty("indexName", index.get("indexName").getAsString());
        data.addProperty("indexTime", day(last).toString());
        data.addProperty("indexValue", value.toPlainString());
        data.addProperty("indexDifValue", change.toPlainString());
        data.addProperty("indexPercent", change.multiply(BigDecimal.valueOf(100)).divide(before, 2, RoundingMode.HALF_UP) + "%");
        data.addProperty("indexColor", change.signum());
        return data;
    }

    /** The values of the index in argument 3 dated from argument 5 to argument 6 (ms), both included. */
    private static List<JsonObject> interval(MoaStubServer server, MoaStubServer.Call call) throws Exception {
        long from = call.param(5, Long.class);
        long to = call.param(6, Long.class);
        List<JsonObject> values = new ArrayList<>();
        for (JsonElement element : server.table("shippingIndexes")) {
            JsonObject index = element.getAsJsonObject();
            if (!index.get("indexCode").getAsString().equals(call.param(3, String.class))) continue;
            for (JsonElement value : index.getAsJsonArray("values")) {
                long time = day(value.getAsJsonObject()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                if (time >= from && time <= to) values.add(value.getAsJsonObject());
            }
        }
        return values;
    }

    /** A value's day: the sample values are dated by their days before the day the stand-in runs. */
    private static LocalDate day(JsonObject value) {
        return LocalDate.now().minusDays(value.get("daysAgo").getAsInt());
    }

    /**
     * The bind key is {key, hex of AES/CBC(device id + account) under the key}: it must name the
     * caller's account and, for a user who binds devices, one of the devices bound.
     */
    private static boolean bound(MoaStubServer server, String account, JsonElement bindKey) {
        try {
            String hex = bindKey.getAsJsonArray().get(1).getAsString();
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            String plain = new String(AESUtil.decrypt(bytes, bindKey.getAsJsonArray().get(0).getAsString(),
                    AESUtil.Transformation_CBC_PKCS5Padding), StandardCharsets.UTF_8);
            if (!plain.endsWith(account)) return false;
            String device = plain.substring(0, plain.length() - account.length());
            JsonObject user = LoginCommands.findUser(server, account);
            return !device.isEmpty()
                    && (!user.has("boundDevices") || user.getAsJsonArray("boundDevices").contains(new JsonPrimitive(device)));
        } catch (Exception e) {
            return false;
        }
    }

    static JsonObject charts(String type) {
        JsonObject charts = new JsonObject();
        charts.addProperty("type", type);
        charts.add("singleChartsLst", new JsonArray());
        return charts;
    }

    /** One chart: a line through the values, the first and last label below, the highest and lowest value beside. */
    static JsonObject chart(String title, List<String> labels, List<BigDecimal> values) {
        BigDecimal min = values.stream().min(BigDecimal::compareTo).get();
        BigDecimal max = values.stream().max(BigDecimal::compareTo).get();
        double span = max.compareTo(min) > 0 ? max.subtract(min).doubleValue() : 1;
        StringBuilder points = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            double x = values.size() > 1 ? 50 + 240.0 * i / (values.size() - 1) : 170;
            double y = 125 - 110 * values.get(i).subtract(min).doubleValue() / span;
            points.append(String.format(Locale.ROOT, "%.1f,%.1f ", x, y));
        }
        String html = "<html><body style=\"margin:0\"><svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 300 150\" width=\"100%\">"
                + "<polyline fill=\"none\" stroke=\"#1565C0\" stroke-width=\"2\" points=\"" + points.toString().trim() + "\"/>"
                + text(0, 20, max.toPlainString()) + text(0, 130, min.toPlainString())
                + text(50, 146, labels.get(0)) + text(220, 146, labels.get(labels.size() - 1)) + "</svg></body></html>";
        JsonObject chart = new JsonObject();
        chart.addProperty("title", title);
        chart.addProperty("html", html);
        return chart;
    }

    private static String text(int x, int y, String text) {
        return "<text x=\"" + x + "\" y=\"" + y + "\" font-size=\"10\">" + text + "</text>";
    }
}
