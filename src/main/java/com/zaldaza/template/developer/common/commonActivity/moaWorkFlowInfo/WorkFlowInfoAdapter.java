/*
 * Lists a workflow form as key/value rows, with the data rows first and the sub-flows after them
 * in the same list. showInfo rebuilds the list from either the content or the opinion rows and
 * records how many there are, so getView can tell a data row from a sub-flow row by position
 * alone. Editable rows get a spinner or a text box that writes straight into their
 * MOAWorkFlowData. As a result every change is already in the form when a page reads it back to
 * submit. The constructor calls showInfo only when it is given a form.
 */
package com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tordavik.moa.json.command.JsonCommandCommon;
import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.util.AfterTextChanged;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * The rows of a workflow form, each MOAWorkFlowData as its key and value. Unless the form is shown
 * read-only, data types 10 and 17 are a choice among the valueDataJson strings and 7, 8, 11, 12,
 * 13, 15 and 16 a typed text; the choice or text goes back into the data's valueString. Types 5
 * and 6 hold an HTML text that a tap shows (6 in landscape). Sub-flows may follow the rows, one
 * row each.
 */
public class WorkFlowInfoAdapter extends StringListAdapter<Object> {
    /**
     * Values for the listType argument of showInfo.
     */
    public static final int ContentList = 0;
    public static final int OpinionList = 1;
    public static final int HtmlType = 5;
    public static final int HtmlLandscapeType = 6;

    private final Activity activity;
    /**
     * How many entries of data are form rows; positions at or past this number are sub-flows.
     */
    private int dataCount;
    /**
     * Set by each showInfo call; when true, types that would get a spinner or text box show plain
     * text instead.
     */
    private boolean readOnly;

    public WorkFlowInfoAdapter(Activity activity, MOAWorkFlowInfo workFlowInfo) {
        this.activity = activity;
        if (workFlowInfo != null) {
            showInfo(workFlowInfo, false, ContentList, 0);
        }
    }

    /**
     * Shows the content (listType 0) or the opinion (1) rows of the form, followed by its sub-flows
     * when withSubFlows is 1.
     */
    public void showInfo(MOAWorkFlowInfo workFlowInfo, boolean readOnly, int listType, int withSubFlows) {
        this.readOnly = readOnly;
        // The list is cleared before it is filled, so each call replaces the rows instead of
        // adding to them.
        data.clear();
        List<MOAWorkFlowData> dataList = listType == OpinionList ? workFlowInfo.getOpinionLst() : workFlowInfo.getContentLst();
        if (dataList != null) data.addAll(dataList);
        // Counted before the sub-flows are added; for example, 4 data rows and 2 sub-flows give
        // dataCount 4 and a list size of 6.
        dataCount = data.size();
        // Any other withSubFlows value, such as the 0 the opinion page passes, leaves sub-flows
        // out.
        if (withSubFlows == 1 && workFlowInfo.getFlowInfoLst() != null) data.addAll(workFlowInfo.getFlowInfoLst());
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row of its own each time: the inputs write into their data as the user goes.
        View view = activity.getLayoutInflater().inflate(R.layout.listitem_com_developer_workflowinfoadapter, parent, false);
        TextView keyText = view.findViewById(R.id.keyTextView);
        TextView valueText = view.findViewById(R.id.valueTextView);
        // With dataCount 4, position 4 is labelled sub-flow 1 and position 5 sub-flow 2.
        if (position >= dataCount) {
            keyText.setText(activity.getString(R.string.developer_moaworkflowinfoactivity_subflow, position - dataCount + 1));
            valueText.setText(R.string.developer_moaworkflowinfoactivity_show_html);
            return view;
        }
        MOAWorkFlowData data = (MOAWorkFlowData) getItem(position);
        keyText.setText(data.getKeyString());
        // A null or empty colour leaves the layout's own colour.
        if (data.getKeyColor() != null && data.getKeyColor().length() > 0) keyText.setTextColor(Color.parseColor(data.getKeyColor()));
        if (data.getValueColor() != null && data.getValueColor().length() > 0) valueText.setTextColor(Color.parseColor(data.getValueColor()));
        int type = data.getDataType();
        // When readOnly is true, rows of these types fall through to the last branch and show
        // their valueString as text.
        if (!readOnly && (type == 10 || type == 17)) {
            showChoice(view.findViewById(R.id.valueSpinner), data);
            valueText.setVisibility(View.GONE);
        } else if (!readOnly && (type == 7 || type == 8 || type == 11 || type == 12 || type == 13 || type == 15 || type == 16)) {
            showInput(view.findViewById(R.id.valueEditText), data);
            valueText.setVisibility(View.GONE);
        } else if (type == HtmlType || type == HtmlLandscapeType) {
            valueText.setText(R.string.developer_moaworkflowinfoactivity_show_html);
        } else {
            valueText.setText(data.getValueString());
        }
        return view;
    }

    private void showChoice(Spinner spinner, MOAWorkFlowData data) {
        // valueDataJson must be a JSON array of strings; it is parsed again each time the row is
        // drawn.
        String[] choices = JsonCommandCommon.GetGsonOperator().fromJson(data.getValueDataJson(), String[].class);
        ArrayAdapter<String> choiceAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, choices);
        choiceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(choiceAdapter);
        // A valueString that is not one of the choices selects the first one; for example, choices
        // [x, y] with value z select x.
        spinner.setSelection(Math.max(0, Arrays.asList(choices).indexOf(data.getValueString())));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                data.setValueString(choices[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner.setVisibility(View.VISIBLE);
    }

    private void showInput(EditText editText, MOAWorkFlowData data) {
        // The text is set before the watcher is added, so loading the value does not write it
        // back.
        editText.setText(data.getValueString());
        editText.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                data.setValueString(s.toString());
            }
        });
        editText.setVisibility(View.VISIBLE);
    }
}
