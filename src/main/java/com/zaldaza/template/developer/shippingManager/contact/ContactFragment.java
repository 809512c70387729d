/*
 * The contacts screen. load reads the permitted address books on a background task, downloading a
 * book when it is asked to or when none of its rows is in the database. It then keeps the list in
 * contacts. show rebuilds two parallel lists from contacts, the department and the search text:
 * rows for the adapter and items for what each row stands for. Row taps and handleBackPressed
 * change department and call show again.
 */
package com.zaldaza.template.developer.shippingManager.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.base.async.task.loading.LoadingTask;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AccountStatus;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.database.OrmLiteDatabaseHelper;
import com.zaldaza.template.developer.appClass.MOAContactor;
import com.zaldaza.template.developer.shippingManager.network.AddressBookLSZHCommand;
import com.zaldaza.template.developer.shippingManager.network.AddressBookZSJTCommand;
import com.zaldaza.template.developer.shippingManager.network.AddressBookZYHYCommand;
import com.zaldaza.template.developer.shippingManager.network.AddressBookZYSYCommand;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;
import com.zaldaza.template.developer.util.AfterTextChanged;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The address books that the user's login allows, kept in the local database and browsed by
 * department (the levels of departmentLongName are separated by "::"), or searched by name and
 * pinyin.
 */
public class ContactFragment extends DeveloperTabPage {
    /**
     * Department paths are split on this separator. It is also passed to String.split as a regex,
     * and "::" matches only itself there.
     */
    private static final String LevelSeparator = "::";
    /**
     * The department whose entries are companies' VAT invoice data.
     */
    private static final String VatDepartment = "增值税开票信息";
    /**
     * Maps each book's application key to the download for that book. LinkedHashMap keeps the
     * insertion order, which is the order books are read in.
     */
    private static final Map<String, Callable<List<MOAContactor>>> AddressBooks = new LinkedHashMap<>();

    static {
        AddressBooks.put("ZSJT_CONTACT", () -> new AddressBookZSJTCommand().GetAllContact());
        AddressBooks.put("ZYHY_CONTACT", () -> new AddressBookZYHYCommand().GetAllContact());
        AddressBooks.put("ZYSY_CONTACT", () -> new AddressBookZYSYCommand().GetAllContact());
        AddressBooks.put("LSZH_CONTACT", () -> new AddressBookLSZHCommand().GetAllContact());
    }

    /**
     * Every contact of the permitted books, ordered by orderNumber. It is replaced only by a
     * non-null load result.
     */
    private List<MOAContactor> contacts = new ArrayList<>();
    /**
     * The department shown; empty at the top.
     */
    private String department = "";
    /**
     * What each row stands for: a department (its long name) or a contact.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Has one map per row and the same index as items, so a tapped position finds its object in
     * items.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private EditText searchText;
    private TextView pathText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_com_developer_contact, container, false);
        pathText = view.findViewById(R.id.contact_path);
        searchText = view.findViewById(R.id.contact_search);
        // The list is rebuilt on every edit of the search text.
        searchText.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                show();
            }
        });
        // The "title" and "detail" keys of each row map go to the two lines of a system two-line
        // item.
        adapter = new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2});
        ListView listView = view.findViewById(R.id.contact_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) -> onItemClick(position));
        // The first show runs before the fields are filled. It therefore leans on the initial
        // empty contacts and department.
        refresh();
        return view;
    }

    /**
     * Shows the kept address books, downloading them when none is kept.
     */
    @Override
    public void refresh() {
        load(false);
    }

    /**
     * Downloads the address books again.
     */
    @Override
    public void update() {
        load(true);
    }

    /**
     * Goes up one department level; false at the top.
     */
    public boolean handleBackPressed() {
        // The top level is the empty string, so there is nothing above it.
        if (department.length() == 0) {
            return false;
        }
        // The last level is cut off, for example "A::B::C" becomes "A::B", then "A", then "" when
        // no separator is left.
        int up = department.lastIndexOf(LevelSeparator);
        department = up < 0 ? "" : department.substring(0, up);
        show();
        return true;
    }

