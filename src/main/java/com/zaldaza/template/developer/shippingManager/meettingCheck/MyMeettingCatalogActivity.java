/*
 * Shows a fixed three-entry menu (sign-in, report, delete) for one meeting, which arrives as the
 * "Param_MOAMeetting" extra. onCatalogSelected picks the action by comparing the chosen entry's
 * name with the three label fields. Sign-in goes through CatalogOpener. Its result comes back in
 * onActivityResult under CatalogOpener.ScanRequestCode, and a scanned string there becomes the
 * user name given to addMeettingUser. Each server action runs on a LoadingTask: TaskAction.run
 * makes the MoaVCardCommand call, then ResultCallback.onResult shows an alert or opens the next
 * screen. itsSelectMoaMeetting is set once in onCreate and read by all three actions.
 */
package com.zaldaza.template.developer.shippingManager.meettingCheck;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.CatalogOpener;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAMeetting;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.menu.catalog.AsyncTaskDialog;
import com.zaldaza.template.developer.shippingManager.network.MoaVCardCommand;

import app.base.async.task.loading.LoadingTask;
import app.base.async.task.loading.TaskAction;
import app.base.async.task.loading.ResultCallback;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MyMeettingCatalogActivity extends AsyncTaskDialog {

    /**
     * These three strings are both the labels built in getHeaderCatalogs and the keys matched in
     * onCatalogSelected, so editing one field keeps display and dispatch in step.
     */
    private String catalogSignIn = "用户签到";
    private String catalogReport = "生成报表";
    private String catalogDelete = "删除事项";

    /**
     * Stays null if the launching intent carried no extras.
     */
    private MOAMeetting itsSelectMoaMeetting;

    private void addMeettingUser(final String userName) {

        //添加活动的用户名称
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_uploading_data);
        task.execute(new TaskAction<Boolean>() {
            @Override
            public Boolean run(LoadingTask task) throws SQLException {
                // Sends the selected meeting's getMid() value together with the scanned user name.
                return new MoaVCardCommand().AddNewMeettingUser(itsSelectMoaMeetting.getMid(),userName);
            }
        }, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result, LoadingTask task) {

                // The null check must come first, because unboxing a null Boolean for the == true
                // comparison would throw NullPointerException; null and false both count as
                // failure.
                if (result != null && result == true) {
                    new DialogHelper().showAlert(R.string.common_title_alert,R.string.developer_meetting_check_check_success);
                } else {
                    // The failure alert is shown only while LoginState.suppressAlerts is false.
                    if (!LoginState.suppressAlerts) {
                        new DialogHelper().showAlert(R.string.common_title_alert,R.string.developer_meetting_check_check_fail);
                    }
                }
            }
        }, null);
    }

    /**
     * catalogName is passed through unchanged as Param_MenuName.
     */
    private void openReportActivity(final String catalogName) {

        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_update_data);
        task.execute(new TaskAction<String>() {

            @Override
            public String run(LoadingTask task) throws SQLException {
                // Looks up a string for the current caller; it becomes Param_CatalogName on the
                // report screen.
                return new MoaVCardCommand().GetEmailByUUID(BaseHttpCommand.getCaller());
            }
        }, new ResultCallback<String>() {
            @Override
            public void onResult(String result, LoadingTask task) {

                // A null reply is turned into "" so the extra handed to GetMeettingReportActivity
                // is never null.
                if (result == null) result = "";
                // Here the navigation itself depends on LoginState.suppressAlerts; when the flag
                // is set, the callback does nothing.
                if (!LoginState.suppressAlerts) {
                    Intent itsIntent = new Intent(MyMeettingCatalogActivity.this, GetMeettingReportActivity.class);
                    itsIntent.putExtra("Param_MenuName", catalogName);
                    itsIntent.putExtra("Param_CatalogName", result);
                    // The meeting is forwarded under the same key that onCreate reads it from.
                    itsIntent.putExtra("Param_MOAMeetting", itsSelectMoaMeetting);
                    startActivity(itsIntent);
                }
            }
        }, null);
    }

    /**
     * Called only from the positive button of confirmDeleteMeetting.
     */
    private void deleteMeetting() {


        //删除会议活动
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_uploading_data);
        task.execute(new TaskAction<Boolean>() {
            @Override
            public Boolean run(LoadingTask task) throws SQLException {
                return new MoaVCardCommand().DeleteMeetting(itsSelectMoaMeetting.getMid());
            }
        }, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result, LoadingTask task) {

                if (result != null && result == true) {

                    android.app.AlertDialog.Builder itsBuilder = new DialogHelper().createBuilder(R.string.common_title_alert);
                    itsBuilder.setMessage(R.string.common_upload_success);
                    // Once the delete succeeds, acknowledging the dialog calls onBackPressed to
                    // leave this screen, because the meeting it shows has been deleted.
                    itsBuilder.setPositiveButton(R.string.common_promt_known, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                        }
                    });
                    itsBuilder.show();

                } else {
                    if (!LoginState.suppressAlerts) {
                        new DialogHelper().showAlert(R.string.common_title_alert,R.string.common_upload_fail);
                    }
                }
            }
        }, null);
    }

    /**
     * Deletion is two-step: the positive button starts deleteMeetting, and the negative button has
     * a null listener, so it only dismisses the dialog.
     */
    private void confirmDeleteMeetting() {

        android.app.AlertDialog.Builder itsBuilder = new DialogHelper().createBuilder(R.string.common_operate_confirm);
        itsBuilder.setMessage(R.string.common_confirm_upload);
        itsBuilder.setPositiveButton(R.string.common_promt_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteMeetting();
            }
        });
        itsBuilder.setNegativeButton(R.string.common_promt_cancel, null);
        itsBuilder.show();
    }

    @Override
    protected void onCatalogSelected(MOAMenuCatalog selectedCatalog) {

        // equals is called on the field, so a null catalog name gives false instead of
        // NullPointerException; a name that matches none of the three does nothing.
        if (catalogSignIn.equals(selectedCatalog.getCatalogName())) {

            CatalogOpener opener = new CatalogOpener();
            opener.open();
        } else if (catalogReport.equals(selectedCatalog.getCatalogName())) {
            openReportActivity(selectedCatalog.getCatalogName());
        } else if (catalogDelete.equals(selectedCatalog.getCatalogName())) {
            confirmDeleteMeetting();
        }
    }

    @Override
    protected List<MOAMenuCatalog> getHeaderCatalogs() {

        // Entries are added in the order 1, 2, 3, matching the numbers passed to
        // createMenuCatalog.
        List<MOAMenuCatalog> itsMenuCatalogs = new ArrayList<>();

        //签到
        MOAMenuCatalog itsSignInMenuCatalog = createMenuCatalog(catalogSignIn, 1);
        itsMenuCatalogs.add(itsSignInMenuCatalog);

        //报表
        MOAMenuCatalog itsReportMenuCatalog = createMenuCatalog(catalogReport, 2);
        itsMenuCatalogs.add(itsReportMenuCatalog);

        //删除
        MOAMenuCatalog itsDeleteMenuCatalog = createMenuCatalog(catalogDelete, 3);
        itsMenuCatalogs.add(itsDeleteMenuCatalog);

        return itsMenuCatalogs;
    }

    @Override
    protected List<MOAMenuCatalog> loadDynamicCatalogs() {
        return null;
    }

    @Override
    protected void initViewFlags() {

        // Sets inherited view flags for this screen: no refresh, no search, fixed button count.
        refreshEnabled = false;
        showSearch = false;
        useFixedButtonCount = true;
    }

    /**
     * Only the scanner's request code (CatalogOpener.ScanRequestCode) is handled. Success needs RESULT_TYPE 1 and a non-empty
     * RESULT_STRING. A missing intent or missing extras (getInt then gives 0), or any other type,
     * shows the check-failed alert.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are left to super alone.
        if (requestCode == CatalogOpener.ScanRequestCode) {

            // A single flag replaces a failure branch at every nesting level: any path that does
            // not start an upload ends in the one alert below.
            boolean userAddStarted = false;
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // For example, RESULT_TYPE 1 with "abc" calls addMeettingUser("abc"), while
                    // RESULT_TYPE 2, or 1 with "", shows the check-failed alert.
                    int itsResultType = extras.getInt("RESULT_TYPE");
                    if (itsResultType == 1) {
                        String itsResultString = extras.getString("RESULT_STRING");
                        if (itsResultString != null && itsResultString.length() > 0) {
                            addMeettingUser(itsResultString);
                            userAddStarted = true;
                        }
                    }
                }
            }

            if (!userAddStarted) {
                new DialogHelper().showAlert(R.string.common_title_alert,R.string.developer_meetting_check_check_fail);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取数据
        Bundle itsBundle = getIntent().getExtras();
        if(itsBundle != null){
            itsSelectMoaMeetting = (MOAMeetting)itsBundle.getSerializable("Param_MOAMeetting");
        }

        // The meeting name becomes the title.
        setTitleBar(itsSelectMoaMeetting.getName(),true);

        //判断是否有照相机权限
        String[] permissionStr = new String[]{
                android.Manifest.permission.CAMERA
        };

        // The camera permission is requested with request code 0, and only when it has not already
        // been granted.
        if(androidx.core.content.ContextCompat.checkSelfPermission(this,permissionStr[0]) != PackageManager.PERMISSION_GRANTED)
            androidx.core.app.ActivityCompat.requestPermissions(this,permissionStr,0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
