package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDoAndInfo;

import java.sql.SQLException;
import java.util.List;

/**
 * Calls sent under "PUSH_FEEDBACK". GetSystemCodeList sends no arguments. Its List cast is
 * unchecked.
 */
public class PushFeedbackCommand extends BaseHttpCommand {

    @Override
    public String getMenuName() {
        return "PUSH_FEEDBACK";
    }

    public MOAWorkFlowToDoAndInfo GetPushMessageUserMsg(final String param1, final Long param2, final Long param3)throws SQLException
    {
        return (MOAWorkFlowToDoAndInfo)this.callHttpCommandAutomatically(param1, param2, param3);
    }

    public List<String> GetSystemCodeList()throws SQLException
    {
        return (List<String>)this.callHttpCommandAutomatically();
    }

}
