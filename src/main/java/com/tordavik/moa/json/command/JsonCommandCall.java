/*
 * Holds one command request parsed from JSON by JsonCommandCommon. The Gson instance there sets no
 * naming policy, so JSON keys must match the field names caller, command, menuName and paramJson,
 * with paramJson being an array of strings.
 */
package com.tordavik.moa.json.command;

public class JsonCommandCall {
    private String caller; //调用者Id
    private String command; //要执行的命令
    private String menuName; //菜单名称
    private String[] paramJson; //命令需要的传入参数json，调用者自行定义传入参数，系统根据调用者序列号来匹配

    public String getCaller() {
        return caller;
    }

    public String getCommand() {
        return command;
    }

    public String getMenuName() {
        return menuName;
    }

    public String[] getParamJson() {
        return paramJson;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setParamJson(String[] paramJson) {
        this.paramJson = paramJson;
    }
}
