/*
 * Client-side wrappers for server commands, with one method per operation. Each method passes its
 * arguments unchanged to the inherited BaseHttpCommand helper and casts the returned Object to its
 * declared type. Failures surface either as the declared SQLException from the helper or as a
 * ClassCastException at the cast when the reply has another type.
 */
package com.zaldaza.template.common.network;

import com.tordavik.moa.json.command.MOAClientInfo;
import com.zaldaza.template.developer.appClass.MOAInitializeInput;
import com.zaldaza.template.developer.appClass.MOAInitializeOutput;
import com.zaldaza.template.developer.appClass.MOAPushType;
import com.zaldaza.template.developer.appClass.MOAToDoNumber;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDo;
import com.zaldaza.template.developer.appClass.User;

import java.sql.SQLException;
import java.util.List;

public class CommonCommand extends BaseHttpCommand {

    /**
     * 修改MOA应用的登录密码
     */
    public Boolean changeMOAPassword(String userId, String password) throws SQLException {
        // The Boolean cast also accepts a null reply, which callers unboxing the result would then
        // have to handle.
        return (Boolean) this.callHttpCommandAutomatically(userId, password);
    }

    /**
     * 初始化MOA手机应用
     */
    public MOAInitializeOutput initializeMOA1(MOAInitializeInput initializeInput, MOAClientInfo moaClientInfo) throws SQLException {
        return (MOAInitializeOutput) this.callHttpCommandAutomatically(initializeInput, moaClientInfo);
    }

    /**
     * 登录，用户认证
     *
     * @param acct      用户账号
     * @param pwd_token 密码或者token
     */
    public User login1(String acct, String pwd_token, MOAClientInfo moaClientInfo) throws SQLException {
        return (User) this.callHttpCommandAutomatically(acct, pwd_token, moaClientInfo);
    }

    /**
     * 退出登录
     */
    public void logout() throws SQLException {
        // Returns nothing; the helper's result is discarded, as it is in feedback.
        this.callHttpCommandAutomatically();
    }

    /**
     * 获取待办事项的数量
     */
    public List<MOAToDoNumber> GetMOAToDoNumberList() throws SQLException {
        // The cast to a generic List is unchecked: only the List itself is verified, so elements
        // of another type fail later when they are read as MOAToDoNumber.
        return (List<MOAToDoNumber>) this.callHttpCommandAutomatically();
    }

    /**
     * 消息列表(未读)
     */
    public List<MOAWorkFlowToDo> GetMOAMessageToRead() throws SQLException {
        return (List<MOAWorkFlowToDo>) this.callHttpCommandAutomatically();
    }

    /**
     * 消息列表(已读)
     */
    public List<MOAWorkFlowToDo> GetMOAMessageHasRead(Long page, Long pageSize) throws SQLException {
        return (List<MOAWorkFlowToDo>) this.callHttpCommandAutomatically(page, pageSize);
    }

    /**
     * 意见反馈
     */
    public void feedback(String msg) throws SQLException {
        this.callHttpCommandAutomatically(msg);
    }

    /**
     * 获取客户端配置的推送通道
     */
    public List<MOAPushType> getPushType() throws SQLException {
        return (List<MOAPushType>) this.callHttpCommandAutomatically();
    }

    /**
     * 更新客户端配置的推送通道
     */
    public Boolean setPushType(MOAPushType[] moaPushType) throws SQLException {
        // Uses the separate single-array helper, so the whole MOAPushType array is handed over as
        // one argument.
        return (Boolean) this.callHttpCommandAutomaticallyForSingleArray(moaPushType);
    }

    /**
     * 获取设备绑定随机码
     */
    public String getHardwareBindRandom() throws SQLException {
        return (String) this.callHttpCommandAutomatically();
    }


    /**
     * 硬件绑定
     */
    public String[] bindHardware(String msg) throws SQLException {
        return (String[]) this.callHttpCommandAutomatically(msg);
    }

    public Boolean resetMobileUserPwd(String userId) throws SQLException {
        return (Boolean) this.callHttpCommandAutomatically(userId);
    }

    @Override
    public String getMenuName() {
        // Returns null, so this command supplies no menu name.
        return null;
    }
}
