/*
 * Holds process-wide state for the app as one instance: the session fields that initSession fills,
 * the screen now shown, and a list of open screens that logout and exit finish together. onCreate
 * starts the map SDK and local storage. initSession must run before buildClientInfo, or the
 * session getters return null. Login, logout, back handling and startActivityByClass all act
 * through currentActivity, so a screen must be set with setCurrentActivity before those calls.
 */
package com.zaldaza.template.common.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.tordavik.moa.json.command.MOAClientInfo;
import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.login.BaseLoginActivity;
import com.zaldaza.template.common.login.LoginActivity;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.config.AppConfig;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于处理登录信息、Context等 : 可在此初始化第三方SDK等操作,如百度地图
 */
public class MoaApplication extends Application {
    /**
     * Set by the constructor, so the object Android creates is the one getInstance returns.
     */
    @SuppressLint("StaticFieldLeak")
    private static MoaApplication instance;
    /**
     * Version of this application.
     */
    private String appVersion;
    /**
     * Org Id of current user.
     */
    private String orgId;
    /**
     * User Id.
     */
    private String userId;
    /**
     * Session uuid the server gave at login; sent as the caller of every command.
     */
    private String userUuid;
    /**
     * login account is orgid and userid connected by underline.
     */
    private String loginAccount;
    /**
     * Name of this system.
     */
    private String systemName;
    /**
     * Device Id.
     */
    private String deviceId;
    /**
     * 手势密码开关状态
     */
    private Boolean gestureEnabled;
    /**
     * 点击返回按钮时间
     */
    private long lastBackPressTime = 0;

    /**
     * Open screens in the order they were added; getPreviousActivity treats the last entry as the
     * current screen and the one before it as the previous.
     */
    private final List<BaseActivity> activityStack;
    /**
     * Stops logout from running twice; logout sets it to true on entry, and only setLoggingOut
     * clears it.
     */
    private boolean loggingOut;

    /**
     * True while finishAllActivities walks the list; volatile so that getActivityStack on another
     * thread sees it and waits.
     */
    private volatile boolean finishingAll;

    public MoaApplication() {
        instance = this;
        activityStack = new ArrayList<>();
        loggingOut = false;
        finishingAll = false;
    }

    /**
     * Calls finish on each listed screen; the flag set around the loop makes getActivityStack
     * callers wait until the walk ends.
     */
    private void finishAllActivities() {
        finishingAll = true;

        for (BaseActivity activity : activityStack) {
            activity.finish();
        }
        finishingAll = false;
    }

    /**
     * Builds an upper-case model label without repeating the maker: MODEL "Maker X1" with
     * MANUFACTURER "maker" gives "MAKER X1", and MODEL "X1" with the same maker also gives "MAKER
     * X1".
     */
    private String getDeviceModel() {
        String deviceModel = null;
        String modelName = String.valueOf(Build.MODEL).toUpperCase();
        String manufacturerName = String.valueOf(Build.MANUFACTURER).toUpperCase();
        if (modelName.startsWith(manufacturerName))
            deviceModel = modelName;
        else
            deviceModel = manufacturerName + " " + modelName;
        return deviceModel;
    }

    /**
     * Returns the instance the constructor recorded and only creates one itself when none exists
     * yet.
     */
    public static synchronized MoaApplication getInstance() {
        if (null == instance) {
            instance = new MoaApplication();
        }
        return instance;
    }

    /**
     * Finishes every listed screen, then ends the process with status 0.
     */
    public void exitApp() {
        this.finishAllActivities();
        System.exit(0);
    }

    /**
     * 清楚登录界面
     */
    public void finishLoginActivity() {
        // Finishes the current screen when it is a login screen, then finishes every screen in the
        // list too.
        if (currentActivity instanceof BaseLoginActivity) {
            Activity activity = (BaseLoginActivity) currentActivity;
            activity.finish();
        }

        if (activityStack != null) {
            finishAllActivities();
        }
    }

    /*
     * Getters Below
     */
    public String getLoginAccount() {
        return loginAccount;
    }

