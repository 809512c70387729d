/*
 * Lists the browser systems of the current organization and opens the one the user taps. Each
 * onResume calls loadBrowserSystems, which fetches the systems for MoaApplication's org id inside
 * a LoadingTask. onSystemsLoaded keeps the full objects in systems and gives only their names to
 * the StringListAdapter, so row positions match indices in systems, which onSystemItemClick relies
 * on. When nothing comes back, a dialog appears whose button leaves the screen.
 */
package com.zaldaza.template.developer.shippingManager.browseSystem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOABrowserSystem;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.framework.common.WorkFlowOpener;
import com.zaldaza.template.developer.shippingManager.network.MoaUrlCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览器系统
 */
public class BrowseSystemActivity extends BaseActivity {

    //浏览器系统数据
    private List<MOABrowserSystem> systems;

    //对浏览器系统操作的ListView，显示浏览器系统的名字
    private StringListAdapter adapter;

    /**
     *  没有数据时提示框的确定按钮
     * @param dialog 提示框
     * @param which 点击的按钮
     */
    private void onDialogDismiss(DialogInterface dialog, int which) {
        //按下返回键，直接返回
        this.onBackPressed();
    }

    /**
     * 加载浏览器系统
     * @param result 浏览器系统
     * @param caller 加载LoadingTask
     */
    private void onSystemsLoaded(List result, LoadingTask caller) {
        // A null result and an empty result are both treated as "no data". In that case systems
        // keeps its previous content.
        if(result!=null&&result.size()>0)
        {
            // The list is replaced first, and the names below are added in the same order. Row i
            // of the adapter therefore names systems.get(i).
            this.systems=result;

            //ListView只显示浏览器系统名字
            List<String> ds=new ArrayList<>();
            for(MOABrowserSystem system:this.systems){
                ds.add(system.getName());
            }
            adapter.setData(ds);
        }
        else{
            if (!LoginState.suppressAlerts)
            {
                //点击对话框，退出该界面
                AlertDialog.Builder builder1=new DialogHelper().createBuilder(R.string.common_title_alert);
                builder1.setMessage(R.string.common_data_none);
                // Confirming the dialog calls onBackPressed, which leaves this screen because
                // there is nothing to choose.
                builder1.setPositiveButton(R.string.common_promt_known, (dialog, which) -> onDialogDismiss(dialog, which));
                builder1.show();
            }
        }
    }

    /**
     * 点击一个ListView 的列表项，打开该浏览器系统
     * @param parent ListView
     * @param view 列表项的View
     * @param position 列表项位置
     * @param id 列表项Id
     */
    private void onSystemItemClick(AdapterView<?> parent,View view,int position,long id) {
        // The clicked row position is used directly as an index into systems. This works only
        // because the adapter rows were built from systems in the same order.
        MOABrowserSystem system = this.systems.get(position);

        //选择一个浏览器系统，打开该浏览器系统
        new WorkFlowOpener().open(system, null);
    }

    /**
     * 加载浏览器系统信息
     */
    public void loadBrowserSystems(){
        LoadingTask lt=new LoadingTask();
        lt.setMessage(R.string.common_update_data);

        // The org id is read each time the load runs, so the query follows whatever organization
        // the application currently holds.
        lt.execute(task -> new MoaUrlCommand().GetMOABrowserSystemByCompany(MoaApplication.getInstance().getOrgId()), (result, caller1) -> onSystemsLoaded(result, caller1), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.relative_layout_common_listview_1);//设置创建的View并以这个为当前View
        //设置此界面TitleBar，Actionbar
        this.setTitleBar("浏览器系统", true);

        // Starts with an empty list so that systems is never null before the first load finishes.
        this.systems=new ArrayList<>();

        //ListView只显示浏览器系统名字
        adapter=new StringListAdapter();
        //列表项点击监听
        ListView listview = (ListView)this.findViewById(R.id.listview1_listview);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener((adapterView, view, i, l) -> onSystemItemClick(adapterView, view, i, l));
    }

    @Override
    protected void onResume() {
        // This runs on every return to the foreground, so the list is fetched again each time,
        // including after coming back from an opened system.
        super.onResume();

        //加载浏览器系统信息
        loadBrowserSystems();
    }
}
