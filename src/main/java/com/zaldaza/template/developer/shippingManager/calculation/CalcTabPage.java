/*
 * Builds one tab of the calculation screen from the activity's current UserInput and vessel.
 * refresh asks the subclass's loadOutput for the server result inside a loading task. show then
 * lists the input fields that carry the tab's prefix as editable rows, followed by every numeric
 * field of the result rounded to two places. Edits write straight back into the same UserInput
 * object through reflection. setActivity must run before the view is created and before any
 * refresh.
 */
package com.zaldaza.template.developer.shippingManager.calculation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.tordavik.moa.json.command.JsonCommandCommon;
import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.BMS_SERVICE.Vslarch;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.appClass.ZSJT_CALCULATION.UserInput;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.WorkFlowInfoAdapter;
import com.zaldaza.template.developer.shippingManager.network.ZSJTCALCULATIONCommand;
import com.zaldaza.template.developer.util.NumberFormatter;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.async.task.loading.LoadingTask;

/**
 * A calculator tab: the current ship type's inputs whose names start with the tab's prefix, each
 * typed in place into the UserInput, followed by the figures the server works out from them.
 */
abstract class CalcTabPage extends DeveloperTabPage {
    /**
     * The options of every row whose field ends in MuDi, stored as JSON in that row's value data.
     */
    private static final String[] Purposes = {"请选择", "装货", "卸货"};
    private static final Map<String, String> Labels = new HashMap<>();

    static {
        String[] labels = {"ZaiGangTian", "在港天", "GangKouFei", "港口费", "MuDi", "目的", "ZhuangXieXiaoLv", "装卸效率",
                "JuShangGangJuli", "距上港距离", "ZaiGangTianEWai", "额外在港天", "FeiYingYunTian", "非营运天",
                "YunJia", "运价", "YunLiang", "运量", "KuiCangJia", "亏舱价", "KuiCangLiang", "亏舱量", "ZhiSuFei", "滞速费",
                "QiTaShouRu", "其他收入", "HsfoJiaGe", "HSFO价格", "HsdoJiaGe", "HSDO价格", "LsfoJiaGe", "LSFO价格",
                "LsfoHaoYouLiang", "LSFO耗油量", "LsdoJiaGe", "LSDO价格", "LsdoHaoYouLiang", "LSDO耗油量", "YongJinLv", "佣金率(%)",
                "QiTaChengBen", "其他成本", "ZaiGangTianHeJi", "在港天合计", "GangKouShiFeiHeJi", "港口使费合计",
                "KongFangShiJian", "空放时间", "KongFangLiCheng", "空放里程", "ManZaiShiJian", "满载时间", "ManZaiLiCheng", "满载里程",
                "HeJi", "合计", "JiBenYunFei", "基本运费", "KuiCangFei", "亏舱费", "DoZongHaoYouLiang", "DO总耗油量",
                "FoZongHaoYouLiang", "FO总耗油量", "GangKouShiFei", "港口使费", "HsdoHaoYouLiang", "HSDO耗油量",
                "HsfoHaoYouLiang", "HSFO耗油量", "RanYouFei", "燃油费", "YongJin", "佣金"};
        // The table is read in pairs, field-name suffix then label, so it must keep an even
        // length.
        for (int i = 0; i < labels.length; i += 2) Labels.put(labels[i], labels[i + 1]);
    }

    private final String prefix;
    private final Gson gson = JsonCommandCommon.GetGsonOperator();
    /**
     * Both are set only by setActivity; until it runs, refresh has no activity and onCreateView
     * has no adapter.
     */
    private ZSJTCalculationActivity activity;
    private WorkFlowInfoAdapter adapter;

    CalcTabPage(String prefix) {
        this.prefix = prefix;
    }

    public void setActivity(ZSJTCalculationActivity activity) {
        this.activity = activity;
        this.adapter = new WorkFlowInfoAdapter(activity, null);
    }

