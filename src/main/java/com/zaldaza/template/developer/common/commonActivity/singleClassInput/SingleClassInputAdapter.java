/*
 * Builds one editable row per form item and ties every editor directly to its item, so the record
 * object always holds what the user sees. getView picks the widget by the kind of item and, for
 * MOAWorkFlowData, by data type. Small static helpers show a text, an edit box or a spinner in the
 * new row and attach a watcher that calls a ValueSetter. Items of any other kind fall back to the
 * base adapter's text row. These rows are built fresh each time instead of reusing convertView, so
 * no listener for one item stays on another item's views.
 */
package com.zaldaza.template.developer.common.commonActivity.singleClassInput;

import android.app.TimePickerDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tordavik.moa.json.command.JsonCommandCommon;
import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DateConverter;
import com.zaldaza.template.developer.appClass.CommonInputKeyValue;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;
import com.zaldaza.template.developer.util.AfterTextChanged;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Rows of a form: each MOAWorkFlowData or CommonInputKeyValue shows its key above an editor for its
 * value, and edits go straight into the row. MOAWorkFlowData by data type: 11 date (date dialog),
 * 12 time "HH:mm" (time dialog), 13 text, 17 a choice from valueDataJson (a JSON string array),
 * any other type read-only; CommonInputKeyValue: text when in edit state, else read-only. Other
 * items show as text rows.
 */
public class SingleClassInputAdapter extends StringListAdapter {

    /**
     * Lets the helpers write into either item class through a method reference such as
     * field::setValueString.
     */
    private interface ValueSetter {
        void set(String value);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = data.get(position);
        if (!(item instanceof MOAWorkFlowData) && !(item instanceof CommonInputKeyValue)) {
            return super.getView(position, convertView, parent);
        }
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_developer_singleclassinput, parent, false);
        TextView key = row.findViewById(R.id.singleclassinput_key);
        if (item instanceof CommonInputKeyValue) {
            CommonInputKeyValue keyValue = (CommonInputKeyValue) item;
            key.setText(keyValue.getKeyString());
            if (keyValue.isEditState()) {
                // In edit state the edit box writes on every change; otherwise the value is only
                // shown.
                showEditor(row, keyValue.getValueString(), keyValue::setValueString);
            } else {
                showText(row, keyValue.getValueString());
            }
            return row;
        }
        MOAWorkFlowData field = (MOAWorkFlowData) item;
        key.setText(field.getKeyString());
        // Every type starts as plain text; types 13 and 17 hide it again for their own editor, and
        // the default case leaves it read-only.
        TextView text = showText(row, field.getValueString());
        switch (field.getDataType()) {
            case 11:
                // The watcher below copies whatever text the date dialog puts in the view into the
                // field.
                new DateConverter().bindDatePicker(text);
                text.addTextChangedListener(onChange(field::setValueString));
                break;
            case 12:
                // pickTime sets the text, and the watcher below copies it into the field.
                text.setOnClickListener(v -> pickTime(text));
                text.addTextChangedListener(onChange(field::setValueString));
                break;
            case 13:
                text.setVisibility(View.GONE);
                showEditor(row, field.getValueString(), field::setValueString);
                break;
            case 17:
                text.setVisibility(View.GONE);
                showChoice(row, field);
                break;
            default:
                break;
        }
        return row;
    }

    private static TextView showText(View row, String value) {
        TextView text = row.findViewById(R.id.singleclassinput_text);
        text.setVisibility(View.VISIBLE);
        text.setText(value);
        return text;
    }

    private static void showEditor(View row, String value, ValueSetter setter) {
        EditText edit = row.findViewById(R.id.singleclassinput_edit);
        edit.setVisibility(View.VISIBLE);
        // The text is set before the watcher is added, so showing the stored value does not write
        // it back.
        edit.setText(value);
        edit.addTextChangedListener(onChange(setter));
    }

    private static void showChoice(View row, MOAWorkFlowData field) {
        // Parsed again for every row drawn; the spinner shows the JSON strings in their order.
        String[] choices = JsonCommandCommon.GetGsonOperator().fromJson(field.getValueDataJson(), String[].class);
        Spinner spinner = row.findViewById(R.id.singleclassinput_spinner);
        spinner.setVisibility(View.VISIBLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(row.getContext(), android.R.layout.simple_spinner_item, choices);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // A value that is not one of the choices selects index 0; for example, choices [A, B] with
        // value C select A.
        spinner.setSelection(Math.max(0, Arrays.asList(choices).indexOf(field.getValueString())));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                field.setValueString(choices[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * A time dialog starting from the "HH:mm" the view shows (or now); the pick is written back.
     */
    private static void pickTime(TextView view) {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        // For example, 09:30 gives hour 9 and minute 30, and 9:5 gives 9 and 5; an empty text or
        // 9.30 splits into one part and keeps the current time.
        String[] parts = view.getText().toString().split(":");
        if (parts.length == 2 && parts[0].trim().matches("\\d+") && parts[1].trim().matches("\\d+")) {
            hour = Integer.parseInt(parts[0].trim());
            minute = Integer.parseInt(parts[1].trim());
        }
        // true makes a 24-hour dialog. The pick is written zero-padded, so 7 and 5 become 07:05,
        // and that fires the text watcher getView put on the view.
        new TimePickerDialog(view.getContext(), (picker, h, m) -> view.setText(String.format("%02d:%02d", h, m)),
                hour, minute, true).show();
    }

    /**
     * Each editor gets its own watcher, which passes the full text to the setter after every
     * change.
     */
    private static TextWatcher onChange(ValueSetter setter) {
        return new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                setter.set(s.toString());
            }
        };
    }
}
