/*
 * Lets a user-management screen add one user, or a user named inside the same company, to a
 * permission group, and lists the groups that user already has. onCreate reads a UserInfo from the
 * caller and fills both group spinners from its choosable group names. It hides the new-group and
 * company-user rows unless the caller's data allows them. Every [新增] button opens a confirm dialog
 * whose positive button runs a check, and a request that passes goes through addUserToGroup. That
 * method runs the network command on a LoadingTask and, from the result handler, updates the
 * userInfo group list and the list adapter. removeUserFromGroup follows the same path for removal.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.userManagement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.MOA_USER_MANAGEMENT.UserInfo;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.MOAUserManagementCommand;

/**
 * The userInfo received in onCreate is the one object every handler reads and changes; group
 * additions and removals are written into its group list instead of being reloaded from the
 * server.
 */
public class UserManagementUserGroupActivity extends BaseActivity {

    /***
     * 人员信息
     */
    private UserInfo userInfo;

    /***
     * 返回人员信息
     * @return 人员信息
     */
    public UserInfo getUserInfo() {
        // Returns the field itself, so a caller sees the group changes this screen has written
        // into it.
        return userInfo;
    }

    /***
     * 组适配器
     */
    private UserGroupAdapter groupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_developer_usermanagementgroupactivity);
        String title = "用户权限信息";
        setTitleBar(title, true);
        // 得到界面传入的参数
        Bundle p_Extras = getIntent().getExtras();
        // userInfo stays null without extras, and the code below uses it at once, so the caller
        // must put a UserInfo under "Param_Param1". The next step inserts the "<请选择>" placeholder
        // at index 0 of that object's own choosable-group list.
        if (p_Extras != null) {
            // 人员信息
            userInfo = (UserInfo) p_Extras.getSerializable("Param_Param1");
        }

        // 当前用户所属组选择列表
        userInfo.getChooseGroupNameLst().add(0, "<请选择>");
        // The array is sized to the list, so toArray fills and returns this same array; choosable
        // groups ["A","B"] give ["<请选择>","A","B"].
        String[] p_CurrentGroupArray = new String[userInfo.getChooseGroupNameLst().size()];
        String[] p_ChooseGroupNameArray = userInfo.getChooseGroupNameLst().toArray(p_CurrentGroupArray);
        // 首先声明一个ArrayAdapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, p_ChooseGroupNameArray);
        // 下拉列表的显示样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 当前用户所属组选择列表
        Spinner current_group_spinner = (Spinner) findViewById(R.id.current_group_spinner);
        // This adapter is also set on the company-user spinner below, so both spinners offer the
        // same choices, placeholder included.
        current_group_spinner.setAdapter(adapter);

        // 当前用户所属组[新增]按钮
        Button current_group_add_button = (Button) findViewById(R.id.current_group_add_button);
        current_group_add_button.setOnClickListener((v) -> {
            showSpinnerAddConfirm(current_group_spinner, v);
        });

        // 新增组
        RelativeLayout new_group_layout = (RelativeLayout) findViewById(R.id.new_group_layout);
        // The new-group row is kept only when the choosable list contains the name "平台用户管理ROOT".
        // The placeholder added above never matches it, so it does not change this test.
        if (userInfo.getChooseGroupNameLst().contains("平台用户管理ROOT")) {
            // 新增组输入框
            EditText new_group_edit_text = (EditText) findViewById(R.id.new_group_edit_text);
            // [新增]按钮
            Button new_group_add_button = (Button) findViewById(R.id.new_group_add_button);
            new_group_add_button.setOnClickListener((v) -> {
                showNewGroupConfirm(new_group_edit_text, v);
            });
        } else {
            new_group_layout.setVisibility(View.GONE);
        }

        // 公司用户名
        EditText company_user_edit_text = (EditText) findViewById(R.id.company_user_edit_text);
        // 公司用户所属组选择区域
        RelativeLayout company_user_current_group_layout = (RelativeLayout) findViewById(R.id.company_user_current_group_layout);
        // 公司用户输入新增组输入区域
        RelativeLayout company_user_new_group_layout = (RelativeLayout) findViewById(R.id.company_user_new_group_layout);
        // The company-user rows are kept only when the account's company value equals its own
        // account value. Otherwise the name box and both company group rows are hidden and their
        // buttons never get listeners.
        if (userInfo.getTbMobileUsers().getCompany().equals(userInfo.getTbMobileUsers().getAccountValue())) {
            // 当前公司账号拥有赋予组权限
            // 当前公司用户所属组选择区域列表
            Spinner company_user_current_group_spinner = (Spinner) findViewById(R.id.company_user_current_group_spinner);
            company_user_current_group_spinner.setAdapter(adapter);

            // 公司用户所属组选择[新增]按钮
            Button company_user_current_group_add_button = (Button) findViewById(R.id.company_user_current_group_add_button);
            company_user_current_group_add_button.setOnClickListener((v) -> {
                showCompanyGroupConfirm(company_user_current_group_spinner, company_user_edit_text, v);
            });

            // Inside the company branch, the free-text group row for a company user needs the same
            // "平台用户管理ROOT" membership as the row for the user itself.
            if (userInfo.getChooseGroupNameLst().contains("平台用户管理ROOT")) {
                // 公司用户输入新增组输入区域
                EditText company_user_new_group_edit_text = (EditText) findViewById(R.id.company_user_new_group_edit_text);

                // 公司用户输入新增组[新增]按钮
                Button company_user_new_group_add_button = (Button) findViewById(R.id.company_user_new_group_add_button);
                company_user_new_group_add_button.setOnClickListener((v) -> {
                    showCompanyNewGroupConfirm(company_user_new_group_edit_text, company_user_edit_text, v);
                });
            } else {
                company_user_new_group_layout.setVisibility(View.GONE);
            }
        } else {
            // 当前公司账号没有赋予组权限
            company_user_edit_text.setVisibility(View.GONE);
            company_user_current_group_layout.setVisibility(View.GONE);
            company_user_new_group_layout.setVisibility(View.GONE);
        }

        // 设置组列表
        groupAdapter = new UserGroupAdapter(this);
        ListView group_list_view = (ListView) findViewById(R.id.user_group_list_view);
        group_list_view.setAdapter(groupAdapter);
        // The visible list is fed from getGroupNameLst, the user's current groups, not from the
        // choosable list that feeds the spinners.
        groupAdapter.setData(userInfo.getGroupNameLst());
    }

    /***
     * 显示选择组[新增]确认对话框
     * @param spinner 组
     */
    private void showSpinnerAddConfirm(Spinner spinner, View view) {
        // Each show...Confirm method builds this same confirm dialog and only the positive handler
        // differs. The null negative listener just lets the dialog close with no request sent.
        DialogHelper dialog = new DialogHelper();
        AlertDialog.Builder builder = dialog.createBuilder(R.string.common_operate_confirm);
        builder.setMessage(R.string.common_confirm_upload);
        builder.setPositiveButton(R.string.common_promt_confirm, (dialog1, which) -> {
            onSpinnerGroupConfirmed(spinner, dialog1, which);
        });
        builder.setNegativeButton(R.string.common_promt_cancel, null);
        builder.show();
    }

    /***
     * 选择的组确认事件
     * @param spinner 组
     * @param dialog       当前对话框
     */
    private void onSpinnerGroupConfirmed(Spinner spinner, DialogInterface dialog, int which) {
        // 数据合法性验证
        String p_NewGroupName = spinner.getSelectedItem().toString();
        // Index 0 of the spinner is the placeholder inserted in onCreate, so leaving the spinner
        // untouched ends here: the add-failure alert shows and no network call is made.
        if ("<请选择>".equals(p_NewGroupName)) {
            DialogHelper dialog1 = new DialogHelper();
            dialog1.showAlert(R.string.common_title_alert, R.string.common_title_add_fail);
            return;
        }
        // 执行关联
        addUserToGroup(userInfo.getTbMobileUsers().getAccountValue(), p_NewGroupName);
    }

    /***
     * 显示新增组确认对话框
     * @param editText 编辑框
     */
    private void showNewGroupConfirm(EditText editText, View view) {
        DialogHelper dialog = new DialogHelper();
        AlertDialog.Builder builder = dialog.createBuilder(R.string.common_operate_confirm);
        builder.setMessage(R.string.common_confirm_upload);
        builder.setPositiveButton(R.string.common_promt_confirm, (dialog1, which) -> {
            onNewGroupConfirmed(editText, dialog1, which);
        });
        builder.setNegativeButton(R.string.common_promt_cancel, null);
        builder.show();
    }

    /***
     * 新增组确认事件
     * @param editText 编辑框
     * @param dialog     当前对话框
     * @param which     按钮索引
     */
    private void onNewGroupConfirmed(EditText editText, DialogInterface dialog, int which) {
        // 数据合法性验证
        String p_NewGroupName = editText.getText().toString();
        // Only a zero-length string is rejected. The text is not trimmed, so a name made only of
        // spaces is sent as typed.
        if (p_NewGroupName.length() == 0) {
            DialogHelper dialog1 = new DialogHelper();
            dialog1.showAlert(R.string.common_title_alert, R.string.common_title_add_fail);
            return;
        }
        // 执行关联
        addUserToGroup(userInfo.getTbMobileUsers().getAccountValue(), p_NewGroupName);
    }

    /***
     * 显示公司组确认对话框
     * @param spinner 组
     * @param editText 编辑框
     */
    private void showCompanyGroupConfirm(Spinner spinner, EditText editText, View view) {
        DialogHelper dialog = new DialogHelper();
        AlertDialog.Builder builder = dialog.createBuilder(R.string.common_operate_confirm);
        builder.setMessage(R.string.common_confirm_upload);
        builder.setPositiveButton(R.string.common_promt_confirm, (dialog1, which) -> {
            onCompanyGroupConfirmed(spinner, editText, dialog1, which);
        });
        builder.setNegativeButton(R.string.common_promt_cancel, null);
        builder.show();
    }

    /***
     * 公司组确认事件
     * @param spinner 组
     * @param editText 编辑框
     * @param dialog     当前对话框
     * @param which     按钮索引
     */
    private void onCompanyGroupConfirmed(Spinner spinner, EditText editText, DialogInterface dialog, int which) {
        // 数据合法性验证
        String p_NewGroupName = spinner.getSelectedItem().toString();
        // The group choice is checked before the user name, and each check returns, so with both
        // missing only one failure alert appears.
        if ("<请选择>".equals(p_NewGroupName)) {
            DialogHelper dialog1 = new DialogHelper();
            dialog1.showAlert(R.string.common_title_alert, R.string.common_title_add_fail);
            return;
        }
        // The target account is the company value, an underscore and the typed name; company "C01"
        // with typed "u7" gives "C01_u7".
        String p_CompanyUserEditText = editText.getText().toString();
        if (p_CompanyUserEditText.length() == 0) {
            DialogHelper dialog1 = new DialogHelper();
            dialog1.showAlert(R.string.common_title_alert, R.string.common_title_add_fail);
            return;
        }
        // 执行关联
        addUserToGroup(userInfo.getTbMobileUsers().getCompany() + "_" + p_CompanyUserEditText, p_NewGroupName);
    }

    /***
     * 显示公司新增组确认对话框
     * @param new_group_edit_text 编辑框-组
     * @param company_user_edit_text 编辑框-公司用户账号
     */
    private void showCompanyNewGroupConfirm(EditText new_group_edit_text, EditText company_user_edit_text, View view) {
        DialogHelper dialog = new DialogHelper();
        AlertDialog.Builder builder = dialog.createBuilder(R.string.common_operate_confirm);
        builder.setMessage(R.string.common_confirm_upload);
        builder.setPositiveButton(R.string.common_promt_confirm, (dialog1, which) -> {
            onCompanyNewGroupConfirmed(new_group_edit_text, company_user_edit_text, dialog1, which);
        });
        builder.setNegativeButton(R.string.common_promt_cancel, null);
        builder.show();
    }

    /***
     * 公司新增组确认事件
     * @param new_group_edit_text 编辑框-组
     * @param company_user_edit_text 编辑框-公司用户账号
     * @param dialog     当前对话框
     * @param which     按钮索引
     */
    private void onCompanyNewGroupConfirmed(EditText new_group_edit_text, EditText company_user_edit_text, DialogInterface dialog, int which) {
        // 数据合法性验证
        String p_NewGroupName = new_group_edit_text.getText().toString();
        // Same order as the company spinner case: the group name is checked first, then the user
        // name. Each check stops at the first empty field, and neither trims the text.
        if (p_NewGroupName.length() == 0) {
            DialogHelper dialog1 = new DialogHelper();
            dialog1.showAlert(R.string.common_title_alert, R.string.common_title_add_fail);
            return;
        }
        String p_CompanyUserEditText = company_user_edit_text.getText().toString();
        if (p_CompanyUserEditText.length() == 0) {
            DialogHelper dialog1 = new DialogHelper();
            dialog1.showAlert(R.string.common_title_alert, R.string.common_title_add_fail);
            return;
        }
        // 执行关联
        addUserToGroup(userInfo.getTbMobileUsers().getCompany() + "_" + p_CompanyUserEditText, p_NewGroupName);
    }

    /***
     * 用户加入组
     * @param userAccount 用户账号
     * @param groupName 组名
     */
    private void addUserToGroup(String userAccount, String groupName) {
        // The request lambda creates a command and returns its Boolean from AddUserToGroup. The
        // result lambda hands that value and the captured group name to handleAddGroupResult, and
        // no third handler is given.
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_uploading_data);
        loadingTask.execute((task) -> {
            // 加入组
            MOAUserManagementCommand userManagementCommand = new MOAUserManagementCommand();
            return userManagementCommand.AddUserToGroup(userAccount, groupName);
        }, (result, task) -> {
            // 加入组
            handleAddGroupResult(groupName, result, task);
        }, null);
    }

    /***
     * 处理加入组结果
     * @param result    返回结果
     * @param task      当前任务
     */
    private void handleAddGroupResult(String groupName, Boolean result, LoadingTask task) {
        // A null result counts as failure. The failure alert is skipped when
        // LoginState.suppressAlerts is set, so an error already reported is not shown twice.
        if (result != null && result) {
            // 添加到组列表
            this.userInfo.getGroupNameLst().add(groupName);
            // The name is appended even if it is already present, so a repeated success adds a
            // second row; the adapter is handed the updated list.
            groupAdapter.setData(this.userInfo.getGroupNameLst());
            DialogHelper dialog = new DialogHelper();
            dialog.showAlert(R.string.common_title_alert, R.string.common_title_add_success);
        } else if (!LoginState.suppressAlerts) {
            DialogHelper dialog = new DialogHelper();
            dialog.showAlert(R.string.common_title_alert, R.string.common_title_add_fail);
        }
    }

    /***
     * 用户移出组
     * @param userAccount 用户账号
     * @param groupName 用户所属组
     */
    public void removeUserFromGroup(String userAccount, String groupName) {
        // Public, unlike the add path. It has no confirm dialog of its own and sends exactly the
        // account and group given, so any confirmation must come before the call.
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_uploading_data);
        loadingTask.execute((task) -> {
            // 移出组
            MOAUserManagementCommand userManagementCommand = new MOAUserManagementCommand();
            return userManagementCommand.RemoveUserFromGroup(userAccount, groupName);
        }, (result, task) -> {
            // 移出组
            handleRemoveGroupResult(groupName, result, task);
        }, null);
    }

    /***
     * 处理移出组结果
     * @param result    返回结果
     * @param task      当前任务
     */
    private void handleRemoveGroupResult(String groupName, Boolean result, LoadingTask task) {
        if (result != null && result) {
            // List.remove(Object) drops only the first equal name, so after a duplicate add one
            // copy stays. A name not in the list leaves it unchanged while the success alert still
            // shows.
            this.userInfo.getGroupNameLst().remove(groupName);
            groupAdapter.setData(this.userInfo.getGroupNameLst());
            DialogHelper dialog = new DialogHelper();
            dialog.showAlert(R.string.common_title_alert, R.string.common_title_delete_success);
        } else if (!LoginState.suppressAlerts) {
            DialogHelper dialog = new DialogHelper();
            dialog.showAlert(R.string.common_title_alert, R.string.common_title_delete_fail);
        }
    }
}