    /**
     * The version, system name and device id come from initSession, so they are null until it has
     * run. The language is read from the app_language string resource, so it follows the resource
     * set chosen for the device locale.
     */
    public MOAClientInfo buildClientInfo() {
        MOAClientInfo clientInfo = new MOAClientInfo();
        clientInfo.setDeviceId(getClientDeviceId());
        clientInfo.setApplicationName("ShippingManager");
        clientInfo.setApplicationVersion(getAppVersion());
        clientInfo.setSystemName(getSystemName());
        clientInfo.setSystemVersion(Build.VERSION.RELEASE);
        clientInfo.setModel(getDeviceModel());
        clientInfo.setLanguage(getString(R.string.app_language));
        return clientInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOrgId() {
        return orgId;
    }

    private Context currentActivity;

    public Context getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Sleeps in 1 ms steps while finishAllActivities is running, so the caller gets the list only
     * after that walk ends. The list field itself is returned, so callers that change it change
     * the shared list.
     */
    public List<BaseActivity> getActivityStack() {
        while (finishingAll) {
            try {
                Thread.sleep(1);
            } catch (Exception e) {
            }
        }
        return activityStack;
    }

    private Context appContext;

    public Context getAppContext() {
        return appContext;
    }

    public String getClientDeviceId() {
        return deviceId;
    }

    /**
     * With three listed screens this returns index 1; with fewer than two it returns null.
     */
    public Context getPreviousActivity() {
        Context prev = null;
        int index;
        if (this.activityStack.size() > 1) {
            index = this.activityStack.size() - 2;
            prev = this.activityStack.get(index);
        }
        return prev;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getCurrentUser() {
        return userId;
    }

    public String getUserUuid() {
        return userUuid;
    }

    /**
     * The key this app is known by to the report service: its package name.
     */
    public String getApiKey() {
        return getPackageName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(this);
        // Coordinates from the map SDK use the BD09LL system from here on.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        // The local database's key is set before any screen opens it.
        new AppPreferences().initStorage();
    }

    /**
     * Fills the fields that the getters and buildClientInfo read. The org, user and uuid fields
     * are set only when the stored state says the user is logged in.
     */
    public void initSession() throws SQLException {
        VersionInfo info = new VersionInfo();
        AppPreferences appPreferences = new AppPreferences();
        AccountStatus accountStatus = new AccountStatus();
        appVersion = info.getAppVersion();
        systemName = "ANDROID";
        deviceId = appPreferences.getDeviceId();
        gestureEnabled = appPreferences.getGestureEnabled();
        // Logged in: split the account into org id and user id.
        if (accountStatus.isLoggedIn()) {
            loginAccount = accountStatus.getLoginAccount();
            // The account is split at its first underscore: "A01_u_9" gives org id "A01" and user
            // id "u_9". An account with no underscore makes substring throw.
            int underline = loginAccount.indexOf("_");
            orgId = loginAccount.substring(0, underline);
            userId = loginAccount.substring(underline + 1);
            userUuid = accountStatus.getUserUuid();
            // Picks the login screen configured for this org. AppConfig.loginModes must hold an
            // entry for the org id, because a null entry makes this call throw.
            AppConfig.loginActivity = LoginState.resolveActivityClass(AppConfig.loginModes.get(orgId).getActivityClassName());
        }
    }

    /**
     * A first press, or any press more than 2000 ms after the recorded time, only shows a hint and
     * records the time. A second press inside that window exits, unless an update download is
     * running. In that case it shows a warning and keeps the old time, so a press after the window
     * ends shows the hint again.
     */
    public void handleBackPress() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(currentActivity, getString(R.string.moa_application_click_back_once), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else if (UpdateState.downloading) {
            Toast.makeText(currentActivity, getString(R.string.moa_application_downloading_app), Toast.LENGTH_SHORT).show();
        } else {
            if (currentActivity instanceof BaseLoginActivity) {
                ((BaseLoginActivity) currentActivity).finish();
            } else if (currentActivity instanceof BaseActivity) {
                ((BaseActivity) currentActivity).finish();
            }
            System.exit(0);
        }
    }

    public void setCurrentActivity(Context ctx) {
        currentActivity = ctx;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    public void setLoggingOut(boolean loggingOut) {
        this.loggingOut = loggingOut;
    }

    /**
     * Starts the screen from currentActivity, which must already be set.
     */
    public void startActivityByClass(Class<?> className) {
        currentActivity.startActivity(new Intent(currentActivity, className));
    }

    public void logout(Boolean prompt, String message) throws SQLException {
        // Only the first caller gets past this check; later calls return at once until
        // setLoggingOut(false) is called.
        synchronized (this) {
            if (loggingOut) {
                return;
            } else {
                loggingOut = true;
            }
        }
        // 1.Clear OA Session
        AccountStatus accountStatus = new AccountStatus();
        accountStatus.clearLoginState(null);
        // 2.Return to LoginActivity
        currentActivity.startActivity(new Intent(currentActivity, AppConfig.loginActivity)
                .putExtra(LoginActivity.exceptionFlagExtra, prompt)
                .putExtra(LoginActivity.exceptionPromptExtra, message));
        // 3.Clear Activity Stack.
        finishAllActivities();
    }
}
