package com.zaldaza.template.developer.shippingManager.todoCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.json.command.JsonCommandCommon;
import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AppSettings;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.common.network.CommonCommand;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDo;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.MoaWorkFlowInfoActivity;
import com.zaldaza.template.developer.shippingManager.network.MOAToDoCenterCommand;
import com.zaldaza.template.developer.util.common.DeveloperHelper;
import com.zaldaza.template.developer.util.common.DeveloperInitializer;
import com.zaldaza.template.developer.util.common.DeveloperTabAdapter;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MoaWorkFlowActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    private String menuName;
    /**
     * Set through setMode. When it is 1, each completed reload request uploads a claim for
     * workFlowToDo.
     */
    private int mode;
    /**
     * The item that uploadClaim submits. setWorkFlowToDo sets it, and onCreate clears it to null.
     */
    private MOAWorkFlowToDo workFlowToDo;
    /**
     * Holds whichever adapter was last passed to setTodoAdapter, and every apply step writes its
     * rows into it.
     */
    private TodoListAdapter todoAdapter;
    /**
     * Per-menu switches and modes that decide which tabs and fragments exist.
     */
    private DeveloperHelper tabPermissions;
    /**
     * While true, onResume reloads the current tab even when no reload is pending. After onCreate
     * only setFirstLoad changes it.
     */
    private boolean firstLoad;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    /**
     * Static, so every instance of this activity shares it. It indexes both tabLayout and
     * fragments, which stay aligned because setupTabs and setupPager test the same conditions in
     * the same order.
     */
    private static int currentTabIndex;

    /**
     * Fetch step of loadDelegate. It asks the server for delegate candidates of the chosen item,
     * together with the extra params.
     */
    private List getDelegateCandidates(MOAWorkFlowToDo todoChoosed, LoadingTask loadingTask) throws SQLException {
        // 2. 获取委派候选人
        MOAToDoCenterCommand command = new MOAToDoCenterCommand();
        return command.GetMOAWorkFlowDelegateCandidateInfo(this.menuName, todoChoosed, this.getExtraParams());
    }

    /**
     * Apply step of loadDelegate. A non-empty list opens the candidate screen. A null list means
     * the request failed and raises an alert only when alerts aren't suppressed, while an empty
     * list always raises the delegate-failure alert.
     */
    private void showDelegateCandidates(MOAWorkFlowToDo todoChoosed, List delegateCandidates, LoadingTask loadingTask) {
        //3. 根据返回数据，跳转到委派候选人界面
        if (delegateCandidates != null && delegateCandidates.size() > 0) {
            Intent intent = new Intent(MoaWorkFlowActivity.this, MoaWorkFlowDelegateCandidateInfoActivity.class);
            intent.putExtra("Param_MenuName", menuName);
            intent.putExtra("Param_MOAWorkFlowToDo", todoChoosed);
            // The cast throws if the list's runtime type isn't Serializable, because the whole
            // list travels as one extra.
            intent.putExtra("MOAWorkFlowDelegateCandidateInfo", (Serializable) delegateCandidates);
            startActivity(intent);
        } else {
            if (delegateCandidates == null) {
                if (!LoginState.suppressAlerts) {
                    (new DialogHelper()).showAlert(R.string.common_title_alert, R.string.common_update_data_fail);
                }
            } else {
                (new DialogHelper()).showAlert(R.string.common_title_alert, R.string.developer_todo_center_delegate_fail);
            }
        }
    }

    /**
     * Shows a loading message while the candidates are fetched, then the apply step either
     * navigates or alerts.
     */
    public void loadDelegate(MOAWorkFlowToDo todoChoosed) {
        // 1. 显示loading界面
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_update_data);
        loadingTask.execute(
                task -> getDelegateCandidates(todoChoosed, task),
                (result, task) -> showDelegateCandidates(todoChoosed,result, task),
                null);
    }

    /**
     * Fetch step of loadWorkFlowInfo. Unlike the candidate fetches, it sends no extra params.
     */
    private MOAWorkFlowInfo getWorkFlowInfo(MOAWorkFlowToDo todoChoosed, LoadingTask loadingTask) throws SQLException {
        //2. 从服务读取待办信息
        MOAToDoCenterCommand command = new MOAToDoCenterCommand();
        return command.GetMOAWorkFlowInfo(this.menuName, todoChoosed);
    }

    /**
     * Apply step of loadWorkFlowInfo. Null info or an empty content list ends here, with an alert
     * only if alerts aren't suppressed and no navigation.
     */
    private void showWorkFlowInfo(MOAWorkFlowToDo todoChoosed, Boolean isDealMode, MOAWorkFlowInfo workFlowInfo, LoadingTask loadingTask) {
        //3. 转发到表单加载界面
        if (workFlowInfo == null || workFlowInfo.getContentLst().size() <= 0) {
            if (!LoginState.suppressAlerts) {
                (new DialogHelper()).showAlert(R.string.common_title_alert, R.string.common_update_data_fail);
            }
            return;
        }
        Intent intent = new Intent(MoaWorkFlowActivity.this, MoaWorkFlowInfoActivity.class);
        intent.putExtra("Param_MenuName", menuName);
        intent.putExtra("Param_MOAWorkFlowToDo", todoChoosed);
        // The info goes to the next screen as Gson JSON stored under temp_intent_param in the
        // private shipping_manager settings, not as an extra. A later call overwrites that stored
        // string.
        String workFlowJsonData = JsonCommandCommon.GetGsonOperator().toJson(workFlowInfo);
        AppSettings.getInstance().putString(MoaWorkFlowActivity.this, "shipping_manager", Context.MODE_PRIVATE, "temp_intent_param", workFlowJsonData);

        intent.putExtra("Param_IsDealMode", isDealMode);
        intent.putExtra("Param_IsFromTodoCenterModule", true);
        startActivity(intent);
    }

    /**
     * isDealMode is passed on unchanged as Param_IsDealMode.
     */
    public void loadWorkFlowInfo(MOAWorkFlowToDo todoChoosed, Boolean isDealMode) {
        // 1. 显示loading界面
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_update_data);
        loadingTask.execute(
                task -> getWorkFlowInfo(todoChoosed, task),
                (result, task) -> showWorkFlowInfo(todoChoosed, isDealMode,result, task),
                null);
    }


    /**
     * Claims this.workFlowToDo, so setWorkFlowToDo must run before uploadClaim.
     */
    private Boolean claimWorkFlowToDo(LoadingTask loadingTask) throws SQLException {
        //2. 向服务提交待办领用
        MOAToDoCenterCommand command = new MOAToDoCenterCommand();
        return command.ClaimMOAWorkFlowToDo(this.menuName, this.workFlowToDo, this.getExtraParams());
    }

    /**
     * Only an explicit true reloads the current tab. Null or false shows the upload-failure alert
     * unless alerts are suppressed.
     */
    private void handleClaimResult(Boolean claimResult, LoadingTask loadingTask) {
        if (claimResult != null && claimResult) {
            this.reloadData();
        } else if (!LoginState.suppressAlerts) {
            (new DialogHelper()).showAlert(R.string.common_title_alert, R.string.common_upload_fail);
        }
    }

    /**
     * Reached from onReloadRequested when mode is 1, and shows an uploading message while the
     * claim is sent.
     */
    public void uploadClaim() {
        // 1. 显示loading界面
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_uploading_data);
        loadingTask.execute(
                task -> claimWorkFlowToDo(task),
                (result, task) -> handleClaimResult(result, task),
                null);
    }

    public void setWorkFlowToDo(MOAWorkFlowToDo todoChoosed) {
        this.workFlowToDo = todoChoosed;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the refresh so that awaitTabFragment and getCurrentFragment see the new
        // page.
        currentTabIndex = position;
        DeveloperTabPage currentPage = (DeveloperTabPage) this.fragments.get(position);
        currentPage.refresh();
        // Keeps the tab strip in step with swipes. The tab already matches the page, so selecting
        // it leads to onTabReselected, which does nothing, rather than back into the pager.
        this.tabLayout.getTabAt(currentTabIndex).select();
        this.updateTitle();
    }

    /**
     * Polls every millisecond until the current tab's fragment reports isLoaded, then returns it.
     * The index is read once, so a page change during the wait still returns the earlier fragment.
     */
    private DeveloperTabPage awaitTabFragment(LoadingTask loadingTask) throws InterruptedException {
        // Wait for currentFragment to initialize
        DeveloperTabPage updatedCurrentFragment = (DeveloperTabPage) this.fragments.get(currentTabIndex);
        while (!updatedCurrentFragment.isLoaded()) {
            Thread.sleep(1);
        }
        return updatedCurrentFragment;
    }

    /**
     * Refreshes the current tab without a progress display, but only after its fragment is loaded.
     * It runs on first resume and after a successful claim.
     */
    protected void reloadData()  {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setShowProgress(false);
        loadingTask.execute(
                task -> awaitTabFragment(task),
                (result, task) -> result.refresh(),
                null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Fetches one page of the done list, filtered by a single class name wrapped in a one-element
     * array.
     */
    private List getHadDoList(Long startPage, Long pageSize, String className, LoadingTask loadingTask) throws SQLException {
        //2. 从服务大批量拉取已办清单
        MOAToDoCenterCommand command = new MOAToDoCenterCommand();
        return command.GetHadDoList(
                this.menuName,
                startPage,
                pageSize,
                new String[]{className});
    }

    /**
     * Sets the tab's load state to 2 for an empty page and to 1 once data is applied. A null
     * result sets 0, or leaves the state unchanged when alerts are suppressed.
     */
    private void applyHadDoList(HadDoTab tab, int loadType, List loadList, LoadingTask task){
        if (loadList != null) {
            if (loadList.size() == 0) {
                tab.setLoadState(2);
            } else {
                todoAdapter.setData(loadList, loadType);
                // Load type 1 also scrolls the list back to its first row, while other types keep
                // the current position.
                if (loadType == 1) {
                    tab.getListView().setSelection(0);
                }
                tab.setLoadState(1);
            }
        } else if (!LoginState.suppressAlerts) {
            tab.setLoadState(0);
        }
    }

    /**
     * Runs without a progress display. applyHadDoList then reports the outcome through the tab's
     * load state.
     */
    public void loadHadDo(Long startPage, Long pageSize, int loadType, HadDoTab tab, String className) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setShowProgress(false);
        loadingTask.execute(
                task -> getHadDoList(startPage, pageSize, className, task),
                (result, task) -> applyHadDoList(tab, loadType, result, task),
                null);
    }

    /**
     * ShippingManager reads through CommonCommand, which takes only the paging values. Other menus
     * also pass the menu name and that menu's system params.
     */
    private List getHadReadList(Long startPage, Long pageSize, LoadingTask loadingTask) throws SQLException {
        //2. 从服务大批量拉取已阅读清单
        List hadReadList;
        if ("ShippingManager".equals(menuName)) {
            CommonCommand command = new CommonCommand();
            return command.GetMOAMessageHasRead(
                    startPage,
                    pageSize);
        } else {
            MOAToDoCenterCommand command = new MOAToDoCenterCommand();
            hadReadList = command.GetHadReadList(
                    this.menuName,
                    startPage,
                    pageSize,
                    command.GetSystemParams(this.menuName));
        }
        return hadReadList;
    }

    /**
     * Follows the same load-state and scrolling rules as applyHadDoList.
     */
    private void applyHadReadList(HadReadTab tab, int loadType, List loadList, LoadingTask task){
        if (loadList != null) {
            if (loadList.size() == 0) {
                tab.setLoadState(2);
            } else {
                todoAdapter.setData(loadList, loadType);
                if (loadType == 1) {
                    tab.getListView().setSelection(0);
                }
                tab.setLoadState(1);
            }
        } else if (!LoginState.suppressAlerts) {
            tab.setLoadState(0);
        }

    }

    public void loadHadRead(Long startPage, Long pageSize, int loadType, HadReadTab tab) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setShowProgress(false);
        loadingTask.execute(
                task -> getHadReadList(startPage, pageSize, task),
                (result, task) -> applyHadReadList(tab, loadType, result, task),
                null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * The title is the selected tab's text plus a fixed suffix, so tabs must exist and
     * currentTabIndex must be in range.
     */
    private void updateTitle() {
        setTitleBar(this.tabLayout.getTabAt(currentTabIndex).getText().toString() + "列表", true);
    }

    /**
     * Each tab is added under the same condition as its fragment in setupPager: ToRead needs mode
     * 0 or 1, and HadDo needs mode 0. At least one tab must be enabled, because tab 0 is
     * dereferenced below.
     */
    private void setupTabs() {
        this.tabLayout = this.findViewById(R.id.moaworkflow_activity_tablayout);
        this.tabLayout.addOnTabSelectedListener(this);
        if (this.tabPermissions.isToDoEnabled()) {
            this.tabLayout.addTab(this.tabLayout.newTab().setText(R.string.developer_todo_center_toDo));
        }
        if (this.tabPermissions.isToReadEnabled() && (this.tabPermissions.getToReadMode() == 0 || this.tabPermissions.getToReadMode() == 1)) {
            this.tabLayout.addTab(this.tabLayout.newTab().setText(R.string.developer_todo_center_toRead));
        }
        if (this.tabPermissions.isHadDoEnabled() && this.tabPermissions.getHadDoMode() == 0) {
            this.tabLayout.addTab(this.tabLayout.newTab().setText(R.string.developer_todo_center_hadDo));
        }
        if (this.tabPermissions.isHadReadEnabled()) {
            this.tabLayout.addTab(this.tabLayout.newTab().setText(R.string.developer_todo_center_hadRead));
        }

        // A single tab needs no strip, so it is hidden.
        if (this.tabLayout.getTabCount() == 1) {
            this.tabLayout.setVisibility(View.GONE);
        }
        // Resetting the shared static index makes each new instance start on the first tab,
        // whatever an earlier instance left there.
        currentTabIndex = 0;
        this.tabLayout.getTabAt(currentTabIndex).select();
        this.updateTitle();
    }

    /**
     * A ToRead mode other than 0 or 1 adds no fragment, and setupTabs adds no tab in that case
     * either, so indexes stay matched.
     */
    private void setupPager() {
        this.fragments = new ArrayList();
        if (this.tabPermissions.isToDoEnabled()) {
            ToDoTab fragment = new ToDoTab();
            fragment.init(this, this.tabPermissions);
            this.fragments.add(fragment);
        }

        if (this.tabPermissions.isToReadEnabled()) {
            if (this.tabPermissions.getToReadMode() == 0) {
                ToReadTab toReadTab = new ToReadTab();
                toReadTab.init(this, this.tabPermissions);
                this.fragments.add(toReadTab);
            } else if (this.tabPermissions.getToReadMode() == 1) {
                ToReadPagedTab toReadPagedTab = new ToReadPagedTab();
                toReadPagedTab.init(this, this.tabPermissions);
                this.fragments.add(toReadPagedTab);
            }
        }

        if (this.tabPermissions.isHadDoEnabled() && this.tabPermissions.getHadDoMode() == 0) {
            HadDoTab fragment = new HadDoTab();
            fragment.init(this, this.tabPermissions);
            this.fragments.add(fragment);
        }

        if (this.tabPermissions.isHadReadEnabled()) {
            HadReadTab fragment = new HadReadTab();
            fragment.init(this, this.tabPermissions);
            this.fragments.add(fragment);
        }

        this.viewPager = this.findViewById(R.id.moaworkflow_activity_viewpager);
        this.viewPager.addOnPageChangeListener(this);
        // The same fragments list is later read by index in onPageSelected, awaitTabFragment and
        // getCurrentFragment.
        DeveloperTabAdapter adapter = new DeveloperTabAdapter(this.getSupportFragmentManager(), this.fragments);
        this.viewPager.setAdapter(adapter);
    }

    public void setTodoAdapter(TodoListAdapter adapter) {
        this.todoAdapter = adapter;
    }

    /**
     * ShippingManager uses CommonCommand with no paging. Other menus call MOAToDoCenterCommand
     * with start and size both 0.
     */
    private List getToReadList(LoadingTask loadingTask) throws SQLException {
        List resultList = null;
        //2. 从服务拉取待办确认待阅清单
        if ("ShippingManager".equals(this.menuName)) {
            CommonCommand command = new CommonCommand();
            resultList = command.GetMOAMessageToRead();
        } else {
            MOAToDoCenterCommand command = new MOAToDoCenterCommand();
            resultList = command.GetToReadList(
                    this.menuName,
                    (long) 0,
                    (long) 0,
                    command.GetSystemParams(this.menuName));
        }
        return resultList;
    }

    /**
     * A null or empty result clears the adapter and shows a no-data toast, but only when alerts
     * aren't suppressed. When they are suppressed, the adapter keeps its old rows. Data always
     * goes in with load type 0.
     */
    private void applyToReadList(List moaWorkFlowToReadList, LoadingTask task){
        if (!(moaWorkFlowToReadList != null && moaWorkFlowToReadList.size() > 0)) {
            if (!LoginState.suppressAlerts) {
                todoAdapter.setData(moaWorkFlowToReadList, 0);
                Toast.makeText(MoaWorkFlowActivity.this, this.getString(R.string.common_data_none), Toast.LENGTH_LONG).show();
            }
        } else {
            todoAdapter.setData(moaWorkFlowToReadList, 0);
        }
    }

    public void loadToRead(){
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_update_data);
        loadingTask.execute(
                task -> getToReadList(task),
                (result, task) -> applyToReadList(result, task),
                null);
    }

    /**
     * Unlike getToReadList, this paged fetch uses MOAToDoCenterCommand for every menu,
     * ShippingManager included.
     */
    private List getToReadPage(Long startPage, Long pageSize, LoadingTask loadingTask) throws SQLException {
        //2. 从服务拉取待办确认待阅清单
        MOAToDoCenterCommand command = new MOAToDoCenterCommand();
        return command.GetToReadList(
                this.menuName,
                startPage,
                pageSize,
                command.GetSystemParams(this.menuName));
    }

    /**
     * Follows the same load-state and scrolling rules as applyHadDoList, here for the paged
     * to-read tab.
     */
    private void applyToReadPage(ToReadPagedTab tab, int loadType, List loadList, LoadingTask task){
        if (loadList != null) {
            if (loadList.size() == 0) {
                tab.setLoadState(2);
            } else {
                todoAdapter.setData(loadList, loadType);
                if (loadType == 1) {
                    tab.getListView().setSelection(0);
                }
                tab.setLoadState(1);
            }
        } else if (!LoginState.suppressAlerts) {
            tab.setLoadState(0);
        }
    }

    public void loadToReadPage(Long startPage, Long pageSize, int loadType, ToReadPagedTab tab) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setShowProgress(false);
        loadingTask.execute(
                task -> getToReadPage(startPage, pageSize, task),
                (result, task) -> applyToReadPage(tab, loadType, result, task),
                null);
    }

    private List getToDoList(LoadingTask loadingTask) throws SQLException {
        //2. 从服务拉取待办清单
        MOAToDoCenterCommand command = new MOAToDoCenterCommand();
        return command.GetMOAWorkFlowToDo(
                this.menuName,
                command.GetSystemParams(this.menuName));
    }

    /**
     * Handles empty or null results the same way as applyToReadList.
     */
    private void applyToDoList(List moaWorkFlowToDoList, LoadingTask task){
        if (!(moaWorkFlowToDoList != null && moaWorkFlowToDoList.size() > 0)) {
            if (!LoginState.suppressAlerts) {
                todoAdapter.setData(moaWorkFlowToDoList, 0);
                Toast.makeText(MoaWorkFlowActivity.this, this.getString(R.string.common_data_none), Toast.LENGTH_LONG).show();
            }
        } else {
            todoAdapter.setData(moaWorkFlowToDoList, 0);
        }

    }

    /**
     * Shows a loading message while the to-do list for this menu and its system params is fetched.
     */
    public void loadToDo() {
        // 1. 显示loading界面
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_update_data);
        loadingTask.execute(
                task -> getToDoList(task),
                (result, task) -> applyToDoList(result, task),
                null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_developer_moaworkflowactivity);
        // Mode starts at 0, so reload requests upload no claim until setMode changes it.
        this.mode = 0;
        this.workFlowToDo = null;
        firstLoad = true;
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.menuName = (String) extras.getSerializable("Param_MenuName");
        }

        // ShippingManager has its own config. Every other menu is looked up by name, and
        // setupPager relies on that lookup returning a config.
        if ("ShippingManager".equals(this.menuName)) {
            this.tabPermissions = DeveloperInitializer.shippingManagerConfig;
        } else {
            this.tabPermissions = DeveloperInitializer.menuConfigs.get(this.menuName);
        }

        // setupPager must run first. The listener in setupTabs is attached before the tabs are
        // added, and adding the first tab selects it, which calls onTabSelected and so uses
        // viewPager.
        this.setupPager();
        this.setupTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending reload is completed through onReloadRequested(2), which clears it and may upload a
        // claim. Otherwise the data is loaded only while firstLoad is set.
        if (reloadPending) {
            this.onReloadRequested(2);
        } else if (firstLoad) {
            this.reloadData();
        }
    }

    @Override
    public void onReloadRequested(int pageIndex) {
        super.onReloadRequested(pageIndex);
        // Index 2 works as a two-step toggle. The first call only sets reloadPending; the next call
        // clears it and goes on.
        if (pageIndex == 2) {
            if (!this.reloadPending) {
                this.reloadPending = true;
                return;
            }

            this.reloadPending = false;
        }

        // Runs after every call except the one that only set reloadPending.
        if (mode == 1) {
            // With mode 1, a completed reload request becomes a claim upload for workFlowToDo. Any
            // other mode ends here.
            uploadClaim();
        }

    }

    private List getCirculateList(MOAWorkFlowToDo todoChoosed, LoadingTask loadingTask) throws SQLException {
        //2. 获取抄送候选人
        MOAToDoCenterCommand command = new MOAToDoCenterCommand();
        return command.GetCirculateList(
                this.menuName,
                todoChoosed,
                this.getExtraParams());
    }

    /**
     * The circulate flow mirrors the delegate flow, using the same extra keys, including
     * MOAWorkFlowDelegateCandidateInfo, and the same null and empty alerts.
     */
    private void showCirculateCandidates(MOAWorkFlowToDo todoChoosed, List delegateCandidates, LoadingTask loadingTask) {
        if (delegateCandidates != null && delegateCandidates.size() > 0) {
            Intent intent = new Intent(MoaWorkFlowActivity.this, MoaWorkFlowCirculateCandidateInfoActivity.class);
            intent.putExtra("Param_MenuName", menuName);
            intent.putExtra("Param_MOAWorkFlowToDo", todoChoosed);
            intent.putExtra("MOAWorkFlowDelegateCandidateInfo", (Serializable) delegateCandidates);
            startActivity(intent);
        } else {
            if (delegateCandidates == null) {
                if (!LoginState.suppressAlerts) {
                    (new DialogHelper()).showAlert(R.string.common_title_alert, R.string.common_update_data_fail);
                }
            } else {
                (new DialogHelper()).showAlert(R.string.common_title_alert, R.string.developer_todo_center_delegate_fail);
            }

        }
    }



    public void loadCirculate(MOAWorkFlowToDo todoChoosed) {
        // 1. 显示loading界面
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_update_data);
        loadingTask.execute(
                task -> getCirculateList(todoChoosed, task),
                (result, task) -> showCirculateCandidates(todoChoosed,result, task),
                null);
    }

    private List getCosponsorList(MOAWorkFlowToDo todoChoosed, LoadingTask loadingTask) throws SQLException {
        //2. 获取会签候选人
        MOAToDoCenterCommand command = new MOAToDoCenterCommand();
        return command.GetCosponsorList(
                this.menuName,
                todoChoosed,
                this.getExtraParams());
    }

    /**
     * The cosponsor flow mirrors it too, but opens the cosponsor candidate screen.
     */
    private void showCosponsorCandidates(MOAWorkFlowToDo todoChoosed, List delegateCandidates, LoadingTask loadingTask) {
        if (delegateCandidates != null && delegateCandidates.size() > 0) {
            Intent intent = new Intent(MoaWorkFlowActivity.this, MoaWorkFlowCosponsorCandidateInfoActivity.class);
            intent.putExtra("Param_MenuName", menuName);
            intent.putExtra("Param_MOAWorkFlowToDo", todoChoosed);
            intent.putExtra("MOAWorkFlowDelegateCandidateInfo", (Serializable) delegateCandidates);
            startActivity(intent);
        } else {
            if (delegateCandidates == null) {
                if (!LoginState.suppressAlerts) {
                    (new DialogHelper()).showAlert(R.string.common_title_alert, R.string.common_update_data_fail);
                }
            } else {
                (new DialogHelper()).showAlert(R.string.common_title_alert, R.string.developer_todo_center_delegate_fail);
            }

        }
    }

    public void loadCosponsor(MOAWorkFlowToDo todoChoosed) {
        // 1. 显示loading界面
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_update_data);
        loadingTask.execute(
                task -> getCosponsorList(todoChoosed, task),
                (result, task) -> showCosponsorCandidates(todoChoosed,result, task),
                null);
    }

    private String[] getExtraParams() {
        if (this.workFlowToDo != null) {
            if ("ZYSY_WORK_FLOW".equals(this.menuName)) {
                return new String[0];
            }

            if ("ZSJT_BMS1".equals(this.menuName)) {
                return new String[0];
            }
        }

        return new String[0];
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Uses the shared static index against this instance's fragment list.
     */
    public Fragment getCurrentFragment() {
        return this.fragments.get(currentTabIndex);
    }

    /**
     * Only while this is true does onResume reload the current tab without a pending reload.
     */
    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }
}
