/*
 * Shows one platform user's details, looked up by an account value from the caller, and offers
 * reset password, force logout, delete and two child screens from the options menu. onResume
 * reloads the user through a LoadingTask each time the screen resumes, so changes made in a child
 * screen show on return. Each server action first asks for confirmation, then runs a
 * MOAUserManagementCommand call with accountValue and reports the Boolean outcome in an alert. A
 * deletion, or a change reported by a child screen, sets dataChanged and a RESULT_OK result
 * carrying RESULT_TYPE 1, which the caller receives when this screen closes.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.userManagement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.MOA_USER_MANAGEMENT.UserInfo;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMobileUsers;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.WorkFlowInfoAdapter;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.MOAUserManagementCommand;

import java.sql.SQLException;
import java.util.List;

/***
 *  用户查看信息
 */
public class UserManagementViewActivity extends BaseActivity {

    /***
     * 数据更改标志
     */
    private Boolean dataChanged;

    /***
     * 用户信息
     */
    private UserInfo userInfo;

    /***
     * 工作流适配器
     */
    private WorkFlowInfoAdapter workFlowAdapter;

    /***
     * 标题
     */
    private String title;
    /***
     * 账号值
     */
    private String accountValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_layout_common_listview_1);
        // 得到界面传入的参数
        Bundle p_Extras = getIntent().getExtras();
        // title and accountValue stay null without extras. accountValue is the key for every
        // server call here, so a missing extra passes null to each command.
        if (p_Extras != null) {
            // 标题
            title = (String) p_Extras.getSerializable("Param_Param1");
            // 账号
            accountValue = (String) p_Extras.getSerializable("Param_AccountValue");
        }
        setTitleBar(title, true);
        // 数据更改标志
        dataChanged = false;

        // 通知适配器管理每行的数据显示
        workFlowAdapter = new WorkFlowInfoAdapter(UserManagementViewActivity.this, null);
        // 通知ListView组装适配器
        ListView listView1_listView = (ListView) findViewById(R.id.listview1_listview);
        // Rows reach this adapter only through showUserInfo after a successful load.
        listView1_listView.setAdapter(workFlowAdapter);
    }

    /***
     * 接收返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A change is marked only for request code 1 with RESULT_TYPE 1, and resultCode is not
        // checked. The permission and update screens both use code 1, so either can trigger it.
        if (data != null) {
            Bundle p_Extras = data.getExtras();
            if (p_Extras != null) {
                if (requestCode == 1) {
                    // 页面关闭来源
                    int resultType = p_Extras.getInt("RESULT_TYPE");
                    if (resultType == 1) {
                        // 标志数据
                        dataChanged = true;
                        setResult(RESULT_OK, new Intent().putExtra("RESULT_TYPE", 1));
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and again after each return from a child screen, so the details are
        // fetched anew every time.
        super.onResume();
        // 加载人员信息
        loadUserInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.developer_usermanagementviewactivity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            // The result is set only after a change, here and where dataChanged is set, so the
            // system back button passes the change on too; otherwise the caller gets the default
            // canceled result with no data.
            if (dataChanged) {
                // 返回传入值
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("RESULT_TYPE", 1);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            }
            // onBackPressed closes the screen through the normal back path, so the result set just
            // above is what the caller receives.
            onBackPressed();
        } else if (id == R.id.action_reset_password) {
            // 重置密码
            DialogHelper dialog = new DialogHelper();
            // The dialog only asks. The request starts in onResetPasswordConfirmed, and cancel
            // closes the dialog with nothing sent.
            AlertDialog.Builder builder = dialog.createBuilder(R.string.common_operate_confirm);
            builder.setMessage(R.string.common_confirm_upload);
            builder.setPositiveButton(R.string.common_promt_confirm, (dialog1, which) -> {
                onResetPasswordConfirmed(dialog1, which);
            });
            builder.setNegativeButton(R.string.common_promt_cancel, null);
            builder.show();
        } else if (id == R.id.action_permission_manage && userInfo != null) {
            // 权限管理
            Intent intent = new Intent(UserManagementViewActivity.this, UserManagementUserGroupActivity.class);
            // userInfo is filled only after loadUserInfo succeeds, so the extra sent here is the
            // last loaded copy; until then this action and the update action do nothing.
            intent.putExtra("Param_Param1", userInfo);
            // Request code 1 is what onActivityResult checks to accept this child's reply.
            startActivityForResult(intent, 1);
        } else if (id == R.id.action_force_logout) {
            // 强制登出
            DialogHelper dialog = new DialogHelper();
            AlertDialog.Builder builder = dialog.createBuilder(R.string.common_operate_confirm);
            builder.setMessage(R.string.common_confirm_upload);
            builder.setPositiveButton(R.string.common_promt_confirm, (dialog1, which) -> {
                onForceLogoutConfirmed(dialog1, which);
            });
            builder.setNegativeButton(R.string.common_promt_cancel, null);
            builder.show();
        } else if (id == R.id.action_update_user && userInfo != null) {
            // 修改用户信息
            Intent intent = new Intent(UserManagementViewActivity.this, UserManagementAMDActivity.class);
            // 操作标记，更新操作
            intent.putExtra("Param_TbMobileUsers", userInfo.getTbMobileUsers());
            // The update screen gets only the TbMobileUsers part of userInfo plus the
            // "OPERATE_FLAG_UPDATE" flag, not the group lists.
            intent.putExtra("Param_OperateFlag", "OPERATE_FLAG_UPDATE");
            startActivityForResult(intent, 1);
        } else if (id == R.id.action_delete_user) {
            // 删除用户
            DialogHelper dialog = new DialogHelper();
            AlertDialog.Builder builder = dialog.createBuilder(R.string.common_operate_confirm);
            builder.setMessage(R.string.common_confirm_upload);
            builder.setPositiveButton(R.string.common_promt_confirm, (dialog1, which) -> {
                onDeleteUserConfirmed(dialog1, which);
            });
            builder.setNegativeButton(R.string.common_promt_cancel, null);
            builder.show();
        }
        // Returning true for every item, including ids not handled here, marks them all as
        // consumed.
        return true;
    }

    /***
     * 重置密码确认
     */
    private void onResetPasswordConfirmed(DialogInterface dialog, int which) {
        // 重置密码
        resetPassword();
    }

    /***
     * 是否强制登出确认
     */
    private void onForceLogoutConfirmed(DialogInterface dialog, int which) {
        // 强制登出
        forceLogout();
    }

    /***
     * 删除用户事件确认
     */
    private void onDeleteUserConfirmed(DialogInterface dialog, int which) {
        // 删除用户
        deleteUser();
    }

    /***
     * 加载用户信息
     */
    private void loadUserInfo() {
        // fetchUserInfo runs as the task's work and its UserInfo goes to showUserInfo; a null
        // result means the lookup failed.
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_query_data);
        loadingTask.execute((task) -> {
            return fetchUserInfo(task);
        }, (result, task) -> {
            showUserInfo(result, task);
        }, null);
    }

    /***
     * 获取人员信息
     */
    private UserInfo fetchUserInfo(LoadingTask task) throws SQLException {
        // 通过账号值获取用户信息
        MOAUserManagementCommand userManagementCommand = new MOAUserManagementCommand();
        return userManagementCommand.GetUserInfo(accountValue);
    }

    /***
     * 显示人员信息
     */
    private void showUserInfo(UserInfo result, LoadingTask task) {
        if (result != null) {
            this.userInfo = result;
            // 将人员信息转换为显示界面的集合
            List<MOAWorkFlowData> infoData = TbMobileUsers.TbMobileUsersToMOAWorkFlowDataList(result.getTbMobileUsers(), "OPERATE_FLAG_VIEW");
            // The extra row is numbered one past the last converted row, so a last order of 7
            // gives 8 and the row sorts after the others. This needs a non-empty converted list,
            // since get(size - 1) on an empty list throws.
            int p_Index = infoData.get(infoData.size() - 1).getOrderNumber() + 1;
            MOAWorkFlowData data = new MOAWorkFlowData();
            // 管理权限显示
            data.setKeyString("权限组");
            // Group names are joined with a newline between them and none at the end: ["A","B"]
            // gives two lines, and an empty group list gives an empty value.
            StringBuilder sbGroup = new StringBuilder();
            for (String groupName : result.getGroupNameLst()) {
                if (sbGroup.length() > 0) {
                    sbGroup.append("\n");
                }
                sbGroup.append(groupName);
            }
            data.setValueString(sbGroup.toString());
            data.setDataType(14);
            data.setOrderNumber(p_Index);
            infoData.add(data);

            MOAWorkFlowInfo workFlowInfo = new MOAWorkFlowInfo();
            workFlowInfo.setContentLst(infoData);
            workFlowAdapter.showInfo(workFlowInfo, false, 0, 0);

        } else if (!LoginState.suppressAlerts) {
            // On a failed load the dialog's only button leaves the screen through goBack, so the
            // user is not kept on a page with no data. When suppressAlerts is set no dialog
            // appears and the screen stays open.
            DialogHelper dialog = new DialogHelper();
            AlertDialog.Builder builder = dialog.createBuilder(R.string.common_title_alert);
            builder.setMessage(R.string.common_query_data_fail);
            builder.setPositiveButton(R.string.common_promt_known, (dialog1, which) -> {
                goBack(dialog1, which);
            });
            builder.show();
        }
    }

    /***
     * 返回上一页
     */
    private void goBack(DialogInterface dialog, int which) {
        onBackPressed();
    }

    /***
     * 重置密码
     */
    private void resetPassword() {
        // A successful reset only shows an alert; dataChanged and the shown details are left as
        // they were.
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_uploading_data);
        loadingTask.execute((task) -> {
            return resetMobileUsersPwd(task);
        }, (result, task) -> {
            // A null result counts as failure, and the failure alert is skipped when
            // LoginState.suppressAlerts is set.
            if (result != null && result) {
                DialogHelper dialog = new DialogHelper();
                dialog.showAlert(R.string.common_title_alert, R.string.developer_platform_management_reset_password_success);
            } else if (!LoginState.suppressAlerts) {
                DialogHelper dialog = new DialogHelper();
                dialog.showAlert(R.string.common_title_alert, R.string.developer_platform_management_reset_password_fail);
            }
        }, null);
    }

    /***
     * 重置密码
     */
    private Boolean resetMobileUsersPwd(LoadingTask task) throws SQLException {
        MOAUserManagementCommand userManagementCommand = new MOAUserManagementCommand();
        return userManagementCommand.ResetMobileUsersPwd(accountValue);
    }

    /***
     * 强制登出
     */
    private void forceLogout() {
        // Force logout calls DeleteLoginInfo with accountValue. Like the password reset, it
        // changes no local state, and a null result counts as failure.
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_uploading_data);
        loadingTask.execute((task) -> {
            return deleteLoginInfo(task);
        }, (result, task) -> {
            if (result != null && result) {
                DialogHelper dialog = new DialogHelper();
                dialog.showAlert(R.string.common_title_alert, R.string.developer_platform_management_force_logout_success);
            } else if (!LoginState.suppressAlerts) {
                DialogHelper dialog = new DialogHelper();
                dialog.showAlert(R.string.common_title_alert, R.string.developer_platform_management_force_logout_fail);
            }
        }, null);
    }

    /***
     * 删除登录信息
     */
    private Boolean deleteLoginInfo(LoadingTask task) throws SQLException {
        MOAUserManagementCommand userManagementCommand = new MOAUserManagementCommand();
        return userManagementCommand.DeleteLoginInfo(accountValue);
    }

    /***
     * 删除用户
     */
    private void deleteUser() {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_uploading_data);
        loadingTask.execute((task) -> {
            return deleteMobileUser(task);
        }, (result, task) -> {
            handleDeleteResult(result, task);
        }, null);
    }

    /***
     * 删除用户
     */
    private Boolean deleteMobileUser(LoadingTask task) throws SQLException {
        MOAUserManagementCommand userManagementCommand = new MOAUserManagementCommand();
        return userManagementCommand.DeleteMobileUser(accountValue);
    }

    /***
     * 处理删除结果
     * @param result    返回结果
     * @param task      当前任务
     */
    private void handleDeleteResult(Boolean result, LoadingTask task) {
        // The result is set at once, so the caller learns of the deletion even though this screen
        // stays open showing the user's last loaded data.
        if (result != null && result) {
            // 标记数据更改
            dataChanged = true;
            setResult(RESULT_OK, new Intent().putExtra("RESULT_TYPE", 1));

            DialogHelper dialog = new DialogHelper();
            dialog.showAlert(R.string.common_title_alert, R.string.common_title_delete_success);
        } else if (!LoginState.suppressAlerts) {
            DialogHelper dialog = new DialogHelper();
            dialog.showAlert(R.string.common_title_alert, R.string.common_title_delete_fail);
        }
    }
}
