package com.zaldaza.template.developer.util.common;

import androidx.fragment.app.Fragment;

/**
 * A page of a tabbed screen.
 */
public abstract class DeveloperTabPage extends Fragment {
    /**
     * True once the page has shown its data.
     */
    protected boolean loaded = false;

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows the page's data again, loading it first when it has none.
     */
    public abstract void refresh();

    /**
     * Loads the page's data from the server again.
     */
    public abstract void update();
}