    abstract Object loadOutput(ZSJTCALCULATIONCommand command, UserInput input, Vslarch vslarch) throws SQLException;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.relative_layout_common_listview_1, container, false);
        ((ListView) view.findViewById(R.id.listview1_listview)).setAdapter(adapter);
        loaded = true;
        return view;
    }

    @Override
    public void refresh() {
        UserInput input = activity.getCurrentUserInput();
        // Nothing is loaded while the activity has no current input.
        if (input == null) return;
        Vslarch vslarch = activity.getCurrentVslarch();
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_query_data);
        // The same input object is used for the request and for the rows, so the rows stay bound
        // to the object that was sent.
        task.execute(t -> loadOutput(new ZSJTCALCULATIONCommand(), input, vslarch), (output, t) -> show(input, output), null);
    }

    @Override
    public void update() {
        refresh();
    }

    private void show(UserInput input, Object output) {
        List<MOAWorkFlowData> rows = new ArrayList<>();
        // The input is turned into a JSON tree with the app's Gson, so the rows follow its field
        // names and order; only names that start with the prefix become rows.
        for (Map.Entry<String, JsonElement> field : gson.toJsonTree(input).getAsJsonObject().entrySet()) {
            if (field.getKey().startsWith(prefix)) rows.add(new InputRow(input, field.getKey(), label(field.getKey()), field.getValue().getAsString()));
        }
        if (output != null) {
            for (Map.Entry<String, JsonElement> field : gson.toJsonTree(output).getAsJsonObject().entrySet()) {
                // Primitive output fields that are not numbers are skipped.
                if (!field.getValue().getAsJsonPrimitive().isNumber()) continue;
                MOAWorkFlowData row = new MOAWorkFlowData();
                row.setKeyString(label(field.getKey()));
                row.setValueString(NumberFormatter.format(field.getValue().getAsDouble(), 2));
                row.setDataType(1);
                rows.add(row);
            }
        }
        MOAWorkFlowInfo info = new MOAWorkFlowInfo();
        info.setContentLst(rows);
        adapter.showInfo(info, false, WorkFlowInfoAdapter.ContentList, 0);
    }

    /**
     * "port2ZaiGangTian" reads 港口2 在港天, "incomeYunJia" 运价.
     */
    private String label(String name) {
        String rest = name.substring(prefix.length());
        // Only the first character is taken as the port number: with prefix port, port12X gives
        // 港口1 and leaves 2X, which has no label and shows as it is.
        String port = rest.matches("\\d.*") ? "港口" + rest.charAt(0) + " " : "";
        rest = port.isEmpty() ? rest : rest.substring(1);
        // A suffix missing from Labels shows unchanged: with prefix income, incomeFoo reads Foo.
        return port + (Labels.containsKey(rest) ? Labels.get(rest) : rest);
    }

    /**
     * An input row: what is typed or chosen goes straight into its UserInput field (a number that
     * does not parse counts as 0).
     */
    private static class InputRow extends MOAWorkFlowData {
        /**
         * Transient, so Gson leaves the input out when a row is serialised.
         */
        private final transient UserInput input;
        private final String field;

        InputRow(UserInput input, String field, String label, String value) {
            this.input = input;
            this.field = field;
            setKeyString(label);
            // The parent setter is called directly, so building a row does not write its value
            // back into the input.
            super.setValueString(value);
            // Fields ending in MuDi become choice rows over Purposes; all other fields are
            // typed-entry rows.
            boolean choice = field.endsWith("MuDi");
            setDataType(choice ? 10 : 8);
            if (choice) setValueDataJson(JsonCommandCommon.GetGsonOperator().toJson(Purposes));
        }

        @Override
        public void setValueString(String value) {
            super.setValueString(value);
            try {
                // The row's field must be the declared name of a UserInput field, as the JSON key
                // is when Gson does not rename it.
                Field target = UserInput.class.getDeclaredField(field);
                target.setAccessible(true);
                if (target.getType() == String.class) {
                    target.set(input, value);
                } else {
                    // Any field that is not a String is written as a double from the parsed text.
                    target.setDouble(input, parse(value));
                }
            } catch (ReflectiveOperationException e) {
                // A missing field or refused access comes out of the setter as an unchecked
                // exception.
                throw new IllegalStateException(e);
            }
        }

        private static double parse(String value) {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                // Text that is not a number, such as abc, stores 0, while the row's own value
                // keeps the typed text.
                return 0;
            }
        }
    }
}
