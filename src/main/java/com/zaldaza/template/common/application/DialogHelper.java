/*
 * Builds AlertDialogs on the activity MoaApplication reports as current, each with a title. The
 * show methods add a message and one button that closes the dialog.
 */
package com.zaldaza.template.common.application;

import android.app.AlertDialog;
import android.content.Context;

import com.tordavik.moa.shippingmanager.R;

/**
 * Alert dialogs on the current activity (MoaApplication keeps it), so no Context is passed in.
 */
public class DialogHelper {
    private Context getContext() {
        // Read on every call, so each dialog goes to whichever activity is current at that moment.
        return MoaApplication.getInstance().getCurrentActivity();
    }

    public AlertDialog.Builder createBuilder(int titleRes) {
        return new AlertDialog.Builder(getContext()).setTitle(titleRes);
    }

    public AlertDialog.Builder createBuilderWithTitle(String title) {
        return new AlertDialog.Builder(getContext()).setTitle(title);
    }

    public void showAlert(int titleRes, int messageRes) {
        // A null listener makes the button just close the dialog.
        createBuilder(titleRes).setMessage(messageRes).setPositiveButton(R.string.common_promt_known, null).show();
    }

    public void showMessage(String title, String message) {
        createBuilderWithTitle(title).setMessage(message).setPositiveButton(R.string.common_promt_known, null).show();
    }
}
