/*
 * Drives a catalog screen through its lifecycle. onCreate reads the menu name, lets the subclass
 * set its flags, binds the list and arms a one-time load for the first onResume. A load gathers
 * the entries in a LoadingTask, then in the callback replaces allCatalogs, copies them into
 * filteredCatalogs and rebuilds the visible rows. In tree mode a row is visible only when all its
 * ancestors are in openParents, and tapping a parent toggles it there.
 */
package com.zaldaza.template.developer.menu.catalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.MoaMenuCatalogCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.base.async.task.loading.LoadingTask;

/**
 * Base of the catalog (menu list) screens: a list of MOAMenuCatalog entries, the local list
 * followed by the server list, loaded by a LoadingTask at the first onResume.
 * <p>
 * Hooks: initViewFlags() sets the flags; getHeaderCatalogs() gives the local list;
 * loadDynamicCatalogs() the server list (when both lists are on and both give null, the
 * menu's own catalogs are read with MOAMENUCATALOG.GetCatalogByMenuName); onCatalogSelected(catalog)
 * handles a tap. createMenuCatalog(name, order) makes an entry, refreshCatalogs() reloads.
 * catalogMenuName holds the "Param_MenuName" extra.
 * <p>
 * Flags: showHeaderCatalogs (local list), showMenuCatalogs (server list), refreshEnabled (an
 * update item in the options menu reloads), multiLevel (tree: an entry named "A::B" is B under the
 * entry "A", indented; parents start closed and a tap opens or closes them).
 */
public abstract class AsyncTaskDialog extends BaseActivity {

    /**
     * Stays null when the intent has no extras; it is then given to every entry that
     * createMenuCatalog makes and to the server fallback.
     */
    protected String catalogMenuName;

    protected boolean showHeaderCatalogs = true;
    protected boolean showMenuCatalogs = true;
    protected boolean refreshEnabled = false;
    protected boolean multiLevel = false;
    /**
     * Kept for the subclasses that set them. No subclass asks for a search box, for one open
     * branch at a time, for parents open at start in a tree, for a colour block or a divider
     * between the two lists, for a cache, or for a state restored, so the list never has these.
     */
    protected boolean showSearch, singleParent, expandDefault, showColorBlock, showMiddleDivider, cacheEnabled, skipRestore;
    /**
     * Kept for the subclasses that set them: entries always have a divider under them, a scanning
     * screen asks for the camera itself, and the list has no buttons.
     */
    protected boolean showBottomDivider = true, scanEnabled, useFixedButtonCount;

    /**
     * Everything loaded, and what the list shows of it (a subclass may filter it and call
     * notifyCatalogsChanged()).
     */
    protected List<MOAMenuCatalog> allCatalogs = new ArrayList<>();
    protected List<MOAMenuCatalog> filteredCatalogs = new ArrayList<>();
    /**
     * True once initCatalogView() has bound the list: the next onResume loads it and clears this.
     */
    protected boolean catalogsLoaded;

    /**
     * The entries currently visible, in display order; click positions and the adapter both index
     * this list.
     */
    private final List<MOAMenuCatalog> rows = new ArrayList<>();
    /**
     * Full names of the parents currently open, such as A and A::B; a tree starts with none.
     */
    private final Set<String> openParents = new HashSet<>();
    private final CatalogAdapter adapter = new CatalogAdapter();

    protected abstract void initViewFlags();

    protected abstract List<MOAMenuCatalog> getHeaderCatalogs();

    protected abstract List<MOAMenuCatalog> loadDynamicCatalogs() throws SQLException;

