/*
 * Loads the login companies and a few switches from a JSON asset into static fields, once when the
 * class is first used and again on each refresh call. refresh parses the whole file with Gson. In
 * one pass over the companies it then builds the name array, the search-key array and the two
 * lookup maps, and assigns each map only when it is complete. Any failure, including a missing
 * file or a missing companies list, is logged, and the maps keep their previous contents.
 * getServerHost reads a stored preference, not the asset.
 */
package com.zaldaza.template.developer.config;

import android.net.Uri;

import com.google.gson.Gson;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.LoginState;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The companies that can log in, read from the settings file assets/config/app_config.json.
 */
public final class AppConfig {
    private static final String SettingsFile = "config/app_config.json";

    public static boolean showTechSupport;
    /**
     * 1: the company is picked from a dialog; 2: typed with autocomplete; other: one fixed company.
     */
    public static int companyInputMode;
    /**
     * Parallel to companySearchKeys: index i of both belongs to the i-th company in the file.
     */
    public static String[] companyNames;
    public static String[] companySearchKeys;
    /**
     * Company name to company code (the org id).
     */
    public static Map<String, String> companyCodes;
    /**
     * Org id to company.
     */
    public static Map<String, Company> companiesByOrgId;
    /**
     * Org id to company; its login screen class picks the login screen.
     */
    public static Map<String, Company> loginModes;
    /**
     * The screen that logs in; the organisation's own once someone has logged in.
     */
    public static Class<?> loginActivity;

    static {
        // Runs on first use of the class, so the fields are filled before any static read.
        refresh();
    }

    private AppConfig() {
    }

    /**
     * Reads the settings file again.
     */
    public static void refresh() {
        // try-with-resources closes the reader whether parsing succeeds or fails.
        try (Reader reader = new InputStreamReader(MoaApplication.getInstance().getAssets().open(SettingsFile), StandardCharsets.UTF_8)) {
            Settings settings = new Gson().fromJson(reader, Settings.class);
            showTechSupport = settings.showTechSupport;
            companyInputMode = settings.companyInputMode;
            // If the file has no companies list, size() throws and the catch below logs it.
            int count = settings.companies.size();
            companyNames = new String[count];
            companySearchKeys = new String[count];
            Map<String, String> codes = new HashMap<>();
            // LinkedHashMap keeps the file's order; a code listed twice keeps the later company
            // but the first position.
            Map<String, Company> byOrgId = new LinkedHashMap<>();
            for (int i = 0; i < count; i++) {
                Company company = settings.companies.get(i);
                companyNames[i] = company.companyName;
                companySearchKeys[i] = company.searchKey;
                // If a name is listed twice, it maps to the later company's code.
                codes.put(company.companyName, company.companyCode);
                byOrgId.put(company.companyCode, company);
            }
            companyCodes = codes;
            companiesByOrgId = byOrgId;
            // Both fields refer to the same map object.
            loginModes = byOrgId;
            // A screen that is already set, by an earlier refresh or elsewhere, is kept.
            if (loginActivity == null) {
                loginActivity = LoginState.resolveActivityClass(settings.loginActivity);
            }
        } catch (Exception e) {
            new ErrorLogger().log(e);
        }
    }

    /**
     * Host of the service the app talks to.
     */
    public static String getServerHost() {
        // Returns only the host part of the stored service URL, or null if it has none.
        return Uri.parse(new AppPreferences().getServiceUrl()).getHost();
    }

    /**
     * The shape of the JSON file, filled by Gson by field name; fields missing from the file keep
     * Java defaults (false, 0, null).
     */
    private static class Settings {
        boolean showTechSupport;
        int companyInputMode;
        String loginActivity;
        List<Company> companies;
    }

    /**
     * Gson fills the private fields from the file's company objects, and callers get only getters.
     */
    public static class Company {
        private String companyName;
        private String companyCode;
        private String searchKey;
        private String loginMode;
        private String activityClassName;
        private String serviceUrl;
        private String servicePath;

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public String getLoginMode() {
            return loginMode;
        }

        public String getActivityClassName() {
            return activityClassName;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public String getServicePath() {
            return servicePath;
        }
    }
}
