package com.zaldaza.template.developer.util;

import android.text.TextWatcher;

/**
 * A text watcher that only acts once the text has changed.
 */
public abstract class AfterTextChanged implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
