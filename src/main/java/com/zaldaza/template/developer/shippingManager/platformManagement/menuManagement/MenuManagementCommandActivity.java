/*
 * Shows the commands of one menu, received in the intent extras, and saves edits to them one
 * command at a time. requestUpdate is public so that CommandAdapter, created with this activity,
 * can reach it. It sends one TbMenuCommands to the server through the command object on a
 * LoadingTask and reports the outcome in an alert. The commands list is set on the adapter only
 * once, in onCreate.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.menuManagement;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenuCommands;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.MOAMenuManagementCommand;

import java.sql.SQLException;
import java.util.List;

public class MenuManagementCommandActivity extends BaseActivity {
    private List<TbMenuCommands> commands;
    private MOAMenuManagementCommand command;
    private CommandAdapter adapter;

    /**
     * Background step of the LoadingTask. Any SQLException from the server call propagates to the
     * task, and only a non-null true counts as success in requestUpdate.
     */
    private Boolean updateCommands(TbMenuCommands c,LoadingTask task) throws SQLException {
        return command.UpdateMenuCommands(c);
    }

    public void requestUpdate(final TbMenuCommands c) {
        LoadingTask updateTask = new LoadingTask();
        updateTask.setMessage(R.string.common_uploading_data);
        // On success the local list is left as is and no setItems call follows. On failure an
        // alert shows unless LoginState.suppressAlerts is already set.
        updateTask.execute(task -> updateCommands(c, task),(result,task)->{
            if(result!=null&&result){
                new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_title_update_success);
            }else if(!LoginState.suppressAlerts){
                new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_title_update_fail);
            }
        },null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_layout_common_listview_1);
        setTitleBar("菜单命令信息",true);
        Intent intentMain = getIntent();
        Bundle mBundle = intentMain.getExtras();
        if (mBundle != null) {
            // This is an unchecked cast of the serialized list. It stays null when there are no
            // extras, and setItems then receives null.
            commands = (List<TbMenuCommands>) mBundle.getSerializable("Param_TbMenuCommands");
        }

        command = new MOAMenuManagementCommand();
        adapter = new CommandAdapter(this);
        ListView listView = findViewById(R.id.listview1_listview);
        listView.setAdapter(adapter);
        adapter.setItems(commands);
    }
}
