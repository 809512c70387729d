/*
 * A list adapter for push messages that grows one page at a time. addMessages appends a page, or
 * with load mode 1 replaces everything first. Each row joins the title with a name looked up by
 * account in codeNames.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.messageManagement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbPushmessage;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The push messages loaded so far, each as its title over its receiver's name. A refresh
 * (load mode 1) replaces the rows, loading more (2) appends them.
 */
public class MessageManagementAdapter extends StringListAdapter<TbPushmessage> {
    /**
     * Maps a receiver's account to the name shown. It starts empty, so rows shown before
     * setCodeNames get no names.
     */
    private Map<String, String> codeNames = new HashMap<>();

    public void setCodeNames(Map<String, String> codeNames) {
        // The map is kept as given, not copied.
        this.codeNames = codeNames;
    }

    public void addMessages(List<TbPushmessage> page, int loadMode) {
        // Any mode other than 1 appends to the rows already loaded.
        if (loadMode == 1) data.clear();
        data.addAll(page);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class's row is used and must be a TextView for this cast.
        TextView view = (TextView) super.getView(position, convertView, parent);
        TbPushmessage message = data.get(position);
        // An account absent from the map makes the lookup null, and string concatenation turns
        // that into the text "null".
        view.setText(message.getTitle() + "\n" + codeNames.get(message.getMobileUserAccount()));
        return view;
    }
}
