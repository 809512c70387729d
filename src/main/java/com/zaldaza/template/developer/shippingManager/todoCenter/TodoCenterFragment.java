/*
 * Lists the app's own messages and the user's systems, each with its to-do and to-read counts.
 * update fetches both count lists inside a loading task and turns each count into a row. It
 * replaces the shown rows only in the task's result step. A tap opens the workflow screen with the
 * row's menu name.
 */
package com.zaldaza.template.developer.shippingManager.todoCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.network.CommonCommand;
import com.zaldaza.template.developer.appClass.MOAToDoNumber;
import com.zaldaza.template.developer.shippingManager.network.MOAToDoCenterCommand;
import com.zaldaza.template.developer.util.common.DeveloperInitializer;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The to-do centre: the app's own messages and the user's systems, with their to-do and to-read
 * counts; a tap opens the to-do screen of one.
 */
public class TodoCenterFragment extends DeveloperTabPage {
    /**
     * Each row maps "menuName", "title" and "counts"; only title and counts are shown.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    /**
     * Reads the rows list in place, so replacing its contents and notifying redraws the list.
     */
    private SimpleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "counts"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        // The tapped row's menu name goes to the workflow screen as Param_MenuName.
        listView.setOnItemClickListener((parent, row, position, id) -> startActivity(
                new Intent(getActivity(), MoaWorkFlowActivity.class).putExtra("Param_MenuName", rows.get(position).get("menuName"))));
        // The counts are fetched on creation, since the rows start empty.
        update();
        return listView;
    }

    /**
     * The counts change as to-dos are handled, so they are read again.
     */
    @Override
    public void refresh() {
        update();
    }

    @Override
    public void update() {
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_update_data);
        // The fetching work builds a new list and leaves rows untouched; only the result step
        // changes what is shown.
        task.execute(work -> {
            List<Map<String, String>> found = new ArrayList<>();
            String messages = DeveloperInitializer.shippingManagerConfig.getMenuName();
            // Every count from this call is given the configured menu name, whatever system it
            // names.
            addRows(found, new CommonCommand().GetMOAToDoNumberList(), number -> messages);
            // A system's count names it by its position among the asked menu names.
            MOAToDoCenterCommand command = new MOAToDoCenterCommand();
            String[] menuNames = command.GetToDoListParam();
            // systemFlag indexes the asked names: a count with systemFlag 1 gets menuNames[1], so
            // it must be within the array.
            addRows(found, command.GetMOAToDoNumberList(menuNames), number -> menuNames[number.getSystemFlag()]);
            return found;
        }, (found, work) -> {
            rows.clear();
            // A null result leaves the list empty, while the old rows are still cleared.
            if (found != null) {
                rows.addAll(found);
            }
            adapter.notifyDataSetChanged();
            // Set after every finished fetch, even an empty one.
            loaded = true;
        }, null);
    }

    private void addRows(List<Map<String, String>> found, List<MOAToDoNumber> numbers, Function<MOAToDoNumber, String> menuName) {
        // A null count list adds no rows.
        if (numbers == null) {
            return;
        }
        for (MOAToDoNumber number : numbers) {
            Map<String, String> row = new HashMap<>();
            row.put("menuName", menuName.apply(number));
            row.put("title", number.getSystemName());
            // Both flags TRUE give the to-do text, two spaces, then the to-read text; neither flag
            // gives an empty line.
            String counts = "";
            if (Boolean.TRUE.equals(number.getToDoNumberFlag())) {
                counts = getString(R.string.todo_center_todo_number, number.getToDoNumber()) + "  ";
            }
            if (Boolean.TRUE.equals(number.getToReadNumberFlag())) {
                counts += getString(R.string.todo_center_toread_number, number.getToReadNumber());
            }
            row.put("counts", counts);
            found.add(row);
        }
    }
}
