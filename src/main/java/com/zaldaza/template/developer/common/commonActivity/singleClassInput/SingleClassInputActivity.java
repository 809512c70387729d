/*
 * Base screen that edits one record as a list of key/value rows, with SingleClassInputAdapter
 * building the edit widgets. onCreate sets up the list and adapter, but the rows go to the adapter
 * only in onPostCreate, after the subclass's onCreate has filled one of the two lists. From the
 * options menu the user either opens a check screen with the current rows or saves through the
 * subclass's uploadData.
 */
package com.zaldaza.template.developer.common.commonActivity.singleClassInput;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.CommonInputKeyValue;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;
import com.zaldaza.template.developer.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that edit one record as key/value rows. A subclass fills workFlowDataList
 * (or keyValueList) in its onCreate; the rows are shown after it and edited in place. Options menu:
 * item 0 opens CommonSingleInputCheckActivity with the rows, item 1 calls uploadData().
 */
public abstract class SingleClassInputActivity extends BaseActivity {

    /**
     * This list wins: when both lists are set, only this one is shown and checked.
     */
    protected List<MOAWorkFlowData> workFlowDataList;
    protected List<CommonInputKeyValue> keyValueList;

    private final SingleClassInputAdapter adapter = new SingleClassInputAdapter();

    /**
     * Saves (or sends) the edited record.
     */
    protected abstract void uploadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_layout_common_listview_1);
        ((ListView) findViewById(R.id.listview1_listview)).setAdapter(adapter);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate, so the list it filled is ready; if both lists are
        // null, the adapter gets null.
        adapter.setData(workFlowDataList != null ? workFlowDataList : keyValueList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.developer_singleclassinput_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_check) {
            Intent intent = new Intent(this, CommonSingleInputCheckActivity.class);
            // The cast is needed because putExtra takes a Serializable, so the list's runtime
            // class must be serializable.
            intent.putExtra("Param_MOAWorkFlowData", (Serializable) getCheckRows());
            startActivity(intent);
            return true;
        }
        if (item.getItemId() == R.id.action_upload) {
            uploadData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private List<MOAWorkFlowData> getCheckRows() {
        if (workFlowDataList != null) return workFlowDataList;
        // Key/value rows become new MOAWorkFlowData holding only key and value, so their data type
        // keeps its default; with no list at all, the check screen gets an empty list.
        List<MOAWorkFlowData> rows = new ArrayList<>();
        if (keyValueList != null) {
            for (CommonInputKeyValue keyValue : keyValueList) {
                MOAWorkFlowData row = new MOAWorkFlowData();
                row.setKeyString(keyValue.getKeyString());
                row.setValueString(keyValue.getValueString());
                rows.add(row);
            }
        }
        return rows;
    }
}
