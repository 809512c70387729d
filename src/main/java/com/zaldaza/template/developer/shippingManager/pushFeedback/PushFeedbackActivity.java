/*
 * Shows a list of system codes fetched in the background and, when a row is tapped, fetches push
 * feedback for that code and hands it to WorkFlowOpener. onCreate creates the command, adapter and
 * click listener, then starts loadSystemCodes. codeList and the adapter share one list, and the
 * click handler reads codeList by row position. Both loaders treat a missing result as no data and
 * show an alert whose button closes the screen, unless LoginState.suppressAlerts is set.
 */
package com.zaldaza.template.developer.shippingManager.pushFeedback;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.common.commonActivity.singleClassInput.SingleClassInputAdapter;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.framework.workflow.CommonParams;
import com.zaldaza.template.developer.framework.common.WorkFlowOpener;
import com.zaldaza.template.developer.shippingManager.network.PushFeedbackCommand;
import app.base.async.task.loading.LoadingTask;

import java.util.ArrayList;
import java.util.List;

public class PushFeedbackActivity extends BaseActivity {

    /**
     * Created in onCreate before either loader runs, because both background lambdas call it.
     */
    private PushFeedbackCommand pushFeedbackCommand;
    private SingleClassInputAdapter adapter;
    /**
     * Replaced in loadSystemCodes by the same list given to the adapter, so a row position maps
     * straight to its code here.
     */
    private List<String> codeList;

    /**
     * Runs in the background and fetches push feedback for one system code. A non-null result is
     * handed to WorkFlowOpener; a null result shows an alert that closes this screen.
     */
    public void loadPushFeedback(final String code){
        LoadingTask task=new LoadingTask();
        task.setMessage( R.string.common_update_data);
        task.execute(
                backgroundTask -> pushFeedbackCommand.GetPushMessageUserMsg(code,  CommonParams.firstPage , CommonParams.pageSize),
                (result, loadingTask) -> {
                    if (result != null) {
                        WorkFlowOpener sender=new WorkFlowOpener();
                        // The paging values are the same CommonParams.firstPage and
                        // CommonParams.pageSize used for the request.
                        sender.open(result,"PUSH_FEEDBACK",true,CommonParams.pageSize,CommonParams.firstPage);
                        return;
                    }
                    // With alerts suppressed, a null result does nothing and the screen stays
                    // open.
                    if(!LoginState.suppressAlerts) {
                        DialogHelper helper = new DialogHelper();
                        AlertDialog.Builder alertDialogBuilder = helper.createBuilder(R.string.common_title_alert);
                        alertDialogBuilder.setMessage(R.string.common_data_none);
                        alertDialogBuilder.setPositiveButton(R.string.common_promt_known, (alertDialog, id) -> {
                            onBackPressed();
                        });
                        alertDialogBuilder.show();
                    }
                }
                , null);
    }

    /**
     * Fetches the system code list in the background; a non-empty result replaces codeList and the
     * adapter data, while null or a list of size 0 counts as no data and shows the closing alert.
     */
    public void loadSystemCodes(){
        LoadingTask task=new LoadingTask();
        task.setMessage( R.string.common_update_data);
        task.execute(
                backgroundTask -> pushFeedbackCommand.GetSystemCodeList(),
                (result, loadingTask) -> {
                    // The null check comes first so size() is never called on a null result.
                    if(result!=null&&result.size()>0){
                        codeList=result;
                        adapter.setData(codeList);
                        return;
                    }
                    if(!LoginState.suppressAlerts) {
                        DialogHelper helper = new DialogHelper();
                        AlertDialog.Builder alertDialogBuilder = helper.createBuilder(R.string.common_title_alert);
                        alertDialogBuilder.setMessage(R.string.common_data_none);
                        alertDialogBuilder.setPositiveButton(R.string.common_promt_known, (alertDialog, id) -> {
                            onBackPressed();
                        });
                        alertDialogBuilder.show();
                    }
                }
                , null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_layout_common_listview_1);
        setTitleBar("问题监控", true);
        // Set before the click listener is wired so codeList.get never runs on a null field.
        codeList=new ArrayList<>();
        pushFeedbackCommand=new PushFeedbackCommand();
        adapter=new SingleClassInputAdapter();
        ListView listView=(ListView)findViewById(R.id.listview1_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->{
            loadPushFeedback(codeList.get(position));
        });

        // Called last, after the adapter is attached to the ListView, so the callback's
        // adapter.setData fills a list that is already on screen.
        loadSystemCodes();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
