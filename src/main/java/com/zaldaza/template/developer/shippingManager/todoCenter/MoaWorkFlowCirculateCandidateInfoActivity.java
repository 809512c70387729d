/*
 * Lets the user tick candidates received through the intent and submit them as circulate
 * recipients for one work-flow item. onCreate reads the menu name, the item and the candidate list
 * from extras. The options menu either ticks all or none and then refreshes the adapter, or
 * collects the ticked candidates into selectedCandidates and starts an upload. After the server
 * confirms, the dialog's button leaves the screen through onBackPressed.
 */
package com.zaldaza.template.developer.shippingManager.todoCenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOAWorkFlowDelegateCandidateInfo;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDo;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.MOAToDoCenterCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MoaWorkFlowCirculateCandidateInfoActivity extends BaseActivity {

    private String menuName;
    private MOAWorkFlowToDo workFlowToDo;
    /**
     * Tick state lives on each candidate object through setChecked and getChecked, not in a
     * separate set.
     */
    private List<MOAWorkFlowDelegateCandidateInfo> candidates;
    private CandidateListAdapter adapter;
    /**
     * Rebuilt on each upload action from the ticked candidates, and read by submitCirculate after
     * uploadCirculate starts.
     */
    private List<MOAWorkFlowDelegateCandidateInfo> selectedCandidates;

    private String[] getExtraParams() {
        return new String[0];
    }

    /**
     * Sends the selected candidates as an array, together with the item and an empty extra-param
     * array.
     */
    private Boolean submitCirculate(LoadingTask loadingTask) throws SQLException {
        MOAToDoCenterCommand command = new MOAToDoCenterCommand();
        return command.SubmitCirculate(this.menuName, this.workFlowToDo, selectedCandidates.toArray(new MOAWorkFlowDelegateCandidateInfo[0]), this.getExtraParams());
    }

    private void onConfirmDialog(DialogInterface dialog, int which) {
        MoaWorkFlowCirculateCandidateInfoActivity.this.onBackPressed();
    }

    /**
     * Only an explicit true shows the success dialog. Null or false shows the upload-failure alert
     * unless alerts are suppressed.
     */
    private void handleSubmitResult(Boolean commitResult, LoadingTask loadingTask) {
        if (commitResult != null && commitResult) {
            AlertDialog.Builder dialog = (new DialogHelper()).createBuilder(R.string.common_title_alert);
            dialog.setMessage(R.string.common_upload_success);
            dialog.setPositiveButton(R.string.common_promt_known, (arg0, arg1) -> onConfirmDialog(arg0, arg1));
            dialog.show();
        } else if (!LoginState.suppressAlerts) {
            (new DialogHelper()).showAlert(R.string.common_title_alert, R.string.common_upload_fail);
        }

    }

    public void uploadCirculate() {
        // 1. 显示loading界面
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_uploading_data);
        loadingTask.execute(
                task -> submitCirculate(task),
                (result, task) -> handleSubmitResult(result, task),
                null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_layout_common_listview_1);
        this.setTitleBar(this.getResources().getString(R.string.developer_todo_center_candidate_list), true);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.menuName = (String) extras.getSerializable("Param_MenuName");
            this.workFlowToDo = (MOAWorkFlowToDo) extras.getSerializable("Param_MOAWorkFlowToDo");
            // Without extras, all three fields stay null, yet the menu actions iterate candidates,
            // so they depend on these extras.
            this.candidates = (List) extras.getSerializable("MOAWorkFlowDelegateCandidateInfo");
        }

        this.adapter = new CandidateListAdapter(this.menuName);
        ListView listView1 = (ListView) this.findViewById(R.id.listview1_listview);
        listView1.setAdapter(this.adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.developer_moaworkflowcirculatecandidateinfoactivity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Choose all and choose none break out to the refresh at the end. Upload and unknown items
        // return early without refreshing.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_choose_all:
                for (MOAWorkFlowDelegateCandidateInfo candidate : this.candidates) {
                    candidate.setChecked(true);
                }
                break;
            case R.id.action_choose_none:
                for (MOAWorkFlowDelegateCandidateInfo candidate : this.candidates) {
                    candidate.setChecked(false);
                }
                break;
            case R.id.action_upload:
                this.selectedCandidates = new ArrayList();
                for (MOAWorkFlowDelegateCandidateInfo candidate : this.candidates) {
                    // A null checked flag counts as not ticked.
                    if (candidate.getChecked() != null && candidate.getChecked()) {
                        this.selectedCandidates.add(candidate);
                    }
                }

                // With nothing ticked, no request is sent and an alert is shown instead.
                if (this.selectedCandidates.size() > 0) {
                    this.uploadCirculate();
                    return true;
                } else {
                    (new DialogHelper()).showAlert(R.string.common_title_alert, R.string.developer_todo_center_delegate_fail);
                }
                return true;
            default:
                return true;
        }

        adapter.refreshData(this.candidates);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the candidate list on every resume, so the rows match the current tick
        // flags.
        adapter.refreshData(this.candidates);
    }
}
