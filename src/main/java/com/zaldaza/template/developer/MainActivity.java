package com.zaldaza.template.developer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.async.task.loading.LoadingTask;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.application.ActivityLifecycleHelper;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.GestureSetActivity;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.framework.common.WorkFlowOpener;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;
import com.zaldaza.template.developer.util.common.DeveloperTabAdapter;
import com.zaldaza.template.developer.util.common.DeveloperInitializer;
import com.zaldaza.template.developer.util.common.DeveloperHelper;
import com.zaldaza.template.developer.framework.moresystem.MoreSystemFragment;
import com.zaldaza.template.developer.shippingManager.contact.ContactFragment;
import com.zaldaza.template.developer.shippingManager.setting.SettingFragment;
import com.zaldaza.template.developer.shippingManager.todoCenter.TodoCenterFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    /**
     * These three action strings are compared with pendingAction in onReloadRequested. They are
     * public and static, so they can be read without an instance.
     */
    public static String moreSystemAction = "more_system_coseffect";
    public static String clearGestureAction = "setting_clear_gesture";
    public static String closeBiometricAction = "close_biometric";
    public static int currentTab = 0;

    /**
     * Null in this class. The more-system action passes whatever value it holds to
     * WorkFlowOpener.open.
     */
    public static DeveloperHelper developerHelper = null;

    private BottomNavigationBar bottomNavigationBar;
    private ViewPager viewPager;
    public static String title = "";

    /**
     * Pages in tab order, created in initViewPager. Every fragments.get call assumes onCreate got
     * that far.
     */
    private List<Fragment> fragments;
    /**
     * Compared against the three action constants in onReloadRequested. Null or any other value makes
     * a verification result do nothing further.
     */
    public String pendingAction;

    private ActivityLifecycleHelper lifecycleHelper;
    private AppPreferences appPreferences;
    /**
     * Set at the end of onCreate. checkGestureLock clears it before opening gesture setup, so each
     * activity instance opens that screen at most once through this path.
     */
    private boolean gestureLockPending;

    /**
     * Items are added in the same order as the pages in initViewPager, and onTabSelected passes
     * the position straight to the pager, so the two orders must match. initialise() comes last,
     * after all items and the first selected position are set.
     */
    private void initBottomNavigation() {
        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.setTabSelectedListener(this);

        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.setBarBackgroundColor(R.color.bottom_navigation_bar_color);

        // Reset because the static value may still hold the tab from an earlier instance; the bar
        // and the pager both start at 0.
        currentTab = 0;
        BottomNavigationItem bottomNavigationItemTodoCenter =
                new BottomNavigationItem(R.drawable.main_todo_click, getResources().getString(R.string.main_activity_todo_center))
                        .setActiveColorResource(R.color.bottom_navigation_bar_active_color)
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.main_todo_unclick))
                        .setInActiveColorResource(R.color.bottom_navigation_bar_inactive_color);

        BottomNavigationItem bottomNavigationItemContact =
                new BottomNavigationItem(R.drawable.main_contact_click, getResources().getString(R.string.main_activity_contact))
                        .setActiveColorResource(R.color.bottom_navigation_bar_active_color)
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.main_contact_unclick))
                        .setInActiveColorResource(R.color.bottom_navigation_bar_inactive_color);

        BottomNavigationItem bottomNavigationItemMoreSystem =
                new BottomNavigationItem(R.drawable.main_more_system_click, getResources().getString(R.string.main_activity_more_system))
                        .setActiveColorResource(R.color.bottom_navigation_bar_active_color)
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.main_more_system_unclick))
                        .setInActiveColorResource(R.color.bottom_navigation_bar_inactive_color);

        BottomNavigationItem bottomNavigationItemSetting =
                new BottomNavigationItem(R.drawable.main_setting_click, getResources().getString(R.string.main_activity_setting))
                        .setActiveColorResource(R.color.bottom_navigation_bar_active_color)
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.main_setting_unclick))
                        .setInActiveColorResource(R.color.bottom_navigation_bar_inactive_color);

        bottomNavigationBar
                .addItem(bottomNavigationItemTodoCenter)
                .addItem(bottomNavigationItemContact)
                .addItem(bottomNavigationItemMoreSystem)
                .addItem(bottomNavigationItemSetting)
                .setFirstSelectedPosition(MainActivity.currentTab)
                .initialise();
    }

    /**
     * The add order fixes the indices used elsewhere: 1 is cast to ContactFragment in
     * onBackPressed, and 3 is refreshed as the setting page.
     */
    private void initViewPager() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new TodoCenterFragment());
        fragments.add(new ContactFragment());
        fragments.add(new MoreSystemFragment());
        fragments.add(new SettingFragment());

        viewPager = (ViewPager) findViewById(R.id.main_activity_viewpager);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new DeveloperTabAdapter(getSupportFragmentManager(), fragments));
    }

    // 在原地等待，直到当前页加载完成
    private DeveloperTabPage waitForFragment(LoadingTask task) throws InterruptedException {

        // Used as the work step of the LoadingTask in showBiometricVerify. It reads currentTab
        // once, polls isLoaded every 1 ms until it is true, and returns that page for the task's
        // second lambda to refresh. If the tab changes during the wait, the earlier page is still
        // the one returned.
        DeveloperTabPage tab = (DeveloperTabPage) fragments.get(MainActivity.currentTab);

        while(!tab.isLoaded()){
            Thread.sleep(1);
        }

        return tab;
    }

    /**
     * Positive-button handler of the close-biometric dialog. It stores FALSE for the biometric
     * setting, refreshes the setting page at index 3, and then opens gesture setup.
     */
    private void onBiometricCloseConfirmed(DialogInterface dialog, int which) {
        appPreferences.setBiometricEnabled(Boolean.FALSE);
        ((DeveloperTabPage) fragments.get(3)).refresh();
        MoaApplication.getInstance().startActivityByClass(GestureSetActivity.class);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onReloadRequested(int state) {
        // State 2 takes two passes. The first only sets reloadPending and returns; onResume then
        // calls back with 2, which clears the flag, so the pending action runs only after the
        // activity has resumed.
        super.onReloadRequested(state);
        // Any state other than 2 goes straight to the action checks on the first call.
        if(state == 2){
            if(!reloadPending){
                reloadPending = true;
                return;
            }
            else{
                reloadPending = false;
            }
        }
        // 清除手势
        if (clearGestureAction.equals(pendingAction)) {
            // Stores an empty gesture password, shows a success alert and refreshes the setting
            // page at index 3.
            appPreferences.setGesturePassword("");
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.developer_setting_clear_gesture_success);
            ((DeveloperTabPage) fragments.get(3)).refresh();
            // 打开更多系统
        } else if (moreSystemAction.equals(pendingAction)) {
            // Opens the workflow for the static developerHelper, which may still be null.
            WorkFlowOpener workFlowOpener = new WorkFlowOpener();
            workFlowOpener.open(MainActivity.developerHelper);
            // 取消验证指纹的功能
        } else if (closeBiometricAction.equals(pendingAction)) {
            // Only the positive button does work, through onBiometricCloseConfirmed. The null
            // listener on the negative button just lets the dialog close.
            DialogHelper dialogHelper = new DialogHelper();
            AlertDialog.Builder builder = dialogHelper.createBuilder(R.string.common_operate_confirm);
            builder.setMessage(R.string.developer_setting_close_biometric_verify);
            builder.setPositiveButton(R.string.common_promt_confirm, (dialog, which) -> onBiometricCloseConfirmed(dialog, which));
            builder.setNegativeButton(R.string.common_promt_cancel, null);
            builder.show();
        }
    }

    /*
     * 如果需要设置手势，就启动手势设置页
     * 否则等待当前页加载完成后刷新
     */
    public void checkGestureLock() {
        // The flag is cleared before the launch, so a later call takes the refresh path instead.
        if (gestureLockPending) {
            gestureLockPending = false;
            MoaApplication.getInstance().startActivityByClass(GestureSetActivity.class);
        } else {
            showBiometricVerify();
        }
    }

    @Override
    public void onTabSelected(int position) {
        // When the position actually changes, the pager fires onPageSelected, and that method does
        // the remaining sync.
        viewPager.setCurrentItem(position);
    }

    protected void showBiometricVerify(){
                // The progress indicator is turned off. waitForFragment runs as the work step, and
                // the page it returns is refreshed by the second lambda. The third argument is
                // null.
                LoadingTask loadingTask = new LoadingTask();
                loadingTask.setShowProgress(false);
                loadingTask.execute((task) -> waitForFragment(task), (tabPage, task) -> tabPage.refresh(), null);
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onPageSelected(int position) {
        // Restores the app name cached in title on every page change.
        setTitleBar(title, Boolean.FALSE);
        MainActivity.currentTab = position;
        ((DeveloperTabPage) fragments.get(position)).refresh();
        // Keeps the bar highlight in step when the page changes by swiping rather than by tapping.
        bottomNavigationBar.selectTab(MainActivity.currentTab);
        // Rebuilds the menu, because onCreateOptionsMenu shows the update menu only on tabs 0 and
        // 1.
        invalidateOptionsMenu();
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onBackPressed() {
        // On the contact tab, the fragment handles the press first. A true return consumes it;
        // otherwise the press falls through to the application.
        if(MainActivity.currentTab == 1){
            ContactFragment contactFragment = (ContactFragment) fragments.get(MainActivity.currentTab);
            if(contactFragment.handleBackPressed()){
                return;
            }
        }
        // super.onBackPressed is never called here, so what happens next is decided by the
        // application object.
        MoaApplication.getInstance().handleBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_developer_mainactivity);

        // Any exception is logged and the remaining steps are skipped. For example, a throw in
        // DeveloperInitializer leaves the bar, the pager, lifecycleHelper and gestureLockPending
        // unset.
        try {
            // A separate local instance, used only to run storage, defaults and session setup in
            // that order before anything else reads preferences.
            AppPreferences appPreferences1 = new AppPreferences();
            appPreferences1.initStorage();
            appPreferences1.initDefaults();
            appPreferences1.initSession();


            DeveloperInitializer.initialize();

            lifecycleHelper = new ActivityLifecycleHelper(this);
            appPreferences = new AppPreferences();
            // Also caches the app name in the static title, which onPageSelected reuses on every page change.
            setTitleBar(title = getResources().getString(R.string.app_name), Boolean.FALSE);

            initBottomNavigation();
            initViewPager();

            // Read last, after the UI is built. checkGestureLock consumes it later.
            gestureLockPending = appPreferences.isGestureSetRequired();
        } catch (Exception e) {
            new ErrorLogger().log(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false on tabs 2 and 3 shows no menu there; onPageSelected invalidates the menu
        // so this check runs again.
        if ((MainActivity.currentTab == 0) || (MainActivity.currentTab == 1)) {
            getMenuInflater().inflate(R.menu.developer_common_update_menu, menu);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored, and this method returns true for every item.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_update:
                if ((MainActivity.currentTab == 0) || (MainActivity.currentTab == 1)) {
                    ((DeveloperTabPage) fragments.get(MainActivity.currentTab)).update();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the second pass of the state-2 handshake in onReloadRequested. The normal resume
        // path is skipped while it is pending.
        if(reloadPending){
            onReloadRequested(2);
        }
        else {
            // The normal resume path runs only when no state-2 reload is pending.
            lifecycleHelper.onActivityResume();
        }
    }
}
