/*
 * A paged list of push messages with pull-to-refresh and load-more. On creation it first loads the
 * code-name list, and only after that succeeds is the first page requested; the code names feed
 * the adapter's map and are passed to the editor screen. Paging follows currentId: a refresh
 * resets it to firstId, and load more asks for currentId + 1 and moves currentId forward only when
 * that page returned rows. Tapping a row or the add entry opens MessageManagementAMDActivity with
 * request code 1, and a RESULT_TYPE 1 reply triggers a refresh.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.messageManagement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.common.refresh.RefreshListView;
import com.zaldaza.template.developer.appClass.MOACodeName;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbPushmessage;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.config.paging.PageConfig;
import com.zaldaza.template.developer.shippingManager.network.MOAMessageManagementCommand;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageManagementActivity  extends BaseActivity implements RefreshListView.FooterUpdateInterface,RefreshListView.HeaderUpdateInterface {

    private RefreshListView listView;
    private MessageManagementAdapter adapter;
    /**
     * Starting value from PageConfig.initialId; each refresh goes back to it.
     */
    private Long firstId;
    /**
     * The last page value that returned rows; load more requests the value after it.
     */
    private Long currentId;
    // 1 = refresh, 2 = load more
    private int loadMode;
    private MOAMessageManagementCommand command;
    /**
     * Null until the code-name query succeeds; it is passed on to the editor screen.
     */
    private List<MOACodeName> codeNames;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_layout_common_listview_2);
        setTitleBar("消息管理", true);
        firstId = PageConfig.initialId;
        currentId = firstId;
        command = new MOAMessageManagementCommand();
        adapter = new MessageManagementAdapter();
        listView = (RefreshListView) findViewById(R.id.listview2_listview);
        listView.setAdapter(adapter);
        listView.setFooterUpdateInterface(this);
        listView.setHeaderUpdateInterface(this);
        // Items open the editor for the tapped message.
        listView.setOnItemClickListener((adapterView, view, i, l) -> openMessageEditor(adapterView, view, i, l));
        // Loads the code names first; the first page of messages follows from onCodeNamesLoaded.
        startRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.developer_messagemanagementactivity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if(item.getItemId() == R.id.action_add){
            Intent intent = new Intent(this, MessageManagementAMDActivity.class);
            // A new empty message together with the add flag lets the editor build a blank form.
            intent.putExtra("Param_TbPushmessage", new TbPushmessage());
            intent.putExtra("Param_OperateFlag", "OPERATE_FLAG_ADD");
            intent.putExtra("Param_MOACodeName", (Serializable)codeNames);
            startActivityForResult(intent, 1);
        }
        return true;
    }

    private void startRefresh(){
        LoadingTask backTask = new LoadingTask();
        // Runs without the LoadingTask's progress display, as does startLoad.
        backTask.setShowProgress(false);
        backTask.execute(
                taskObject -> queryCodeNames(taskObject),
                (result, taskObject) -> onCodeNamesLoaded(result, taskObject),
                null);
    }
    private void startLoad(Long startId){
        LoadingTask backTask = new LoadingTask();
        backTask.setShowProgress(false);
        backTask.execute(
                taskObject -> queryMessages(startId, taskObject),
                (result, taskObject) -> onMessagesLoaded(result, taskObject),
                null);
    }
    private void fillCodeNameMap(List<MOACodeName> codeNames){
        Map<String, String> map = new HashMap<>();
        for(MOACodeName c : codeNames){
            // When codes repeat, the later entry's name replaces the earlier one.
            map.put(c.getCode(), c.getName());
        }
        adapter.setCodeNames(map);
    }
    private List queryCodeNames(LoadingTask taskObject) throws SQLException {
        return command.GetPushMessageCodeName();
    }
    private List<TbPushmessage> queryMessages(Long startId, LoadingTask taskObject) throws SQLException{
        return command.GetPushMessageList(startId, PageConfig.pageSize);
    }

    private void exitAfterAlert(DialogInterface dialog, int which) {
        this.onBackPressed();
    }
    private void onCodeNamesLoaded(List codeNames,LoadingTask taskObject){
        // A null or empty list both count as failure, and no messages are loaded then. On success
        // onRefresh requests the first page.
        if(codeNames != null && codeNames.size() > 0){
            this.codeNames = codeNames;
            fillCodeNameMap(codeNames);
            this.onRefresh();
        } else if(!LoginState.suppressAlerts) {
            DialogHelper commonFunction = new DialogHelper();
            AlertDialog.Builder alertDialog = commonFunction.createBuilder(R.string.common_title_alert);
            alertDialog.setMessage(R.string.common_query_data_fail);
            alertDialog.setPositiveButton(R.string.common_promt_known, (dialog, which) -> exitAfterAlert(dialog, which));
            alertDialog.show();
        }
    }
    private void onMessagesLoaded(List<TbPushmessage> lst, LoadingTask taskObject){
        // 0 = failed, 1 = data loaded, 2 = no more data
        int result = 0;
        if(lst != null){
            if(lst.size() > 0){
                result = 1;
            } else {
                result = 2;
            }
        } else if(LoginState.suppressAlerts){
            // Skips showMessages, so onRefreshComplete is not called for this load.
            return;
        }
        showMessages(lst, result);
    }
    private void openMessageEditor(AdapterView<?> adapterView, View view, int i, long l){
        Intent intent = new Intent(MessageManagementActivity.this, MessageManagementAMDActivity.class);
        // the list's header view takes position 0
        intent.putExtra("Param_TbPushmessage", adapter.getItem(i - 1));
        intent.putExtra("Param_OperateFlag",  "OPERATE_FLAG_UPDATE");
        intent.putExtra("Param_MOACodeName", (Serializable)codeNames);
        startActivityForResult(intent, 1);
    }
    @Override
    public void onLoadMore() {
        loadMode = 2;
        startLoad(currentId + 1L);
    }

    @Override
    public void onRefresh() {
        // Sets loadMode before starting the load, because showMessages reads it when the result
        // comes back.
        loadMode = 1;
        currentId = firstId;
        startLoad(currentId);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null){
            Bundle bundle = data.getExtras();
            if(bundle != null){
                if(requestCode == 1){
                    int result = bundle.getInt("RESULT_TYPE");
                    // The list screen refreshes from the first page whenever an editor reply
                    // carries RESULT_TYPE 1.
                    if(result == 1){
                        onRefresh();
                    }
                }
            }
        }
    }


    public void showMessages(List<TbPushmessage> messages, int loadResultMode){
        // Only result 1 adds rows, passing loadMode on to the adapter, and a refresh also scrolls
        // back to the top. Results 0 and 2 add nothing but still reach onRefreshComplete.
        if(loadResultMode == 1){
            adapter.addMessages(messages, loadMode);
            if(loadMode == 1){
                listView.setSelection(0);
            }
        }
        if (loadMode == 2 && loadResultMode == 1) {
            // currentId moves forward only after a load more that returned rows, so the next load
            // more requests the page after it.
            currentId = currentId + 1L;
        }
        listView.onRefreshComplete(loadResultMode, loadMode, adapter, this);
    }
}
