package com.zaldaza.template.developer.shippingManager.todoCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDo;
import com.zaldaza.template.developer.util.common.DeveloperHelper;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;

/**
 * A list tab of MoaWorkFlowActivity. The activity loads the rows into the adapter this tab hands
 * it. A tapped item opens read-only: a message of the app ("ShippingManager") in the message
 * screen, any other item as its workflow form; the list loads again when the user comes back.
 */
abstract class TodoTabPage extends DeveloperTabPage {
    protected MoaWorkFlowActivity activity;
    protected DeveloperHelper tabConfig;
    protected final TodoListAdapter adapter = new TodoListAdapter();

    public void init(MoaWorkFlowActivity activity, DeveloperHelper tabConfig) {
        this.activity = activity;
        this.tabConfig = tabConfig;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.relative_layout_common_listview_1, container, false);
        showList(view.findViewById(R.id.listview1_listview));
        return view;
    }

    protected void showList(ListView listView) {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            // The header and footer rows of a paged list have no item.
            MOAWorkFlowToDo item = (MOAWorkFlowToDo) parent.getItemAtPosition(position);
            if (item != null) openItem(item);
        });
        loaded = true;
    }

    @Override
    public void refresh() {
        activity.setTodoAdapter(adapter);
        activity.setFirstLoad(false);
        load();
    }

    @Override
    public void update() {
        refresh();
    }

    protected abstract void load();

    protected void openItem(MOAWorkFlowToDo item) {
        activity.setFirstLoad(true);
        if ("ShippingManager".equals(tabConfig.getMenuName())) {
            Intent intent = new Intent(activity, MoaMessageDetailActivity.class);
            intent.putExtra("Param_MOAMessage", item);
            startActivity(intent);
        } else {
            activity.loadWorkFlowInfo(item, false);
        }
    }
}
