/*
 * Shows, as a list of titles, the configured menus whose names appear in the account's application
 * list, and rebuilds the list on every refresh or update. The menus list and the adapter's titles
 * are filled together, so a row's position indexes the matching menu. A tap either opens the menu
 * at once or hands it to MainActivity for the gesture check first.
 */
package com.zaldaza.template.developer.framework.moresystem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaldaza.template.common.application.AccountStatus;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.developer.MainActivity;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;
import com.zaldaza.template.developer.framework.common.WorkFlowOpener;
import com.zaldaza.template.developer.util.common.DeveloperHelper;
import com.zaldaza.template.developer.util.common.DeveloperInitializer;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;

import java.util.ArrayList;
import java.util.List;

/**
 * The systems of the menu configuration that the user's login allows; a tap opens one.
 */
public class MoreSystemFragment extends DeveloperTabPage {
    /**
     * Runs parallel to the adapter's titles: entry i is the menu shown in row i.
     */
    private final List<DeveloperHelper> menus = new ArrayList<>();
    private StringListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new StringListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) -> open(menus.get(position)));
        refresh();
        return listView;
    }

    @Override
    public void refresh() {
        menus.clear();
        List<String> titles = new ArrayList<>();
        try {
            List<String> applications = new AccountStatus().getApplications();
            // Rows follow the iteration order of menuConfigs.values(); a menu is kept only when
            // its name is in the account's applications.
            for (DeveloperHelper menu : DeveloperInitializer.menuConfigs.values()) {
                if (applications.contains(menu.getMenuName())) {
                    menus.add(menu);
                    titles.add(menu.getTitle());
                }
            }
        } catch (Exception e) {
            // On failure both lists keep whatever was added before the exception, still in step,
            // and the adapter still gets those titles.
            new ErrorLogger().log(e);
        }
        adapter.setData(titles);
        loaded = true;
    }

    @Override
    public void update() {
        refresh();
    }

    /**
     * A protected system opens only after the gesture check: the main screen keeps it as its
     * pending action and opens it when the check has passed.
     */
    private void open(DeveloperHelper menu) {
        if (menu.isVerifyEnabled()) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.pendingAction = MainActivity.moreSystemAction;
            // The menu is parked in a static field of MainActivity, so a later protected tap
            // overwrites one that is still pending.
            MainActivity.developerHelper = menu;
            mainActivity.requestReload(true);
        } else {
            new WorkFlowOpener().open(menu);
        }
    }
}
