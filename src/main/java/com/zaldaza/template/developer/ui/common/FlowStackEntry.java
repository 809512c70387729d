package com.zaldaza.template.developer.ui.common;

import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;

/**
 * A parent flow left for one of its sub-flows, with the deal mode it was shown in.
 */
public class FlowStackEntry {
    public MOAWorkFlowInfo workFlowInfo;
    public Boolean dealMode;
}
