/*
 * The settings tab. Entries fixes the rows and their order, and a row's position picks its entry
 * on a tap. refresh rebuilds the rows and adds a state line only to the gesture and biometric
 * entries. A tap opens a mapped screen or runs an action: gesture and biometric changes go through
 * the main activity's gesture check, push channels are loaded, chosen and sent on background
 * tasks, and logout and exit end the session.
 */
package com.zaldaza.template.developer.shippingManager.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.GestureSetActivity;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.common.network.CommonCommand;
import com.zaldaza.template.developer.MainActivity;
import com.zaldaza.template.developer.appClass.MOAPushType;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings entries: most open a settings screen; the gesture and biometric ones show their
 * state.
 */
public class SettingFragment extends DeveloperTabPage {
    /**
     * The order here is both the display order and the index used on a tap, so entries must be
     * reordered only in this array.
     */
    private static final int[] Entries = {R.string.setting_change_password, R.string.setting_feedback,
            R.string.setting_hardware_bind, R.string.setting_share_erweima, R.string.setting_about,
            R.string.setting_vessels, R.string.setting_gesture, R.string.setting_biometric,
            R.string.setting_push_type, R.string.setting_logout, R.string.setting_exit};

    /**
     * The entries that open a settings screen.
     */
    private static final Map<Integer, Class<?>> Screens = new HashMap<>();

    static {
        Screens.put(R.string.setting_change_password, ChangePasswordActivity.class);
        Screens.put(R.string.setting_feedback, FeedbackActivity.class);
        Screens.put(R.string.setting_hardware_bind, HardwareBindActivity.class);
        Screens.put(R.string.setting_share_erweima, ShareErweimaActivity.class);
        Screens.put(R.string.setting_about, AboutSystemActivity.class);
        Screens.put(R.string.setting_vessels, VesselShowActivity.class);
    }

    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "state"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        // refresh builds rows in Entries order, so the tapped position is the entry's index.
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
            // Only these two rows get a "state" value. SimpleAdapter shows an empty second line
            // for the rest.
            if (entry == R.string.setting_gesture) {
                row.put("state", getString(preferences.getGestureEnabled() ? R.string.setting_state_set : R.string.setting_state_not_set));
            } else if (entry == R.string.setting_biometric) {
                row.put("state", getString(preferences.isBiometricEnabled() ? R.string.setting_state_on : R.string.setting_state_off));
            }
            rows.add(row);
        }
        adapter.notifyDataSetChanged();
        // Marks the tab as filled; the rows are built synchronously here.
        loaded = true;
    }

    @Override
    public void update() {
        refresh();
    }

    private void onEntryClick(int entry) {
        // Mapped screens are checked first. The remaining entries fall through to their own
        // actions, and an unmatched entry does nothing.
        Class<?> screen = Screens.get(entry);
        if (screen != null) {
            startActivity(new Intent(getActivity(), screen));
        } else if (entry == R.string.setting_gesture) {
            chooseGestureAction();
        } else if (entry == R.string.setting_biometric) {
            switchBiometric();
        } else if (entry == R.string.setting_push_type) {
            loadPushTypes();
        } else if (entry == R.string.setting_logout) {
            logout();
        } else if (entry == R.string.setting_exit) {
            MoaApplication.getInstance().exitApp();
        }
    }

    /**
     * Without a gesture one is set; a set gesture is changed, or cleared after the gesture check.
     */
    private void chooseGestureAction() {
        // Without a gesture there is nothing to change or clear, so the set screen opens directly.
        if (!new AppPreferences().getGestureEnabled()) {
            startActivity(new Intent(getActivity(), GestureSetActivity.class));
            return;
        }
        String[] actions = {getString(R.string.setting_gesture_change), getString(R.string.setting_gesture_clear)};
        new DialogHelper().createBuilder(R.string.setting_gesture)
                .setItems(actions, (dialog, which) -> {
                    if (which == 0) {
                        startActivity(new Intent(getActivity(), GestureSetActivity.class));
                    } else {
                        // Clearing needs the gesture check first.
                        verifyThen(MainActivity.clearGestureAction);
                    }
                })
                .show();
    }

    /**
     * Switching the biometric check off goes through the gesture check and the main screen's
     * confirmation; switching it on takes effect at once.
     */
    private void switchBiometric() {
        AppPreferences preferences = new AppPreferences();
        if (preferences.isBiometricEnabled()) {
            verifyThen(MainActivity.closeBiometricAction);
        } else {
            // Turning it on needs no check. refresh updates the state line at once.
            preferences.setBiometricEnabled(true);
            refresh();
        }
    }

    /**
     * The main screen runs the action once the gesture check has passed.
     */
    private void verifyThen(String action) {
        // The cast requires the host activity to be MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        // The action is stored before the reload is requested, so the main activity has the action
        // when the check passes.
        mainActivity.pendingAction = action;
        mainActivity.requestReload(true);
    }

    private void loadPushTypes() {
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_update_data);
        // A null result, such as a failed request, shows no dialog.
        task.execute(work -> new CommonCommand().getPushType(), (types, work) -> {
            if (types != null) {
                choosePushTypes(types);
            }
        }, null);
    }

    /**
     * The push channels as choices; confirming sends the chosen ones.
     */
    private void choosePushTypes(List<MOAPushType> types) {
        String[] names = new String[types.size()];
        boolean[] chosen = new boolean[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getTypeName();
            // A null choice counts as not chosen.
            chosen[i] = Boolean.TRUE.equals(types.get(i).getIsChoosed());
        }
        new DialogHelper().createBuilder(R.string.setting_push_type)
                .setMultiChoiceItems(names, chosen, (dialog, which, checked) -> types.get(which).setIsChoosed(checked))
                .setPositiveButton(R.string.common_promt_confirm, (dialog, which) -> savePushTypes(types))
                .setNegativeButton(R.string.common_promt_cancel, null)
                .show();
    }

    private void savePushTypes(List<MOAPushType> types) {
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_uploading_data);
        // The whole list is sent, chosen and unchosen channels alike.
        task.execute(work -> new CommonCommand().setPushType(types.toArray(new MOAPushType[0])), (saved, work) -> {
            // A null or false result counts as failure. Its alert is skipped while
            // LoginState.suppressAlerts is set.
            if (Boolean.TRUE.equals(saved)) {
                new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_upload_success);
            } else if (!LoginState.suppressAlerts) {
                new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_data_error);
            }
        }, null);
    }

    /**
     * Ends the session at the service, then returns to the login screen.
     */
    private void logout() {
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_in_progress);
        task.execute(work -> {
            // The service call's result is discarded.
            new CommonCommand().logout();
            return null;
        }, (result, work) -> {
            try {
                // The local logout runs in the callback after the task. An exception is logged and
                // not shown.
                MoaApplication.getInstance().logout(false, "");
            } catch (Exception e) {
                new ErrorLogger().log(e);
            }
        }, null);
    }
}
