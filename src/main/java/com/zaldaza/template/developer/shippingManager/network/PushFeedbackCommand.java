/*
 * Typed client named "PUSH_FEEDBACK" whose methods forward their arguments to
 * callHttpCommandAutomatically and cast the reply.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDoAndInfo;

import java.sql.SQLException;
import java.util.List;

public class PushFeedbackCommand extends BaseHttpCommand {

    @Override
    public String getMenuName() {
        return "PUSH_FEEDBACK";
    }

    public MOAWorkFlowToDoAndInfo GetPushMessageUserMsg(final String catalogName, final Long startPage, final Long pageSize)throws SQLException
    {
        // startPage and pageSize are boxed Longs, so null can be passed through.
        return (MOAWorkFlowToDoAndInfo)this.callHttpCommandAutomatically(catalogName, startPage, pageSize);
    }

    public List<String> GetSystemCodeList()throws SQLException
    {
        // Takes no arguments; the List<String> cast is unchecked.
        return (List<String>)this.callHttpCommandAutomatically();
    }

}
