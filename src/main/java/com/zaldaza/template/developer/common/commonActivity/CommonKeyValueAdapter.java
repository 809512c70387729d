/*
 * Fills a list with one row per distinct key of a catalog's stored records. Each row's edit field
 * feeds conditions, and getFilter builds the search map from it. refresh loads the keys through
 * CommonKeyValueDao with an empty condition map. Rows are reused, so every edit field's tag names
 * the key it currently edits.
 */
package com.zaldaza.template.developer.common.commonActivity;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.developer.appClass.CommonKeyValue;
import com.zaldaza.template.developer.utils.db.CommonKeyValueDao;
import com.zaldaza.template.developer.util.AfterTextChanged;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The filter form of a kept key/value catalog: one row per key of its records, each with a field
 * for the text its value must contain.
 */
public class CommonKeyValueAdapter extends StringListAdapter<String> {
    /**
     * Keyed by catalog key. Entries outlive refresh, so typed text comes back when its key
     * reappears.
     */
    private final Map<String, String> conditions = new HashMap<>();

    /**
     * Reads the keys of the catalog's kept rows again.
     */
    public void refresh(String menuName, String catalogName) {
        // A LinkedHashSet drops duplicate keys and keeps the order they were first seen in.
        Set<String> found = new LinkedHashSet<>();
        try {
            for (CommonKeyValue row : new CommonKeyValueDao().queryCommonKeyValues(menuName, catalogName, new HashMap<>())) {
                found.add(row.getKeyString());
            }
        } catch (Exception e) {
            new ErrorLogger().log(e);
        }
        // Runs even after a failed query, so the list shows whatever keys were read before the
        // failure, possibly none.
        data.clear();
        data.addAll(found);
        notifyDataSetChanged();
    }

    /**
     * The filled-in conditions: key to the text its value must contain.
     */
    public Map<String, String> getFilter() {
        Map<String, String> filter = new HashMap<>();
        for (String key : data) {
            String text = conditions.get(key);
            // Only keys now listed count. Text is trimmed and blank text is left out, so "  abc "
            // becomes "abc" and "   " adds nothing.
            if (text != null && !text.trim().isEmpty()) filter.put(key, text.trim());
        }
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_developer_singleclassinput, parent, false);
            EditText edit = row.findViewById(R.id.singleclassinput_edit);
            edit.setVisibility(View.VISIBLE);
            // Attached once per inflated row; the tag, not this closure, decides which key the
            // text belongs to.
            edit.addTextChangedListener(new AfterTextChanged() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (edit.getTag() != null) conditions.put((String) edit.getTag(), s.toString());
                }
            });
        }
        String key = getItem(position);
        EditText edit = row.findViewById(R.id.singleclassinput_edit);
        // The tag is cleared first so this programmatic setText isn't stored under the previous
        // key of a reused row.
        edit.setTag(null);
        edit.setText(conditions.get(key));
        edit.setTag(key);
        ((TextView) row.findViewById(R.id.singleclassinput_key)).setText(key);
        return row;
    }
}
