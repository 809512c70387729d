/*
 * Loads the whole to-read list through the activity.
 */
package com.zaldaza.template.developer.shippingManager.todoCenter;

/**
 * The to-read tab that loads its whole list at once.
 */
public class ToReadTab extends TodoTabPage {

    @Override
    protected void load() {
        activity.loadToRead();
    }
}
