/*
 * Shows the to-do tab and a menu of actions for a tapped item. openItem builds the action list
 * from the item and shows the list by name. runAction sends the chosen action to the activity. A
 * claim switches the activity to mode 1 and reloads; every other action marks a first load and
 * starts the matching load.
 */
package com.zaldaza.template.developer.shippingManager.todoCenter;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDo;

import java.util.ArrayList;
import java.util.List;

/**
 * The to-do tab. A tapped item offers what may be done with it: an item without a handler is
 * claimed, any other is dealt with (in deal mode where it may be handled on the phone); it may
 * also be delegated, co-sponsored or circulated as its flags allow.
 */
public class ToDoTab extends TodoTabPage {

    @Override
    protected void load() {
        activity.loadToDo();
    }

    @Override
    protected void openItem(MOAWorkFlowToDo item) {
        // Holds string resource ids; the same list names the dialog rows and maps a tapped row
        // back to its action.
        List<Integer> actions = new ArrayList<>();
        // A null or empty task manager offers claim, anything else deal, always as the first
        // entry.
        actions.add(item.getTaskManager() == null || item.getTaskManager().isEmpty()
                ? R.string.developer_todo_center_claim : R.string.developer_todo_center_deal);
        // Only a flag that is exactly TRUE adds its action; null counts as false.
        if (Boolean.TRUE.equals(item.getDelegateFlag())) actions.add(R.string.developer_todo_center_delegate);
        if (Boolean.TRUE.equals(item.getCosponsorFlag())) actions.add(R.string.developer_todo_center_cosponsor);
        if (Boolean.TRUE.equals(item.getCirculateFlag())) actions.add(R.string.developer_todo_center_circulate);
        String[] names = new String[actions.size()];
        // With a handler and only the delegate flag set, names is [deal, delegate], and tapping
        // row 1 runs delegate.
        for (int i = 0; i < names.length; i++) names[i] = getString(actions.get(i));
        new DialogHelper().createBuilderWithTitle(item.getProcessName())
                .setItems(names, (dialog, which) -> runAction(item, actions.get(which)))
                .show();
    }

    private void runAction(MOAWorkFlowToDo item, int action) {
        // A claim sets the item, mode and reload and returns before setFirstLoad.
        if (action == R.string.developer_todo_center_claim) {
            // The claim is uploaded once the gesture check has passed.
            activity.setWorkFlowToDo(item);
            activity.setMode(1);
            activity.requestReload(true);
            return;
        }
        // Set before every non-claim action.
        activity.setFirstLoad(true);
        if (action == R.string.developer_todo_center_deal) {
            // The second argument is true only when the item's mobile-operate flag is exactly
            // TRUE.
            activity.loadWorkFlowInfo(item, Boolean.TRUE.equals(item.getMobileOperateFlag()));
        } else if (action == R.string.developer_todo_center_delegate) {
            activity.loadDelegate(item);
        } else if (action == R.string.developer_todo_center_cosponsor) {
            activity.loadCosponsor(item);
        } else {
            activity.loadCirculate(item);
        }
    }
}
