/*
 * Wraps the private moa_preferences file for device settings, and reads a separate gesture file
 * through AppSettings. The id from getDeviceId serves as the database key (initStorage) and as the
 * first key part, so it must not change once written. The company lookup prefers the stored
 * company code, falls back to the application's org id, and then maps through AppConfig to the
 * service address. The launch helpers start intents from the current activity when there is one,
 * else from the application context.
 */
package com.zaldaza.template.common.application;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zaldaza.template.common.database.OrmLiteDatabaseHelper;
import com.zaldaza.template.developer.config.AppConfig;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Device settings and the small actions that leave the app (dial, mail, browse).
 */
public class AppPreferences {
    private static final String File = "moa_preferences";
    private static final String Key_DeviceId = "device_id";
    private static final String Key_CompanyCode = "company_code";
    private static final String Key_Biometric = "biometric_enabled";
    private static final String Key_HardwareBound = "hardware_bound";
    static final String GestureFile = "gesture_password_temp";
    static final String GestureKey = "gesture_password_item";

    /**
     * Taken when the object is built, so MoaApplication must already exist.
     */
    private final Context context = MoaApplication.getInstance();

    private SharedPreferences preferences() {
        return context.getSharedPreferences(File, Context.MODE_PRIVATE);
    }

    /**
     * A random id made on first use and kept.
     */
    public String getDeviceId() {
        // The first call writes a random UUID and later calls read it back, so every caller sees
        // the same id.
        String deviceId = preferences().getString(Key_DeviceId, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the next read already sees the value.
            preferences().edit().putString(Key_DeviceId, deviceId).apply();
        }
        return deviceId;
    }

    /**
     * The database key comes from this device, so it is set before any screen opens the database.
     */
    public void initStorage() {
        // Set only when empty, so a key already in place is kept.
        if (OrmLiteDatabaseHelper.DBPassword == null) {
            OrmLiteDatabaseHelper.DBPassword = getDeviceId();
        }
    }

    public void initDefaults() {
        // contains tells an unset flag from one stored as false, so a user's choice is never
        // overwritten.
        if (!preferences().contains(Key_Biometric)) {
            preferences().edit().putBoolean(Key_Biometric, false).apply();
        }
    }

    public void initSession() throws SQLException {
        MoaApplication.getInstance().initSession();
    }

    private String getGesturePassword() {
        return AppSettings.getInstance().getString(context, GestureFile, Context.MODE_PRIVATE, GestureKey, "");
    }

    public void setGesturePassword(String password) {
        AppSettings.getInstance().putString(context, GestureFile, Context.MODE_PRIVATE, GestureKey, password);
    }

    public Boolean getGestureEnabled() {
        // Any non-empty stored gesture counts as set.
        return getGesturePassword().length() > 0;
    }

    /**
     * The app keeps one lock: without the biometric check a gesture must be set.
     */
    public boolean isGestureSetRequired() {
        // Example: biometric off and no gesture gives true; either one set gives false.
        return !isBiometricEnabled() && !getGestureEnabled();
    }

    public boolean isBiometricEnabled() {
        return preferences().getBoolean(Key_Biometric, false);
    }

    public void setBiometricEnabled(Boolean enabled) {
        preferences().edit().putBoolean(Key_Biometric, enabled).apply();
    }

    public boolean isHardwareBound() {
        return preferences().getBoolean(Key_HardwareBound, false);
    }

    public void setHardwareBound(boolean bound) {
        preferences().edit().putBoolean(Key_HardwareBound, bound).apply();
    }

    /**
     * The device's bind key is this device's id joined with the account it is bound to.
     */
    public String getFirstKeyPart() {
        return getDeviceId();
    }

    public String getSecondKeyPart() {
        return MoaApplication.getInstance().getLoginAccount();
    }

    /**
     * The company chosen on the login screen; its service is the one the commands go to.
     */
    public void setCompanyCode(String companyCode) {
        preferences().edit().putString(Key_CompanyCode, companyCode).apply();
    }

    private AppConfig.Company getCompany() {
        String code = preferences().getString(Key_CompanyCode, null);
        // Without a stored code, the org id serves as the lookup key.
        if (code == null) code = MoaApplication.getInstance().getOrgId();
        return AppConfig.companiesByOrgId.get(code);
    }

    public String getServiceUrl() {
        return getCompany().getServiceUrl();
    }

    public String getServicePath() {
        return getCompany().getServicePath();
    }

    public String getLoginMode(String companyName) {
        // Goes from company name to code to company; an unknown name at either step gives null.
        AppConfig.Company company = AppConfig.companiesByOrgId.get(AppConfig.companyCodes.get(companyName));
        return company == null ? null : company.getLoginMode();
    }

    public void dialTelephone(String number) {
        // ACTION_DIAL only fills in the number; the user places the call.
        startOutside(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public void dialMobile(String number) {
        // Mobile and landline numbers open the same dialer.
        dialTelephone(number);
    }

    public void sendEmail(String address) {
        startOutside(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }

    public void openUrl(String url) {
        startOutside(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void startOutside(Intent intent) {
        Context current = MoaApplication.getInstance().getCurrentActivity();
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (current == null) {
            current = context;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        current.startActivity(intent);
    }
}
