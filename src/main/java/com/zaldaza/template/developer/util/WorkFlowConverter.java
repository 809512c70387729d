/*
 * Turns a Vslarch into a workflow form and back through Gson's JSON tree, using the one Gson from
 * JsonCommandCommon both ways. Each top-level property becomes one row whose keyProperty and
 * keyString are the property name and whose valueString is its text. The way back rebuilds a JSON
 * object from each row's keyProperty and valueString and lets Gson parse it, so each key must be a
 * property name Gson uses for Vslarch.
 */
package com.zaldaza.template.developer.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordavik.moa.json.command.JsonCommandCommon;
import com.zaldaza.template.developer.appClass.BMS_SERVICE.Vslarch;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A ship's specification as a workflow form to edit, one typed row per filled field (the field's
 * name as keyProperty), and the edited form back as a specification.
 */
public class WorkFlowConverter {
    private static final Gson gson = JsonCommandCommon.GetGsonOperator();

    public static MOAWorkFlowInfo convert(Vslarch vslarch) {
        List<MOAWorkFlowData> rows = new ArrayList<>();
        // getAsString needs a primitive; a field that serializes to a JSON object makes it throw.
        for (Map.Entry<String, JsonElement> field : gson.toJsonTree(vslarch).getAsJsonObject().entrySet()) {
            MOAWorkFlowData row = new MOAWorkFlowData();
            row.setKeyProperty(field.getKey());
            row.setKeyString(field.getKey());
            row.setValueString(field.getValue().getAsString());
            row.setDataType(8);
            // The order number is the row's 1-based place in the tree, so the first field gets 1.
            row.setOrderNumber(rows.size() + 1);
            rows.add(row);
        }
        MOAWorkFlowInfo workFlowInfo = new MOAWorkFlowInfo();
        workFlowInfo.setContentLst(rows);
        return workFlowInfo;
    }

    public static Vslarch convert(MOAWorkFlowInfo workFlowInfo) {
        JsonObject vslarch = new JsonObject();
        for (MOAWorkFlowData row : workFlowInfo.getContentLst()) {
            // Values go back as JSON strings, and Gson reads a number field from its text. A later
            // row with the same key replaces an earlier one.
            vslarch.addProperty(row.getKeyProperty(), row.getValueString());
        }
        return gson.fromJson(vslarch, Vslarch.class);
    }
}
