/*
 * Bundles two String-keyed maps, one of UserInput and one of Vslarch, with the inherited
 * MOAVersion state; both maps start null.
 */
package com.zaldaza.template.developer.appClass.ZSJT_CALCULATION;

import com.zaldaza.template.developer.appClass.BMS_SERVICE.Vslarch;
import com.zaldaza.template.developer.appClass.MOAVersion;

import java.util.Map;

public class InitOutput extends MOAVersion {
    Map<String, UserInput> userInputMap;
    Map<String, Vslarch> vslarchMap;

    public Map<String, UserInput> getUserInputMap() {
        return userInputMap;
    }

    public Map<String, Vslarch> getVslarchMap() {
        return vslarchMap;
    }

    /**
     * Stores the given map reference, so later changes the caller makes to that map show through
     * the getter.
     */
    public void setUserInputMap(Map<String, UserInput> userInputMap) {
        this.userInputMap = userInputMap;
    }

    public void setVslarchMap(Map<String, Vslarch> vslarchMap) {
        this.vslarchMap = vslarchMap;
    }
}
