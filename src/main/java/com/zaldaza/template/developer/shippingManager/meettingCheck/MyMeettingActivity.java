/*
 * Lists the meetings managed by the current caller and opens a meeting's catalog screen when one
 * is tapped. onResume calls loadMeetings every time the screen comes to the front, so the list is
 * fetched again after returning from a child screen. The background task fetches meetings by
 * BaseHttpCommand.getCaller. For a non-empty result the callback stores the list in meetings and
 * gives only the names to the adapter. The click handler looks up meetings by row position, which
 * works because the names were added in the same order as the meetings.
 */
package com.zaldaza.template.developer.shippingManager.meettingCheck;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAMeetting;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.common.commonActivity.singleClassInput.SingleClassInputAdapter;
import com.zaldaza.template.developer.shippingManager.network.MoaVCardCommand;

import app.base.async.task.loading.LoadingTask;
import app.base.async.task.loading.TaskAction;
import app.base.async.task.loading.ResultCallback;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 我管理的会议
 */
public class MyMeettingActivity extends BaseActivity {

    ///region 变量

    private SingleClassInputAdapter adapter; //适配器
    /**
     * Assigned only from a non-empty load result; row i of the adapter shows
     * meetings.get(i).getName().
     */
    private List<MOAMeetting> meetings;      //会议列表
    private String menuName;                 //菜单名称

    ///endregion

    ///region 重写父类方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置布局
        setContentView(R.layout.relative_layout_common_listview_1);

        //获取类型实体
        Bundle bundle = getIntent().getExtras();
        if(null != bundle){

            // With no extras, menuName stays null and the title bar gets null.
            menuName = (String) bundle.getSerializable("Param_MenuName");
        }

        //导航栏设置
        setTitleBar(menuName, true);

        //初始化适配器
        adapter = new SingleClassInputAdapter();
        ListView listView = findViewById(R.id.listview1_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //获取当前点击的会议
                MOAMeetting currentMeetting = meetings.get(position);

                //打开会议目录
                Intent intent = new Intent(MyMeettingActivity.this, MyMeettingCatalogActivity.class);
                // The whole meeting object is passed, so MyMeettingCatalogActivity does not need
                // to fetch it again.
                intent.putExtra("Param_MOAMeetting", currentMeetting);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloading here, rather than in onCreate, picks up changes made on screens opened from
        // this one.
        super.onResume();

        //获取会议并加载
        loadMeetings();
    }

    ///endregion

    ///region 加载会议

    /**
     * 加载会议
     */
    private void loadMeetings(){

        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_update_data);
        task.execute(new TaskAction<List<MOAMeetting>>() {
            @Override
            public List<MOAMeetting> run(LoadingTask task) throws SQLException {

                //获取MOA会议
                MoaVCardCommand command = new MoaVCardCommand();
                String uuid = BaseHttpCommand.getCaller();
                return command.GetMOAMeettingLstByUUID(uuid);
            }
        }, new ResultCallback<List<MOAMeetting>>() {
            @Override
            public void onResult(List<MOAMeetting> list, LoadingTask task) {

                // An empty list is handled like null: neither meetings nor the adapter is changed,
                // so rows from an earlier load stay in place.
                if(null != list && list.size() > 0){

                    //保存会议列表
                    meetings = list;

                    //转换数据源
                    List<String> datas = new ArrayList<>();
                    for (MOAMeetting meetting : meetings){

                        // Only names reach the adapter; the click handler maps a position back to
                        // the meeting through meetings.
                        datas.add(meetting.getName());
                    }
                    adapter.setData(datas);
                }
                //弹窗在出现登陆窗口情况下不能出现
                else if(!LoginState.suppressAlerts){

                    //创建弹窗
                    DialogHelper helper = new DialogHelper();
                    AlertDialog.Builder builder = helper.createBuilder(R.string.common_title_alert);
                    builder.setMessage(R.string.common_data_none);
                    builder.setPositiveButton(R.string.common_promt_known, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming the no-data message leaves the screen.
                            MyMeettingActivity.this.onBackPressed();
                        }
                    });
                    builder.show();
                }
            }
        }, null);
    }

    ///endregion

}
