/*
 * An adapter for a menu's catalogs with one extra row. Position 0 is an empty form whose button
 * asks the activity to add a catalog. Each later position is an existing catalog in a form with
 * save and delete. The adapter only builds TbMenuCatalog objects from the fields; the activity's
 * request methods do the work.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.menuManagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenuCatalog;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

import java.util.List;

/**
 * A menu's catalogs as editable rows (name, order, type) under a first, empty row that adds one;
 * each catalog row saves its edits or deletes it.
 */
public class CatalogAdapter extends StringListAdapter<TbMenuCatalog> {
    private final MenuManagementCatalogActivity activity;
    /**
     * Set on every catalog built from a form, so adds and updates belong to this menu.
     */
    private final String menuName;

    public CatalogAdapter(MenuManagementCatalogActivity activity, String menuName) {
        this.activity = activity;
        this.menuName = menuName;
    }

    public void setItems(List<TbMenuCatalog> catalogs) {
        setData(catalogs);
    }

    @Override
    public int getCount() {
        // One more than the catalogs, for the add row at position 0.
        return data.size() + 1;
    }

    @Override
    public TbMenuCatalog getItem(int position) {
        // Position 0 is the add row. Later positions are shifted by one, so position 1 is data[0].
        return position == 0 ? null : data.get(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated every time, so no text, listener or visibility carries over from
        // a recycled row.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_developer_platform_row, parent, false);
        // The plain text line is hidden; these rows are edited in the fields.
        row.findViewById(R.id.platform_row_text).setVisibility(View.GONE);
        EditText name = show(row, R.id.platform_row_name);
        EditText order = show(row, R.id.platform_row_order);
        EditText type = show(row, R.id.platform_row_type);
        Button save = row.findViewById(R.id.platform_row_button1);
        TbMenuCatalog catalog = getItem(position);
        if (catalog == null) {
            save.setText("新增");
            // The fields are read when the button is pressed, so the catalog holds whatever the
            // user typed.
            save.setOnClickListener(v -> activity.requestAdd(read(name, order, type)));
            return row;
        }
        name.setText(catalog.getCatalogName());
        order.setText(String.valueOf(catalog.getOrderNumber()));
        type.setText(catalog.getType());
        save.setText("修改");
        // The stored name goes along with the edited one, so the activity still has the old name
        // when the name field is changed.
        save.setOnClickListener(v -> activity.requestUpdate(read(name, order, type), catalog.getCatalogName()));
        // Only existing catalogs get a delete button.
        Button delete = show(row, R.id.platform_row_button2);
        delete.setText("删除");
        delete.setOnClickListener(v -> activity.requestDelete(catalog));
        return row;
    }

    private static <T extends View> T show(View row, int id) {
        T view = row.findViewById(id);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    private TbMenuCatalog read(EditText name, EditText order, EditText type) {
        TbMenuCatalog catalog = new TbMenuCatalog();
        catalog.setMenuName(menuName);
        catalog.setCatalogName(name.getText().toString().trim());
        // An empty order field gives 0. Any other text must parse as an int. Unlike name and type,
        // the order text is not trimmed.
        catalog.setOrderNumber(order.length() == 0 ? 0 : Integer.parseInt(order.getText().toString()));
        catalog.setType(type.getText().toString().trim());
        return catalog;
    }
}