    private void load(boolean download) {
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_update_data);
        // readContacts runs in the task's work step and its result arrives in the callback. A null
        // result keeps the previous contacts, and show still runs so the screen stays current.
        task.execute(work -> readContacts(download), (result, work) -> {
            if (result != null) {
                contacts = result;
            }
            show();
            // Set only after the first load has been shown.
            loaded = true;
        }, null);
    }

    private List<MOAContactor> readContacts(boolean download) throws Exception {
        Dao<MOAContactor, Long> dao = OrmLiteDatabaseHelper.getOrmLiteDao(MOAContactor.class);
        // Keeps only the books the account may use. retainAll leaves them in the order of
        // AddressBooks.
        List<String> books = new ArrayList<>(AddressBooks.keySet());
        books.retainAll(new AccountStatus().getApplications());
        if (books.isEmpty()) {
            // With no permitted book, the list is empty and nothing is downloaded or read.
            return new ArrayList<>();
        }
        for (String book : books) {
            // A book is downloaded on 更新, or when none of its rows is kept yet.
            if (!download && dao.queryBuilder().where().eq(MOAContactor.DbField_menuName, book).countOf() > 0) {
                continue;
            }
            // A book's download runs in this background call.
            List<MOAContactor> downloaded = AddressBooks.get(book).call();
            // A failed download keeps what was kept; the error has been shown.
            if (downloaded != null) {
                // Deleting the book's old rows first means the new list replaces them instead of
                // adding duplicates. Other books' rows stay untouched.
                DeleteBuilder<MOAContactor, Long> delete = dao.deleteBuilder();
                delete.where().eq(MOAContactor.DbField_menuName, book);
                delete.delete();
                dao.create(downloaded);
            }
        }
        // Reads back all permitted books together, in ascending orderNumber, so the list mixes
        // books by that order.
        return dao.queryBuilder().orderBy(MOAContactor.DbField_orderNumber, true)
                .where().in(MOAContactor.DbField_menuName, books).query();
    }

    /**
     * The contacts that match the search text, or else the sub-departments and the contacts of
     * the department shown.
     */
    private void show() {
        items.clear();
        rows.clear();
        // The search is trimmed and lowercased. The name is matched as stored, and the pinyin is
        // lowercased before the match.
        String search = searchText.getText().toString().trim().toLowerCase();
        // Only department paths that begin with this prefix lie below the department shown. At the
        // top the prefix is empty and every path qualifies.
        String prefix = department.length() == 0 ? "" : department + LevelSeparator;
        Set<String> departments = new LinkedHashSet<>();
        List<MOAContactor> shown = new ArrayList<>();
        for (MOAContactor contact : contacts) {
            String longName = contact.getDepartmentLongName();
            // A search looks through all contacts at every level and ignores the department shown.
            // No department rows are built.
            if (search.length() > 0) {
                if (contact.getName().contains(search) || contact.getPinyin().toLowerCase().contains(search)) {
                    shown.add(contact);
                }
            } else if (longName.equals(department)) {
                shown.add(contact);
            } else if (longName.startsWith(prefix)) {
                // Only the next level below is kept. With department "A" the prefix is "A::", so
                // "A::B::C" gives "B::C", split gives "B", and the row is "A::B". The set drops
                // repeats and keeps the order in which each was first seen.
                departments.add(prefix + longName.substring(prefix.length()).split(LevelSeparator)[0]);
            }
        }
        // Department rows come before contact rows. Each department row shows only its own last
        // level.
        for (String longName : departments) {
            addRow(longName, longName.substring(prefix.length()), getString(R.string.contact_department));
        }
        for (MOAContactor contact : shown) {
            addRow(contact, contact.getName(), contact.getPosition() + "  " + contact.getMobileNumber());
        }
        // At the top the title string is shown; otherwise the path is shown with " > " between
        // levels.
        pathText.setText(department.length() == 0 ? getString(R.string.main_activity_contact) : department.replace(LevelSeparator, " > "));
        adapter.notifyDataSetChanged();
    }

    private void addRow(Object item, String title, String detail) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title);
        row.put("detail", detail);
        rows.add(row);
        // The row and its item are added together so both lists keep the same index.
        items.add(item);
    }

    /**
     * A tap on a department opens it, on a contact its details, and on a VAT entry a choice of
     * its data or its QR code.
     */
    private void onItemClick(int position) {
        Object item = items.get(position);
        // Only department rows hold a String, the full path of that department, which becomes the
        // department shown.
        if (item instanceof String) {
            department = (String) item;
            show();
            return;
        }
        MOAContactor contact = (MOAContactor) item;
        // The contact goes to the detail screen as an intent extra.
        Intent intent = new Intent(getActivity(), AddressBookCommonDetailActivity.class).putExtra("Param_MOAContactor", contact);
        // A contact whose department path ends with the VAT department name gets a choice of
        // screens; every other contact opens the detail screen directly.
        if (!contact.getDepartmentLongName().endsWith(VatDepartment)) {
            startActivity(intent);
            return;
        }
        // Choice 0 opens the invoice data and choice 1 the QR code. setClass changes only the
        // target, so the contact extra is kept.
        new DialogHelper().createBuilderWithTitle(contact.getName())
                .setItems(new String[]{getString(R.string.developer_contact_vat), getString(R.string.common_erweima)}, (dialog, which) ->
                        startActivity(intent.setClass(getActivity(), which == 0 ? AddressBookAddTexActivity.class : AddressBookAddTexErweimaActivity.class)))
                .show();
    }
}
