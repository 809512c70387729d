/*
 * Forgets the parked workflow form by writing null to its settings key.
 */
package com.zaldaza.template.common.application;

import android.content.Context;

/**
 * The workflow form handed from one screen to the next: it is parked as JSON in the app settings
 * ("shipping_manager" / "temp_intent_param") instead of travelling in the intent.
 */
public class FlowStateHolder {
    private static final String File = "shipping_manager";
    private static final String Key = "temp_intent_param";

    /**
     * Forgets a parked form.
     */
    public void reset() {
        // Writing null through apply removes the key, so the next read gets its default.
        AppSettings.getInstance().putString(MoaApplication.getInstance(), File, Context.MODE_PRIVATE, Key, null);
    }
}
