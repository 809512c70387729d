/*
 * Shows a searchable list of candidates taken from the intent bundle and delegates the workflow
 * to-do to the tapped one. Search text filters the list by user name. A tap records
 * selectedCandidate and opens a confirm dialog. After confirmation, the inherited reloadPending
 * flag makes onReloadRequested(2) wait for the next onResume before submitUpload runs. The upload
 * calls MOAToDoCenterCommand.SubmitMOAWorkFlowDelegate in a LoadingTask, and onDelegateResult
 * either shows a success dialog that closes the screen or shows an alert.
 */
package com.zaldaza.template.developer.shippingManager.todoCenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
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

public class MoaWorkFlowDelegateCandidateInfoActivity extends BaseActivity {
    private List<MOAWorkFlowDelegateCandidateInfo> candidateList; // 数据数组
    /**
     * Reused on every non-empty search; it is cleared and refilled each time, and the adapter gets
     * this same instance.
     */
    private List<MOAWorkFlowDelegateCandidateInfo> filteredCandidates; //过滤的人员信息
    private CandidateInfoAdapter adapter;  // 适配器

    private EditText searchEditText; //搜索框
    private ImageButton searchButton; //清理按钮
    private MOAWorkFlowToDo workFlowToDo;
    private String menuName;
    /**
     * Written by each list tap and read by submitDelegate, so only the most recent tap is
     * delegated.
     */
    private MOAWorkFlowDelegateCandidateInfo selectedCandidate; //选中的记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_developer_moaworkflowcandidateinfoactivity);

