/*
 * Displays one workflow item in up to three swipeable pages (content or message list, attachments,
 * opinions) and submits the user's decision on it. The item arrives through intent extras, or
 * through JSON parked in AppSettings, which is read once and then cleared. A bottom navigation bar
 * and a ViewPager mirror each other through the static selectedTab, and loadCurrentTab refreshes
 * the visible page once it reports loaded. Entering a sub-flow pushes the current info onto
 * infoStack, and back presses pop it. Pages set submitIndex, submitRemark and submitParam, then a
 * reload request picks an upload by the top-level info's submit type; every upload runs in a
 * LoadingTask and ends in showSubmitResult.
 */
package com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.async.task.loading.LoadingTask;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.tordavik.moa.json.command.JsonCommandCommon;
import com.zaldaza.template.common.application.AppSettings;
import com.zaldaza.template.common.application.CatalogOpener;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.FlowStateHolder;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOAAttachment;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDo;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDoAndInfo;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.ui.common.FlowStackEntry;
import com.zaldaza.template.developer.util.common.DeveloperTabAdapter;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;
import com.zaldaza.template.developer.shippingManager.network.CoseffectZYSYCommand;
import com.zaldaza.template.developer.shippingManager.network.MOAProblemMonitorCommand;
import com.zaldaza.template.developer.shippingManager.network.MOAToDoCenterCommand;
import com.zaldaza.template.developer.shippingManager.network.PushFeedbackCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the tab bar's listener and the pager's listener, so a change on either one moves
 * the other to the same position.
 */
public class MoaWorkFlowInfoActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    /**
     * To-do record for the item. Its process definition name is the title, its task id keys
     * push-message fetches, and it goes to every submit command. A successful handleWorkFlowInfo
     * replaces it.
     */
    protected MOAWorkFlowToDo workFlowToDo;
    /**
     * Info shown right now. enterSubFlow swaps in a child, and onBackPressed restores the parent.
     */
    protected MOAWorkFlowInfo workFlowInfo;
    /**
     * Parents saved by enterSubFlow, oldest first. Element 0 therefore holds the top-level info
     * that getWorkFlowInfo(true) and the submissions use.
     */
    protected List<FlowStackEntry> infoStack;

    private BottomNavigationBar bottomNav;
    private ViewPager viewPager;
    /**
     * Fragments in tab order, so an index into this list equals a tab position and selectedTab.
     * The list stays null when initFlag is false.
     */
    private List<Fragment> pages;
    /**
     * Number of pages and tabs, 1 to 3. initTabCount sets it before either is built.
     */
    private Integer tabCount;
    /**
     * Static, so every instance shares it. initBottomNavigation resets it to 0, and
     * loadCurrentTab, onBackPressed and onPageSelected all read or write it.
     */
    public static int selectedTab;

    /**
     * Set to false in onCreate, so the data check in onResume runs on the first resume only.
     */
    private Boolean firstResume;
    /**
     * True gives all three tabs and is passed to the opinion page. enterSubFlow sets it to false
     * for a child, and onBackPressed restores the saved value.
     */
    private Boolean dealMode;
    private String menuName;
    /**
     * Defaults to true. When false, the tabs, the bar and the pager are not built.
     */
    private Boolean initFlag;

    private Boolean fromTodoCenter;

    /**
     * refreshListView makes page 0 the list page, refreshStartPage is that list's first page
     * number, and refreshPageSize goes with each push-message fetch.
     */
    private Boolean refreshListView;
    private Long refreshPageSize;
    private Long refreshStartPage;

    /**
     * Together these decide whether back hands workFlowInfo to the caller. Only request code 1
     * sets a result.
     */
    private Boolean requestForResult;
    private Integer requestCode;

    /**
     * Filled in by the pages through the setters below. onReloadRequested reads them when it
     * chooses and calls an upload.
     */
    private String submitRemark;
    private String submitParam;
    private int submitIndex;

    // <editor-fold desc="生命周期">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.tordavik.moa.shippingmanager.R.layout.activity_com_developer_moaworkflowinfoactivity);

        //1.解析Intent传递来的参数
        Bundle bundle = getIntent().getExtras();
        // Each extra is read with getSerializable and cast, so an absent key leaves its field
        // null. The defaults below cover only refreshListView and initFlag.
        if(bundle != null){
            menuName = (String)bundle.getSerializable("Param_MenuName");
            workFlowToDo = (MOAWorkFlowToDo) bundle.getSerializable("Param_MOAWorkFlowToDo");
            workFlowInfo = (MOAWorkFlowInfo)bundle.getSerializable("Param_MOAWorkFlowInfo");
            dealMode = (Boolean)bundle.getSerializable("Param_IsDealMode");
            fromTodoCenter  = (Boolean)bundle.getSerializable("Param_IsFromTodoCenterModule");
            refreshListView = (Boolean) bundle.getSerializable("Param_IsRefreshListView");
            refreshPageSize = (Long) bundle.getSerializable("Param_RefreshListViewPageSize");
            refreshStartPage = (Long) bundle.getSerializable("Param_RefreshListViewDefaultStartPageNumber");
            requestForResult = (Boolean) bundle.getSerializable("IsRequestForResult");
            requestCode = (Integer) bundle.getSerializable("RequestCode");
            initFlag = (Boolean)bundle.getSerializable("InitFlag");
        }
        //Intent中没有流程信息时，从AppSettings中读取中转的参数并清除
        if(workFlowInfo == null) {
            // The stored value is read and then blanked right away, so a later launch does not
            // pick up this item again.
            String parkedJson = AppSettings.getInstance().getString(this, "shipping_manager", Context.MODE_PRIVATE, "temp_intent_param", null);
            workFlowInfo = JsonCommandCommon.GetGsonOperator().fromJson(parkedJson, MOAWorkFlowInfo.class);
            AppSettings.getInstance().putString(this, "shipping_manager", Context.MODE_PRIVATE, "temp_intent_param", null);
        }
        //参数检查、默认缺省值处理
        if(refreshListView == null) { refreshListView = false; }
        if(initFlag == null) { initFlag = true; }

        //2.配置界面
        setTitleBar(workFlowToDo.getProcessDefinitionName(), true);
        //3.初始化变量
        infoStack = new ArrayList<>();
        submitRemark = "";
        submitParam = "";
        submitIndex = 0;
        firstResume = false;
        //4.初始化UI交互
        if(initFlag) {
            // The tab count comes first, because both the bar and the pager add items and pages
            // according to it.
            initTabCount();
            initBottomNavigation();
            initViewPager();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        if(!firstResume) {
            firstResume = true;
            // If the item fails checkMOAWorkFlowInfoData, the user is asked to update. Both
            // buttons leave the screen, and only the update path also resets a FlowStateHolder.
            if (MOAWorkFlowInfo.checkMOAWorkFlowInfoData(workFlowInfo) == false) {
                DialogHelper dialogHelper = new DialogHelper();
                AlertDialog.Builder builder = dialogHelper.createBuilder(com.tordavik.moa.shippingmanager.R.string.common_operate_confirm);
                builder.setMessage(com.tordavik.moa.shippingmanager.R.string.developer_moaworkflowinfoactivity_update_application);
                builder.setPositiveButton(com.tordavik.moa.shippingmanager.R.string.common_promt_update, (dialog, which)->onUpdateConfirmed(dialog, which));
                builder.setNegativeButton(com.tordavik.moa.shippingmanager.R.string.common_promt_cancel, (dialog, which)->onUpdateCancelled(dialog, which));
                builder.show();
            }
        }

        // An armed reloadPending is passed back into onReloadRequested(2), which disarms it and
        // performs the submission. Otherwise the visible tab is reloaded.
        if (reloadPending) {
            onReloadRequested(2);
        } else {
            loadCurrentTab();
        }
    }

    private void onUpdateConfirmed(DialogInterface dialog, int which) {
        FlowStateHolder holder = new FlowStateHolder();
        holder.reset();
        onBackPressed();
    }

    private void onUpdateCancelled(DialogInterface dialog, int which) {
        onBackPressed();
    }

    /**
     * Closes the screen once the message from a successful submission is acknowledged.
     */
    private void onResultAcknowledged(DialogInterface dialog, int which) { onBackPressed(); }


    @Override
    public void onBackPressed() {
        // Leaves the screen when there is no parent to return to, or when any tab other than the
        // first is showing; saved parents are dropped as well. Example: after two enterSubFlow
        // calls on tab 0 the stack holds 2 entries. Back restores the first child (1 left), back
        // again restores the top-level info (0 left), and a third back exits.
        if(infoStack.size() == 0 || selectedTab != 0) {
            infoStack.clear();
            if(requestForResult != null && requestForResult == true) {
                // Only request code 1 returns a result: RESULT_TYPE 1, plus the info currently
                // shown as RESULT_DATA.
                if(requestCode != null && requestCode == 1) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("RESULT_TYPE", 1);
                    bundle.putSerializable("RESULT_DATA", workFlowInfo);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }
            }
            super.onBackPressed();
        } else {
            // Restores the most recent parent and its dealMode, then reloads the visible tab with
            // it.
            FlowStackEntry entry = infoStack.get(infoStack.size() - 1);
            workFlowInfo = entry.workFlowInfo;
            dealMode = entry.dealMode;
            infoStack.remove(infoStack.size() - 1);
            loadCurrentTab();
        }
    }
    // </editor-fold>





    // <editor-fold desc="界面交互初始化">
    protected void initTabCount()
    {
        // Deal mode or any opinion gives 3 tabs, attachments without opinions give 2, and neither
        // gives 1. Example: not in deal mode, an empty opinion list and two attachments give 2
        // tabs, content and attachments. With opinions but no attachments the attachment tab is
        // still present, because a third tab implies a second.
        if(dealMode) {
            tabCount = 3;
        } else if(workFlowInfo.getOpinionLst() != null && workFlowInfo.getOpinionLst().size() > 0) {
            tabCount = 3;
        } else {
            if(workFlowInfo.getAttachmentLst() != null && workFlowInfo.getAttachmentLst().size() > 0) {
                tabCount = 2;
            } else {
                tabCount = 1;
            }
        }
    }

    protected void initBottomNavigation()
    {
        bottomNav = (BottomNavigationBar)findViewById(com.tordavik.moa.shippingmanager.R.id.bottom_navigation_bar);
        //注册监听事件
        bottomNav.setTabSelectedListener(this);
        bottomNav.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNav.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNav.setBarBackgroundColor(com.tordavik.moa.shippingmanager.R.color.bottom_navigation_bar_color);

        // Resets the shared static so a new screen starts on the first tab.
        selectedTab = 0;
        // Items are added in the same order as the pages in initViewPager: content, then
        // attachments, then opinions.
        BottomNavigationItem item = new BottomNavigationItem(com.tordavik.moa.shippingmanager.R.drawable.todo_content_click,
                getResources().getString(com.tordavik.moa.shippingmanager.R.string.developer_moaworkflowinfoactivity_content))
                .setActiveColorResource(com.tordavik.moa.shippingmanager.R.color.bottom_navigation_bar_active_color)
                .setInactiveIcon(ContextCompat.getDrawable(this, com.tordavik.moa.shippingmanager.R.drawable.todo_content_unclick))
                .setInActiveColorResource(com.tordavik.moa.shippingmanager.R.color.bottom_navigation_bar_inactive_color);
        bottomNav.addItem(item);

        if(tabCount > 1) {
            BottomNavigationItem item2 = new BottomNavigationItem(com.tordavik.moa.shippingmanager.R.drawable.todo_attachment_click,
                    getResources().getString(com.tordavik.moa.shippingmanager.R.string.developer_moaworkflowinfoactivity_attachment))
                    .setActiveColorResource(com.tordavik.moa.shippingmanager.R.color.bottom_navigation_bar_active_color)
                    .setInactiveIcon(ContextCompat.getDrawable(this, com.tordavik.moa.shippingmanager.R.drawable.todo_attachment_unclick))
                    .setInActiveColorResource(com.tordavik.moa.shippingmanager.R.color.bottom_navigation_bar_inactive_color);
            bottomNav.addItem(item2);
        }

        if(tabCount > 2) {
            BottomNavigationItem item3 = new BottomNavigationItem(com.tordavik.moa.shippingmanager.R.drawable.todo_opinion_click,
                    getResources().getString(com.tordavik.moa.shippingmanager.R.string.developer_moaworkflowinfoactivity_opinion))
                    .setActiveColorResource(com.tordavik.moa.shippingmanager.R.color.bottom_navigation_bar_active_color)
                    .setInactiveIcon(ContextCompat.getDrawable(this, com.tordavik.moa.shippingmanager.R.drawable.todo_opinion_unclick))
                    .setInActiveColorResource(com.tordavik.moa.shippingmanager.R.color.bottom_navigation_bar_inactive_color);
            bottomNav.addItem(item3);
        }
        //初始化
        bottomNav.setFirstSelectedPosition(selectedTab).initialise();
        //如果只有一个不显示导航栏
        if(tabCount == 1) { bottomNav.setVisibility(View.GONE); }
    }









    protected void initViewPager()
    {
        pages = new ArrayList<>();

        // Page 0 is a paged message list when refreshListView is set, otherwise the detail view.
        // Only the list page gets the start page number.
        if(refreshListView) {
            FlowInfoListPage page = new FlowInfoListPage();
            page.initList(this, menuName, refreshStartPage);
            pages.add(page);
        } else {
            FlowDetailPage page = new FlowDetailPage();
            page.init(this, menuName);
            pages.add(page);
        }

        if(tabCount > 1) {
            FlowAttachmentPage page = new FlowAttachmentPage();
            page.init(this, menuName);
            pages.add(page);
        }

        if(tabCount > 2) {
            FlowOpinionPage page = new FlowOpinionPage();
            page.init(this, menuName, dealMode);
            pages.add(page);
        }

        //初始化viewPager
        viewPager = (ViewPager)findViewById(com.tordavik.moa.shippingmanager.R.id.moaworkflowinfo_activity_viewpager);
        viewPager.addOnPageChangeListener(this);
        // The adapter serves pages by index, which keeps each page position equal to its tab
        // position.
        viewPager.setAdapter(new DeveloperTabAdapter(getSupportFragmentManager(),pages));
    }
    // </editor-fold>





    // <editor-fold desc="加载当前页面">
    private void loadCurrentTab()
    {
        // Shows a non-cancelable loading task. Its first function waits for the page at
        // selectedTab, and its second refreshes the page it returns.
        LoadingTask task = new LoadingTask();
        task.setCancelable(false);
        task.execute((t)->waitForTabPage(t), (r,t)->r.refresh(), null);
    }


    //等待当前页面准备完成
    private DeveloperTabPage waitForTabPage(LoadingTask task) throws InterruptedException
    {
        // Polls every 1 ms until the fragment reports loaded. selectedTab is read once, so the
        // page waited on is the one selected when the wait began.
        DeveloperTabPage page = (DeveloperTabPage)pages.get(selectedTab);
        while(page.isLoaded() == false) {
            Thread.sleep(1);
        }
        return page;
    }
    // </editor-fold>








    // <editor-fold desc="供外部使用的方法">
    /**********************************/
    /* 供外部使用的方法 */
    /**********************************/
    public MOAWorkFlowInfo getWorkFlowInfo(boolean onlyForSelf)
    {
        // With onlyForSelf and a non-empty stack, returns the first entry, the info the screen
        // opened on or last reloaded; otherwise returns the info shown. Example: after
        // enterSubFlow(0) and then enterSubFlow(1), true returns the top-level info and false
        // returns the grandchild.
        if(onlyForSelf == true && infoStack.size() > 0) {
            return infoStack.get(0).workFlowInfo;
        } else {
            return workFlowInfo;
        }
    }

    public void setSubmitIndex(int index)
    {
        // Only stored here. onReloadRequested uses it as the action id for types 0, 1 and 4, and
        // for types 0 and 1 uploads only when it is 1 or 2.
        submitIndex = index;
    }

    public void setSubmitRemark(String remark)
    {
        submitRemark = remark;
    }

    public String getSubmitRemark()
    {
        return submitRemark;
    }

    public void setSubmitParam(String param)
    {
        submitParam = param;
    }

    //显示HTML内容
    public void showHtmlContent(String title, String htmlContent)
    {
        // Content and title travel as extras that MoaWorkFlowInfoHTMLDisplayActivity reads.
        Intent intent = new Intent(this, MoaWorkFlowInfoHTMLDisplayActivity.class);
        intent.putExtra("Param_HtmlContent", htmlContent);
        intent.putExtra("Param_HtmlTitle", title);
        startActivity(intent);
    }

    //横屏显示HTML内容
    public void showHtmlContentLandscape(String title, String htmlContent)
    {
        // Same extras as the portrait version, read by
        // MoaWorkFlowInfoHTMLDisplayLandscapeActivity.
        Intent intent = new Intent(this, MoaWorkFlowInfoHTMLDisplayLandscapeActivity.class);
        intent.putExtra("Param_HtmlContent", htmlContent);
        intent.putExtra("Param_HtmlTitle", title);
        startActivity(intent);
    }

    //下载流程中的附件
    public void downloadAttachment(MOAAttachment attachment)
    {
        // Fetches the bytes by menu name. Non-null bytes go to CatalogOpener with the attachment's
        // file name and extension.
        LoadingTask task = new LoadingTask();
        task.setMessage(com.tordavik.moa.shippingmanager.R.string.common_get_attachment);
        // A null result shows the failure alert unless alerts are suppressed.
        task.execute((t)->fetchAttachmentData(attachment, t),
                (r,t)->{ if(r != null) {CatalogOpener opener = new CatalogOpener();opener.open(attachment.getFileName(),attachment.getExtension(), r); }
                          else { if(!LoginState.suppressAlerts) { DialogHelper dialogHelper = new DialogHelper();dialogHelper.showAlert(com.tordavik.moa.shippingmanager.R.string.common_title_alert, com.tordavik.moa.shippingmanager.R.string.common_get_attachment_fail); }} },
                null);
    }

    private byte[] fetchAttachmentData(MOAAttachment attachment, LoadingTask task) throws SQLException
    {
        MOAToDoCenterCommand command = new MOAToDoCenterCommand();
        return command.GetMOAAttachmentData(menuName, attachment);
    }






    //选择流程中的子流程
    public void enterSubFlow(int workFlowInfoIndex)
    {
        // Saves the current info and dealMode so onBackPressed can return to them, then shows
        // child workFlowInfoIndex of getFlowInfoLst with dealMode off. The tabs built for the
        // top-level item are kept and not rebuilt for the child.
        FlowStackEntry entry = new FlowStackEntry();
        entry.workFlowInfo = workFlowInfo;
        entry.dealMode = dealMode;
        infoStack.add(entry);

        workFlowInfo = workFlowInfo.getFlowInfoLst().get(workFlowInfoIndex);
        dealMode = false;
        loadCurrentTab();
    }

    //下载刷新
    public void loadPushMessage(Long startPage)
    {
        // Fetches one page of messages from startPage and passes the reply to handleWorkFlowInfo.
        LoadingTask task = new LoadingTask();
        task.setCancelable(false);
        task.execute((t)->fetchPushMessage(startPage, t), (r,t)->handleWorkFlowInfo(r, t), null);
    }

    private MOAWorkFlowToDoAndInfo fetchPushMessage(Long startPage, LoadingTask task) throws SQLException
    {
        // Only MOA_PROBLEM_MONITOR and PUSH_FEEDBACK fetch anything. Every other menu yields null,
        // which handleWorkFlowInfo treats like a failed fetch.
        if("MOA_PROBLEM_MONITOR".equals(menuName)) {
            MOAProblemMonitorCommand command = new MOAProblemMonitorCommand();
            return command.GetPushMessageUserMsg(workFlowToDo.getTaskId(),startPage,refreshPageSize);
        } else if("PUSH_FEEDBACK".equals(menuName)) {
            PushFeedbackCommand command = new PushFeedbackCommand();
            return command.GetPushMessageUserMsg(workFlowToDo.getTaskId(),startPage,refreshPageSize);
        } else {
            return null;
        }
    }

    private void handleWorkFlowInfo(MOAWorkFlowToDoAndInfo data, LoadingTask task)
    {
        // The list page is told 1 for a reply with content, which replaces the to-do and the info
        // and clears the stack. It is told 2 for a reply with no content, which keeps the old
        // data, and 0 for no reply. When alerts are suppressed, a missing reply notifies nobody.
        int loadState;
        FlowInfoListPage page;
        if(data != null) {
            if(data.getMoaWorkFlowInfo().getContentLst().size() > 0) {
                workFlowToDo = data.getMoaWorkFlowToDo();
                workFlowInfo = data.getMoaWorkFlowInfo();
                infoStack.clear();
                loadState = 1;
                // This cast needs page 0 to be the list page, which initViewPager builds only when
                // refreshListView is true.
                page = (FlowInfoListPage)pages.get(0);
            } else {
                loadState = 2;
                page = (FlowInfoListPage)pages.get(0);
            }
        } else {
            if(LoginState.suppressAlerts) {
                return;
            } else {
                loadState = 0;
                page = (FlowInfoListPage)pages.get(0);
            }
        }
        page.onLoadFinished(loadState);
    }












    /***************************************/
    /*              上传信息                 */
    /***************************************/
    public void uploadType0(int actionId, String remark)
    {
        // Each uploadTypeN has the same shape: a LoadingTask with an uploading message runs the
        // matching submit call, and its String[] reply goes to showSubmitResult.
        LoadingTask task = new LoadingTask();
        task.setMessage(com.tordavik.moa.shippingmanager.R.string.common_uploading_data);
        task.execute((t)->submitType0(actionId,remark,t), (r,t)->handleType0Result(r,t), null);
    }

    private String[] submitType0(int actionId, String remark, LoadingTask task) throws SQLException
    {
        MOAToDoCenterCommand command = new MOAToDoCenterCommand();
        return command.SubmitMOAWorkFlowByType0(menuName, workFlowToDo, actionId, remark);
    }

    private void handleType0Result(String[] data, LoadingTask task)
    {
        showSubmitResult(data);
    }


    public void uploadType1(int actionId)
    {
        LoadingTask task = new LoadingTask();
        task.setMessage(com.tordavik.moa.shippingmanager.R.string.common_uploading_data);
        task.execute((t)->submitZysySubmit(actionId,t), (r,t)->handleZysySubmitResult(r,t), null);
    }

    private String[] submitZysySubmit(int actionId, LoadingTask task) throws SQLException
    {
        // Submits only for the ZYSY_COSEFFECT menu when the screen was not opened from the to-do
        // center. In any other case it returns null, which showSubmitResult reports as an upload
        // failure.
        if("ZYSY_COSEFFECT".equals(menuName) && fromTodoCenter == false) {
            CoseffectZYSYCommand command = new CoseffectZYSYCommand();
            return command.SubmitBySubmitType1InputType1("null", MoaApplication.getInstance().getCurrentUser(), workFlowToDo, getWorkFlowInfo(true), actionId);
        } else {
            return null;
        }
    }

    private void handleZysySubmitResult(String[] data, LoadingTask task)
    {
        showSubmitResult(data);
    }


    public void uploadType2(String title, String remark)
    {
        LoadingTask task = new LoadingTask();
        task.setMessage(com.tordavik.moa.shippingmanager.R.string.common_uploading_data);
        task.execute((t)->submitType2(title,remark,t), (r,t)->handleType2Result(r,t), null);
    }

    private String[] submitType2(String title, String remark, LoadingTask task) throws SQLException
    {
        MOAToDoCenterCommand command = new MOAToDoCenterCommand();
        return command.SubmitMOAWorkFlowByType2(menuName, workFlowToDo, title, remark);
    }

    private void handleType2Result(String[] data, LoadingTask task)
    {
        showSubmitResult(data);
    }


    public void uploadType3(String param2, String param3)
    {
        LoadingTask task = new LoadingTask();
        task.setMessage(com.tordavik.moa.shippingmanager.R.string.common_uploading_data);
        task.execute((t)->submitType3(param2,param3,t), (r,t)->handleType3Result(r,t), null);
    }

    private String[] submitType3(String param2, String param3, LoadingTask task) throws SQLException
    {
        MOAToDoCenterCommand command = new MOAToDoCenterCommand();
        // Types 3 and 4 send the top-level info from getWorkFlowInfo(true), not the sub-flow that
        // may be showing.
        return command.SubmitByType3(menuName, workFlowToDo, getWorkFlowInfo(true), param2, param3);
    }

    private void handleType3Result(String[] data, LoadingTask task)
    {
        showSubmitResult(data);
    }


    public void uploadType4(int actionId, String param3)
    {
        LoadingTask task = new LoadingTask();
        task.setMessage(com.tordavik.moa.shippingmanager.R.string.common_uploading_data);
        task.execute((t)->submitType4(actionId,param3,t), (r,t)->handleType4Result(r,t), null);
    }

    private String[] submitType4(int actionId, String param3, LoadingTask task) throws SQLException
    {
        MOAToDoCenterCommand command = new MOAToDoCenterCommand();
        return command.SubmitByType4(menuName, workFlowToDo, getWorkFlowInfo(true), actionId, param3);
    }

    private void handleType4Result(String[] data, LoadingTask task)
    {
        showSubmitResult(data);
    }


    private void showSubmitResult(String[] data)
    {
        // A valid reply has exactly two elements: a flag and a message. A null or differently
        // sized reply shows the generic failure alert unless alerts are suppressed.
        if(data == null || data.length != 2) {
            if(!LoginState.suppressAlerts) {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showAlert(com.tordavik.moa.shippingmanager.R.string.common_title_alert, com.tordavik.moa.shippingmanager.R.string.common_upload_fail);
            }
        } else {
            // Flag Y shows the server message with an acknowledge button that closes the screen.
            // Any other flag shows the message and leaves the screen open.
            if("Y".equals(data[0])) {
                DialogHelper dialogHelper = new DialogHelper();
                AlertDialog.Builder builder = dialogHelper.createBuilder(com.tordavik.moa.shippingmanager.R.string.common_title_alert);
                builder.setMessage(data[1]);
                builder.setPositiveButton(com.tordavik.moa.shippingmanager.R.string.common_promt_known,(dialog, which)->onResultAcknowledged(dialog, which));
                builder.show();
            } else {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showMessage(getString(com.tordavik.moa.shippingmanager.R.string.common_title_alert), data[1]);
            }
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Moving the pager fires onPageSelected, which updates selectedTab; the tab bar never
        // writes it directly.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onPageSelected(int position) {
        // Records the page first, because loadCurrentTab, onBackPressed and waitForTabPage read
        // selectedTab. The page is then refreshed, and the tab bar is synced after swipes.
        selectedTab = position;
        DeveloperTabPage page = (DeveloperTabPage)pages.get(position);
        page.refresh();
        bottomNav.selectTab(selectedTab);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onReloadRequested(int state) {
        super.onReloadRequested(state);
        // State 2 needs two calls. The first only arms reloadPending and returns. The
        // second, for example from onResume, disarms it and submits. Other states submit at
        // once.
        if(state == 2) {
            if(reloadPending == false) {
                reloadPending = true;
                return;
            } else {
                reloadPending = false;
            }
        }

        // Dispatches on the top-level info's submit type. Types 0 and 1 upload only when
        // submitIndex is 1 or 2, types 2 and 3 send submitParam and submitRemark, type 4 sends
        // submitIndex as the action id, and any other type does nothing. Example: type 0 with
        // submitIndex 2 and remark ok calls uploadType0(2, ok).
        MOAWorkFlowInfo info = getWorkFlowInfo(true);
        if(info.getSubmitType() == 0) {
            if(submitIndex == 1 || submitIndex == 2) {
                uploadType0(submitIndex,submitRemark);
            }
        } else
        if(info.getSubmitType() == 1) {
            if(submitIndex == 1 || submitIndex == 2) {
                uploadType1(submitIndex);
            }
        } else
        if(info.getSubmitType() == 2) {
            uploadType2(submitParam,submitRemark);
        } else
        if(info.getSubmitType() == 3) {
            uploadType3(submitParam,submitRemark);
        } else
        if(info.getSubmitType() == 4) {
            uploadType4(submitIndex,submitRemark);
        }
    }
    // </editor-fold>
}
