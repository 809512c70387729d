/*
 * Defines the two results the gesture pad reports to the screen that hosts it.
 */
package com.zaldaza.template.common.login.gesture;

/**
 * What the gesture pad tells its screen.
 */
public class Listener {

    /**
     * Manager calls exactly one of these per finished stroke.
     */
    public interface Callback {
        /**
         * A pattern other than the saved one was drawn: its dots, "1" to "9" in the order touched.
         */
        void onPatternDrawn(String pattern);

        /**
         * The saved pattern was drawn.
         */
        void onPatternComplete();
    }
}