        //标题(标题，是否有返回按钮)
        String title= this.getResources().getString(R.string.developer_todo_center_candidate_list);
        this.setTitleBar(title, true);

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null)
        {
            this.menuName = (String)bundle.getSerializable("Param_MenuName");
            this.workFlowToDo = (MOAWorkFlowToDo)bundle.getSerializable("Param_MOAWorkFlowToDo");
            // When the intent has no extras, menuName, workFlowToDo and candidateList all keep
            // their default null.
            this.candidateList  = (List<MOAWorkFlowDelegateCandidateInfo>)bundle.getSerializable("MOAWorkFlowDelegateCandidateInfo");
        }

        // 初始化搜索文本输入框
        searchEditText = findViewById(R.id.searchEditText);
        // Cleared before the TextWatcher exists, so this does not trigger filtering; onResume
        // provides the first list data.
        searchEditText.setText("");
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filter the ListView items based on text
                filterCandidates(s.toString());
            }
        });

        searchButton = findViewById(R.id.searchImageButton);
        // Emptying the box triggers afterTextChanged and filterCandidates(""), which hides this
        // button and shows every candidate again.
        searchButton.setOnClickListener(view-> {
            this.clearSearchText(view);
        });

        filteredCandidates = new ArrayList<>();
        adapter = new CandidateInfoAdapter(menuName);

        ListView listView = findViewById(R.id.listview1_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            onCandidateClick(parent, view, position, id);
        });
    }

    // 恢复时继续提交，或刷新列表
    @Override
    protected void onResume() {
        super.onResume();
        // With a pending submission, this call clears the flag and uploads instead of resetting
        // the list.
        if(reloadPending){
            this.onReloadRequested(2);
        }else {
            // Without a pending submission, each resume resets the adapter to the full candidate
            // list.
            adapter.setData(candidateList);//刷新候选列表
        }
    }

    //清空了按钮时触发
    private void clearSearchText(View view) {
        searchEditText.setText("");
    }

    // 列表选择
    private void onCandidateClick(AdapterView<?> parent, View view, int position, long id) {
        // The position refers to the adapter's current data, which may be the filtered list, so
        // the item is read from the adapter.
        selectedCandidate = adapter.getItem(position);

        AlertDialog.Builder dialog = new DialogHelper().createBuilder(R.string.common_operate_confirm);
        // The prompt is the resource text followed immediately by the chosen user name.
        dialog.setMessage(getString(R.string.developer_todo_center_is_delegate_to) + selectedCandidate.getUserName());
        dialog.setPositiveButton(R.string.common_promt_confirm, (dialog2, which) -> {
                    onConfirmDelegate(dialog2, which);
                }
        );
        // Cancel has no listener; it only closes the dialog, and nothing is submitted.
        dialog.setNegativeButton(R.string.common_promt_cancel, null);
        dialog.show();
    }

    // 确定转发事需要做的
    private void onConfirmDelegate(DialogInterface dialog, int which) {
        // Does not upload by itself; the submission continues through onReloadRequested and
        // onResume.
        this.requestReload(true);
    }

    /* 界面重新加载动作 */
    @Override
    public void onReloadRequested(int tag) {
        super.onReloadRequested(tag);
        // With tag 2 and reloadPending false, only the flag is set; the next call from onResume
        // finds it true, clears it and reaches submitUpload. Other tags submit at once.
        if (tag == 2) {
            // 第一次回调只做标记，第二次才继续提交
            if (!reloadPending) {
                reloadPending = true;
                return;
            }
            reloadPending = false;
        }
        this.submitUpload();
    }

    //执行上传
    public void submitUpload() {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_uploading_data);
        loadingTask.execute(
                (task) -> {
                    // Whatever submitDelegate returns, including null, is passed to
                    // onDelegateResult as blnResult.
                    return this.submitDelegate(task);
                },
                (Boolean blnResult, LoadingTask task) -> {
                    onDelegateResult(blnResult, task);
                },
                null);
    }

    // 执行转发操作
    private Boolean submitDelegate(LoadingTask task) throws SQLException {
        MOAToDoCenterCommand tdCommand = new MOAToDoCenterCommand();
        // Sends the menu name and to-do from the bundle, the last tapped candidate, and an empty
        // attachment array.
        return tdCommand.SubmitMOAWorkFlowDelegate(this.menuName, this.workFlowToDo, this.selectedCandidate, buildAttachmentPaths());
    }

    // 附件路径，不传附件
    private String[] buildAttachmentPaths() {
        // A zero-length array rather than null means no attachments are sent.
        return new String[0];
    }

    /* 上传的结果 */
    private void onDelegateResult(Boolean result, LoadingTask task) {
        // Both null and false are failures. If LoginState.suppressAlerts is set, no extra alert is
        // stacked on the error already displayed.
        if (result != null && result) {
            // The success dialog keeps the screen open until the user presses the acknowledge
            // button.
            AlertDialog.Builder dialog = new DialogHelper().createBuilder(R.string.common_title_alert);
            dialog.setMessage(R.string.common_upload_success);
            dialog.setPositiveButton(R.string.common_promt_known, (dialog2, which) -> {
                finishAfterDialog(dialog2, which);
            });
            dialog.show();
        } else if (!LoginState.suppressAlerts) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_upload_fail);
        }
    }

    // 点击确定后返回上一步
    private void finishAfterDialog(DialogInterface dialog, int which) {
        // Uses the superclass back handling, so this screen closes after success is acknowledged.
        super.onBackPressed();
    }

    // 根据搜索文本过滤候选
    protected void filterCandidates(String query) {
        // An empty query shows the original list itself and hides the clear button.
        if (query.length() == 0) {
            searchButton.setVisibility(View.INVISIBLE);
            adapter.setData(candidateList);
        } else {
            searchButton.setVisibility(View.VISIBLE);
            filteredCandidates.clear();
            for (MOAWorkFlowDelegateCandidateInfo candidate : candidateList) {
                // The match is a case-sensitive substring test on the user name, so "Li" matches
                // "Lin" but not "lin".
                if (candidate.getUserName().contains(query)) {
                    filteredCandidates.add(candidate);
                }
            }
            adapter.setData(filteredCandidates);
        }
    }


}
