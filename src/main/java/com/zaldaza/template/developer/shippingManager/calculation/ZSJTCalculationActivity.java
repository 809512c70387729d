/*
 * Drives a three-page calculator screen whose tab bar and ViewPager follow each other through the
 * listener methods and share the static currentTabIndex. On the first resume it loads one map of
 * Vslarch and one of UserInput, both keyed by vessel name, then offers the names in a dialog.
 * vesselEnName selects the entry the pages and requests use, and getCurrentUserInput creates a
 * zeroed input on first use. The TcLevelButton sends the current input and Vslarch to a command
 * and shows the result; menu items open MoaWorkFlowInfoActivity, whose reply can replace the
 * Vslarch, ShippingIndexCommonActivity, or a help attachment.
 */
package com.zaldaza.template.developer.shippingManager.calculation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.CatalogOpener;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.BMS_SERVICE.Vslarch;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDo;
import com.zaldaza.template.developer.appClass.ZSJT_CALCULATION.ResultOutput;
import com.zaldaza.template.developer.appClass.ZSJT_CALCULATION.UserInput;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.MoaWorkFlowInfoActivity;
import com.zaldaza.template.developer.util.NumberFormatter;
import com.zaldaza.template.developer.util.WorkFlowConverter;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;
import com.zaldaza.template.developer.util.common.DeveloperTabAdapter;
import com.zaldaza.template.developer.shippingManager.network.ZSJTCALCULATIONCommand;
import com.zaldaza.template.developer.shippingManager.shippingIndex.ShippingIndexCommonActivity;
import com.google.android.material.tabs.TabLayout;
import app.base.async.task.loading.LoadingTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZSJTCalculationActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener {

    /**
     * Read from the launching intent and passed on unchanged to MoaWorkFlowInfoActivity; it stays
     * null if the intent has no extras.
     */
    private String menuName;
    /**
     * Key into both vslarchMap and userInputMap; it has package access rather than private, and
     * while it is null getCurrentUserInput returns null.
     */
    String vesselEnName;
    /**
     * Both maps are null until loadInitData succeeds; userInputMap is then replaced by an empty
     * HashMap if the load returned none, while vslarchMap is kept exactly as returned.
     */
    private Map<String, Vslarch> vslarchMap;
    private Map<String, UserInput> userInputMap;

    /**
     * Set in onCreate and cleared on the first onResume, so the initial load runs once per
     * activity instance and not again when the screen resumes after returning from another
     * activity.
     */
    private boolean needsInit;
    private Spinner vesselTypeSpinner;
    private TextView tcLevelText;
    private TextView totalDurationText;
    private TextView huoLiangYunJiaText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_developer_zsjtcalculationactivity);
        setTitleBar("程租计算器", true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getSerializable is used to read a String extra; the cast fails only if something
            // other than a String is stored under that key.
            this.menuName = (String) bundle.getSerializable("Param_MenuName");
        }

        needsInit = true;

        Button tcLevelButton = findViewById(R.id.TcLevelButton);
        // Each press starts a new background request through refreshResult; the result figures are
        // not computed in this class.
        tcLevelButton.setOnClickListener(v -> refreshResult());

        tcLevelText = findViewById(R.id.TcLevelText);
        totalDurationText = findViewById(R.id.TotalDurationText);
        huoLiangYunJiaText = findViewById(R.id.HuoLiangYunJiaText);

        // The fragments and pager are built before the tabs because onPageSelected and onTabSelected read fragments and
        // viewPager.
        initViewPager();
        initTabs();
    }

    private TabLayout tabLayout;
    private List<Fragment> fragments;

    private void initTabs() {
        tabLayout = findViewById(R.id.zsjtcalculation_activity_tablayout);
        tabLayout.addOnTabSelectedListener(this);
        TabLayout.Tab tab;

        tab = tabLayout.newTab();
        tab.setText("挂港");
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText("收入");
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText("变动成本");
        tabLayout.addTab(tab);

        // Tab order 挂港, 收入, 变动成本 must match the fragment order Port, Income, Cost in
        // initViewPager. onPageSelected uses its index directly into fragments, and onTabSelected passes tab.getPosition() directly
        // to setCurrentItem.
        currentTabIndex = 0;
        // Selecting tab 0 brings the tab bar in step with the pager's first page; if adding the
        // first tab already selected it, TabLayout reports a reselect, which onTabReselected
        // ignores.
        tabLayout.getTabAt(currentTabIndex).select();
    }

    private ViewPager viewPager;

    /**
     * The list order is the page order the adapter shows, and every fragment must implement
     * DeveloperTabPage because onPageSelected and refreshFragment cast to it; each fragment
     * receives this activity through setActivity before the adapter is set.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();

        PortTabFragment portTabFragment = new PortTabFragment();
        portTabFragment.setActivity(this);
        fragments.add(portTabFragment);

        IncomeTabFragment incomeTabFragment = new IncomeTabFragment();
        incomeTabFragment.setActivity(this);
        fragments.add(incomeTabFragment);

        CostTabFragment costTabFragment = new CostTabFragment();
        costTabFragment.setActivity(this);
        fragments.add(costTabFragment);

        viewPager = findViewById(R.id.zsjtcalculation_activity_viewpager);
        viewPager.addOnPageChangeListener(this);

        DeveloperTabAdapter pagerAdapter = new DeveloperTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Static, so the value is shared by all instances of this activity and outlives a destroyed
     * one; initTabs resets it to 0 each time the activity is created.
     */
    private static int currentTabIndex;

    public static Long delayMillis = 1000L;

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Storing the index before refresh and select keeps refreshFragment aimed at the page now
        // shown.
        currentTabIndex = i;
        ((DeveloperTabPage) fragments.get(currentTabIndex)).refresh();
        // Selecting the matching tab calls onTabSelected, which sets the pager to the page it
        // already shows, so onPageSelected is not fired again; an already selected tab only
        // triggers onTabReselected, so the two listeners do not keep calling each other.
        tabLayout.getTabAt(currentTabIndex).select();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moving the pager fires onPageSelected, which refreshes that page's fragment, so a tab
        // tap and a swipe end on the same path.
        viewPager.setCurrentItem(tab.getPosition());
    }

    public String getVesselEnName() {
        return vesselEnName;
    }

    /**
     * Returns null until the load has finished and a vessel name is set. Otherwise it returns the
     * stored input for that vessel, creating it on first use; putting it in the map makes later
     * calls return the same object, so edits are kept per vessel for as long as the activity
     * lives.
     */
    public UserInput getCurrentUserInput() {
        if (userInputMap == null || vesselEnName == null) {
            return null;
        }
        UserInput userInput = userInputMap.get(vesselEnName);
        if (userInput == null) {
            userInput = new UserInput();
            userInput.setVslEnNam(vesselEnName);
            // Port 1 has no MuDi, ZhuangXieXiaoLv or JuShangGangJuli field, so only its two values
            // are set here.
            userInput.setPort1ZaiGangTian(0.0);
            userInput.setPort1GangKouFei(0.0);

            userInput.setPort2MuDi("请选择");
            userInput.setPort2ZaiGangTian(0.0);
            userInput.setPort2GangKouFei(0.0);
            userInput.setPort2ZhuangXieXiaoLv(0.0);
            userInput.setPort2JuShangGangJuli(0.0);

            userInput.setPort3MuDi("请选择");
            userInput.setPort3ZaiGangTian(0.0);
            userInput.setPort3GangKouFei(0.0);
            userInput.setPort3ZhuangXieXiaoLv(0.0);
            userInput.setPort3JuShangGangJuli(0.0);

            userInput.setPort4MuDi("请选择");
            userInput.setPort4ZaiGangTian(0.0);
            userInput.setPort4GangKouFei(0.0);
            userInput.setPort4ZhuangXieXiaoLv(0.0);
            userInput.setPort4JuShangGangJuli(0.0);

            userInput.setPort5MuDi("请选择");
            userInput.setPort5ZaiGangTian(0.0);
            userInput.setPort5GangKouFei(0.0);
            userInput.setPort5ZhuangXieXiaoLv(0.0);
            userInput.setPort5JuShangGangJuli(0.0);

            userInput.setPortZaiGangTianEWai(0.0);
            userInput.setPortFeiYingYunTian(0.0);

            userInput.setIncomeYunJia(0.0);
            userInput.setIncomeYunLiang(0.0);
            userInput.setIncomeKuiCangJia(0.0);
            userInput.setIncomeKuiCangLiang(0.0);
            userInput.setIncomeZhiSuFei(0.0);
            userInput.setIncomeQiTaShouRu(0.0);

            userInput.setCostHsfoJiaGe(0.0);
            userInput.setCostHsdoJiaGe(0.0);
            userInput.setCostLsfoJiaGe(0.0);
            userInput.setCostLsfoHaoYouLiang(0.0);
            userInput.setCostLsdoJiaGe(0.0);
            userInput.setCostLsdoHaoYouLiang(0.0);
            userInput.setCostYongJinLv(0.0);
            userInput.setCostQiTaChengBen(0.0);
            userInputMap.put(vesselEnName, userInput);
        }
        return userInput;
    }

    /**
     * Each call does a fresh lookup, so once onActivityResult stores a returned Vslarch under the
     * current name, later calls and the next refreshResult use it.
     */
    public Vslarch getCurrentVslarch() {
        // Gives null before a successful load, as getCurrentUserInput does, and for a name not in
        // the map.
        return vslarchMap == null ? null : vslarchMap.get(vesselEnName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.developer_zsjtcalculationactivity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int itemId = item.getItemId();
        // This item acts only when a Vslarch exists for the current vessel; otherwise no branch
        // matches and the method still returns true with nothing shown.
        if (itemId == R.id.ChuanBoGuiFan && getCurrentVslarch() != null) {
            Vslarch vslarch = getCurrentVslarch();
            // The Vslarch is converted to workflow info so MoaWorkFlowInfoActivity can be opened
            // with it; request code 1 ties the reply to the check in onActivityResult.
            MOAWorkFlowInfo workFlowInfo = WorkFlowConverter.convert(vslarch);
            MOAWorkFlowToDo workFlowToDo = new MOAWorkFlowToDo();
            workFlowToDo.setProcessDefinitionName("船舶规范");
            Intent intent = new Intent(this, MoaWorkFlowInfoActivity.class);
            intent.putExtra("Param_MenuName", this.menuName);
            intent.putExtra("Param_MOAWorkFlowToDo", workFlowToDo);
            intent.putExtra("Param_MOAWorkFlowInfo", workFlowInfo);
            intent.putExtra("Param_IsDealMode", false);
            intent.putExtra("IsRequestForResult", true);
            intent.putExtra("RequestCode", 1);
            intent.putExtra("Param_IsFromTodoCenterModule", false);
            startActivityForResult(intent, 1);
        } else if (itemId == R.id.LiShiYouJia) {
            Intent intent = new Intent(this, ShippingIndexCommonActivity.class);
            startActivity(intent);
        } else if (itemId == R.id.LiShiShiFei) {
            DialogHelper alertDialog = new DialogHelper();
            // Nothing is loaded for this item; it only shows a fixed alert built from two string
            // resources.
            alertDialog.showAlert(R.string.common_title_alert, R.string.common_data_none);
        } else if (itemId == R.id.Help) {
            showHelp();
        }
        // Returning true marks every item as handled, including ones none of the branches matched.
        return true;
    }

    /**
     * 重写onActivityResult
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request 1 whose RESULT_TYPE is 1 is used; getInt returns 0 when the key
        // is absent, so such a reply is ignored.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (requestCode == 1) {
                    int resultType = bundle.getInt("RESULT_TYPE");
                    if (resultType == 1) {
                        MOAWorkFlowInfo workFlowInfo = (MOAWorkFlowInfo) bundle.getSerializable("RESULT_DATA");
                        Vslarch vslarch = WorkFlowConverter.convert(workFlowInfo);
                        // The converted Vslarch replaces the entry under whichever vessel name is
                        // current when the reply arrives.
                        vslarchMap.put(vesselEnName, vslarch);
                    }
                }
            }
        }
    }

    public void showResult(ResultOutput resultOutput) {
        // Both result figures are passed to NumberFormatter with 2 as its second argument.
        tcLevelText.setText(NumberFormatter.format(resultOutput.getResultTCLevel(), 2));
        totalDurationText.setText(NumberFormatter.format(resultOutput.getResultZongYingYunTian(), 2));
        // This text does not come from the result: it joins the current input's two income values
        // using default double text, so 5000 and 12.5 appear as "5000.0/12.5", and unset values as
        // "0.0/0.0".
        huoLiangYunJiaText.setText(getCurrentUserInput().getIncomeYunLiang() + "/" + getCurrentUserInput().getIncomeYunJia());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsInit) {
            needsInit = false;
            loadInitData();
        }
    }

    /**
     * The command runs in the task's first callback and its return value reaches the second; a
     * null value is treated as a failed load.
     */
    private void loadInitData() {
        LoadingTask asyncTask = new LoadingTask();
        asyncTask.setMessage(R.string.common_update_data);

        asyncTask.execute(task -> {
            ZSJTCALCULATIONCommand command = new ZSJTCALCULATIONCommand();
            return command.GetInitOutput();
        }, (initOutput, task) -> {
            if (initOutput != null) {
                // The two local version strings are fixed literals, passed to checkVersion
                // together with the two version values from the load.
                String deviceVersion = "1.0.0";
                String androidMinVersion = "1.0.0";
                checkVersion(deviceVersion, androidMinVersion, initOutput.getVersion(), initOutput.getForceVersion());
                vslarchMap = initOutput.getVslarchMap();
                userInputMap = initOutput.getUserInputMap();
                // The empty map lets getCurrentUserInput add entries; vslarchMap gets no such
                // fallback, and selectVesselType reads its keys directly.
                if (userInputMap == null) userInputMap = new HashMap<>();
                // Each successful load shows the vessel dialog again, including one reached
                // through the retry button.
                selectVesselType();
            } else {
                // With alerts suppressed, a failed load shows nothing and leaves both maps as they
                // were, so the current-vessel getters keep returning null if no earlier load
                // succeeded.
                if (!LoginState.suppressAlerts) {
                    AlertDialog.Builder builder = new DialogHelper().createBuilder(R.string.common_title_alert);
                    builder.setMessage(R.string.common_update_data_fail);
                    // Retry starts loadInitData again from the beginning; cancel leaves the screen
                    // through onBackPressed.
                    builder.setPositiveButton(R.string.common_title_update, (dialogParam, whichParam) -> loadInitData());
                    builder.setNegativeButton(R.string.common_promt_cancel, (dialogParam, whichParam) -> onBackPressed());
                    builder.show();
                }
            }
        }, null);
    }

    /**
     * The current input and Vslarch are read inside the background callback, so the values sent
     * are those held at that moment, and either may be null when nothing is loaded or no vessel is
     * chosen.
     */
    private void refreshResult() {
        LoadingTask asyncTask = new LoadingTask();

        asyncTask.execute(task -> {
            ZSJTCALCULATIONCommand command = new ZSJTCALCULATIONCommand();
            return command.GetResultOutput(getCurrentUserInput(), getCurrentVslarch());
        }, (resultOutput, task) -> {
            if (resultOutput != null) {
                // An invalid result shows its getPromt text in a message, and the figures from any
                // earlier result stay on screen.
                if (resultOutput.isValid()) {
                    showResult(resultOutput);
                } else {
                    DialogHelper alertDialog = new DialogHelper();
                    alertDialog.showMessage(getString(R.string.common_title_alert), resultOutput.getPromt());
                }
            } else {
                // Same retry pattern as loadInitData, except that retry repeats the calculation
                // request.
                if (!LoginState.suppressAlerts) {
                    AlertDialog.Builder builder = new DialogHelper().createBuilder(R.string.common_title_alert);
                    builder.setMessage(R.string.common_update_data_fail);
                    builder.setPositiveButton(R.string.common_title_update, (dialogParam, whichParam) -> refreshResult());
                    builder.setNegativeButton(R.string.common_promt_cancel, (dialogParam, whichParam) -> onBackPressed());
                    builder.show();
                }
            }
        }, null);
    }

    /**
     * Fetches the help attachment and opens it by file name, extension and content; a failure
     * shows a single alert with no retry, or nothing when alerts are suppressed.
     */
    private void showHelp() {
        LoadingTask asyncTask = new LoadingTask();
        asyncTask.setMessage(R.string.common_query_data);

        asyncTask.execute(task -> {
            ZSJTCALCULATIONCommand command = new ZSJTCALCULATIONCommand();
            return command.GetHelp();
        }, (attachment, task) -> {
            if (attachment != null) {
                CatalogOpener opener = new CatalogOpener();
                opener.open(attachment.getFileName(), attachment.getExtension(), attachment.getFileContent());
            } else {
                if (!LoginState.suppressAlerts) {
                    DialogHelper alertDialogHelper = new DialogHelper();
                    alertDialogHelper.showAlert(R.string.common_title_alert, R.string.common_query_data_fail);
                }
            }
        }, null);
    }

    /**
     * Waits in the first callback and refreshes in the second, so refresh runs only after isLoaded
     * has returned true for that fragment.
     */
    final void refreshFragment() {
        LoadingTask asyncTask = new LoadingTask();
        asyncTask.setCancelable(false);
        asyncTask.execute(task -> {
            // The fragment is read once at the start, so a tab change during the wait still
            // refreshes the original tab. The loop polls every millisecond until isLoaded is true.
            // setCancelable(false) keeps the wait from being dismissed before refresh runs in
            // the second callback.
            DeveloperTabPage fragment = ((DeveloperTabPage) fragments.get(currentTabIndex));
            // wait until the current tab's fragment is ready
            while (!fragment.isLoaded()) {
                Thread.sleep(1);
            }
            return fragment;
        }, (fragment, task) -> {
            fragment.refresh();
        }, null);
    }

    /**
     * Requires vslarchMap to be non-null. The same list backs the dialog and the spinner, so the
     * dialog index which selects the same vessel in the spinner; the list follows the map's key
     * order.
     */
    public void selectVesselType() {
        List<String> vesselEnNameList = new ArrayList<>(vslarchMap.keySet());
        DialogHelper alertDialog = new DialogHelper();
        AlertDialog.Builder builder = alertDialog.createBuilderWithTitle("请选择船型");
        builder.setItems(vesselEnNameList.toArray(new String[0]), (dialog, which) -> {
            dialog.dismiss();
            // The spinner is looked up and wired on each pick, and its listener is set before
            // setAdapter and setSelection so the selection made here is reported to
            // VesselSpinnerListener.
            vesselTypeSpinner = findViewById(R.id.VesselTypeSpinner);
            vesselTypeSpinner.setOnItemSelectedListener(new VesselSpinnerListener(this));

            ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, vesselEnNameList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            vesselTypeSpinner.setAdapter(adapter);
            vesselTypeSpinner.setSelection(which);
        });
        builder.show();
    }
}
