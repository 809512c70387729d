package com.zaldaza.template.developer.shippingManager.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.network.CommonCommand;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings entries; the gesture and biometric ones show their state.
 */
public class SettingFragment extends DeveloperTabPage {
    private static final int[] Entries = {R.string.setting_change_password, R.string.setting_feedback,
            R.string.setting_hardware_bind, R.string.setting_share_erweima, R.string.setting_about,
            R.string.setting_vessels, R.string.setting_gesture, R.string.setting_biometric,
            R.string.setting_push_type, R.string.setting_logout, R.string.setting_exit};

    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "state"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) -> onEntryClick(Entries[position]));
        refresh();
        return listView;
    }

    @Override
    public void refresh() {
        AppPreferences preferences = new AppPreferences();
        rows.clear();
        for (int entry : Entries) {
            Map<String, String> row = new HashMap<>();
            row.put("title", getString(entry));
            if (entry == R.string.setting_gesture) {
                row.put("state", getString(preferences.getGestureEnabled() ? R.string.setting_state_set : R.string.setting_state_not_set));
            } else if (entry == R.string.setting_biometric) {
                row.put("state", getString(preferences.isBiometricEnabled() ? R.string.setting_state_on : R.string.setting_state_off));
            }
            rows.add(row);
        }
        adapter.notifyDataSetChanged();
        loaded = true;
    }

    @Override
    public void update() {
        refresh();
    }

    private void onEntryClick(int entry) {
        if (entry == R.string.setting_logout) {
            logout();
        } else if (entry == R.string.setting_exit) {
            MoaApplication.getInstance().exitApp();
        }
    }

    /**
     * Ends the session at the service, then returns to the login screen.
     */
    private void logout() {
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_in_progress);
        task.execute(work -> {
            new CommonCommand().logout();
            return null;
        }, (result, work) -> {
            try {
                MoaApplication.getInstance().logout(false, "");
            } catch (Exception e) {
                new ErrorLogger().log(e);
            }
        }, null);
    }
}