    protected abstract void onCatalogSelected(MOAMenuCatalog catalog);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extra is read as Serializable and cast, so a value that is not a String fails
            // here.
            catalogMenuName = (String) extras.getSerializable("Param_MenuName");
        }
        // Flags are set before anything reads them: the load reads the two list flags, and
        // onCreateOptionsMenu reads refreshEnabled.
        initViewFlags();
        setContentView(R.layout.activity_com_developer_catalog);
        initCatalogView();
        catalogsLoaded = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (catalogsLoaded) {
            // Cleared before loading, so coming back to the screen later does not reload; only
            // refreshCatalogs or the update item do.
            catalogsLoaded = false;
            refreshCatalogs();
        }
    }

    /**
     * Binds the list of the current content view (id catalog_listview); a subclass with its own
     * layout calls it after its setContentView.
     */
    protected void initCatalogView() {
        ListView listView = findViewById(R.id.catalog_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onRowClick(rows.get(position)));
    }

    protected MOAMenuCatalog createMenuCatalog(String catalogName, int orderNumber) {
        MOAMenuCatalog catalog = new MOAMenuCatalog();
        catalog.setCatalogName(catalogName);
        catalog.setMenuName(catalogMenuName);
        catalog.setOrderNumber(orderNumber);
        return catalog;
    }

    protected void refreshCatalogs() {
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_update_data);
        // Loading runs in the task, and the callback shows the result; a null result leaves the
        // list unchanged.
        task.execute(t -> loadCatalogs(), (catalogs, t) -> showCatalogs(catalogs), null);
    }

    private List<MOAMenuCatalog> loadCatalogs() throws SQLException {
        // The header list comes first, then the server list. If both lists are on and both hooks
        // give null, the server catalogs of catalogMenuName are fetched; a hook that gives an
        // empty list instead of null prevents this fallback.
        List<MOAMenuCatalog> header = showHeaderCatalogs ? getHeaderCatalogs() : null;
        List<MOAMenuCatalog> server = showMenuCatalogs ? loadDynamicCatalogs() : null;
        if (showHeaderCatalogs && showMenuCatalogs && header == null && server == null) {
            server = new MoaMenuCatalogCommand().GetCatalogByMenuName(catalogMenuName);
        }
        List<MOAMenuCatalog> catalogs = new ArrayList<>();
        if (header != null) catalogs.addAll(header);
        if (server != null) catalogs.addAll(server);
        return catalogs;
    }

    private void showCatalogs(List<MOAMenuCatalog> catalogs) {
        if (catalogs == null) return;
        allCatalogs.clear();
        allCatalogs.addAll(catalogs);
        resetCatalogs();
    }

    /**
     * Shows all loaded entries again.
     */
    protected void resetCatalogs() {
        filteredCatalogs.clear();
        filteredCatalogs.addAll(allCatalogs);
        notifyCatalogsChanged();
    }

    protected void notifyCatalogsChanged() {
        rows.clear();
        for (MOAMenuCatalog catalog : filteredCatalogs) {
            // Without tree mode every filtered entry shows. In tree mode a top-level entry, whose
            // parent is null, always shows, and A::B::C shows only while both A::B and A are open.
            if (!multiLevel || isOpen(parentOf(catalog.getCatalogName()))) rows.add(catalog);
        }
        adapter.notifyDataSetChanged();
    }

    private void onRowClick(MOAMenuCatalog catalog) {
        String name = catalog.getCatalogName();
        if (multiLevel && hasChildren(name)) {
            // Toggles the parent: remove returns false when it was closed, and it is then opened.
            // Closing A keeps A::B in the set, so A::B is open again as soon as A reopens.
            if (!openParents.remove(name)) openParents.add(name);
            notifyCatalogsChanged();
        } else {
            onCatalogSelected(catalog);
        }
    }

    private boolean isOpen(String path) {
        // Walks up one level at a time; a null path, the parent of a top-level entry, counts as
        // open.
        for (; path != null; path = parentOf(path)) {
            if (!openParents.contains(path)) return false;
        }
        return true;
    }

    private boolean hasChildren(String name) {
        // Looks in allCatalogs, not in the filtered list, so an entry still toggles as a parent
        // even when a filter hides all its children.
        for (MOAMenuCatalog catalog : allCatalogs) {
            if (name.equals(parentOf(catalog.getCatalogName()))) return true;
        }
        return false;
    }

    private static String parentOf(String name) {
        // Splits at the last separator: A::B::C gives A::B, and a name without :: gives null.
        int end = name.lastIndexOf("::");
        return end < 0 ? null : name.substring(0, end);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (refreshEnabled) {
            getMenuInflater().inflate(R.menu.developer_common_update_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (refreshEnabled && item.getItemId() == R.id.action_update) {
            refreshCatalogs();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class CatalogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, so they change whenever the tree opens or closes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; the item layout's root must be a TextView for the
            // cast to hold.
            TextView view = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_developer_catalog, parent, false));
            String name = rows.get(position).getCatalogName();
            if (multiLevel) {
                String[] levels = name.split("::");
                int step = view.getPaddingTop();
                // The top padding sets the step. Left padding is step times (2 × depth − 1), so
                // depth 1 gives one step, A::B three and A::B::C five.
                view.setPadding(step * (2 * levels.length - 1), step, step, step);
                // Only the last segment is shown, with ▾ for an open parent, ▸ for a closed one
                // and nothing for a leaf; A::B shows as B ▸ while it is closed.
                name = levels[levels.length - 1] + (!hasChildren(name) ? "" : openParents.contains(name) ? " ▾" : " ▸");
            }
            view.setText(name);
            return view;
        }
    }
}
