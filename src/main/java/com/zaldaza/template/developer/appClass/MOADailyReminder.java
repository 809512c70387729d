/*
 * A daily reminder (time, text, mail, account) that converts to and from a list of MOAWorkFlowData
 * rows. The rows are matched by the CHS_ label strings, which serve both as row keys and as the
 * labels shown. The to-list method builds four rows ordered 1 to 4, editable or read-only
 * depending on the operate flag. The two from-list methods fill a new object or the given one from
 * matching rows, join the date and time rows into one parsed value, stamp the login account, and
 * return null if the text is empty or any step throws.
 */
package com.zaldaza.template.developer.appClass;

import com.zaldaza.template.common.application.DateConverter;
import com.zaldaza.template.common.application.MoaApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MOADailyReminder implements Serializable {
    /**
     * Rows are matched back to fields by exact equality with these strings, so a changed label
     * must change on both sides.
     */
    public static String CHS_RremindYMD = "提醒年月日(必填)";
    public static String CHS_RremindHMS = "提醒小时分钟(必填)";
    public static String CHS_RemindText = "提醒内容(必填)";
    public static String CHS_RemindMail = "提醒邮箱(选填，如不对，请修改)";

    private String remindId = "";
    private String accountValue = "";
    private Date remindTime = new Date();
    private String remindText = "";
    private String remindMail = "";
    private String remindPhone = "";

    /**
     * The only rule enforced is non-empty remindText. A null text throws here instead, and both
     * callers catch that and return null.
     */
    private static Boolean CheckMOADailyReminderData(MOADailyReminder aTask) {
        if (aTask.getRemindText().length() == 0) return false;
        return true;
    }

    // 把提醒转换成 MOAWorkFlowData 列表
    public static List<MOAWorkFlowData> MOADailyReminderToMOAWorkFlowDataList(MOADailyReminder taskItem, String operateFlag) {
        DateConverter dateConverter = new DateConverter();
        // Only the exact strings OPERATE_FLAG_ADD or OPERATE_FLAG_UPDATE set flag to 1. Null or
        // any other value gives view mode, where all four rows get type 14.
        int flag = 0;
        // 0 表示查看
        // 1 表示可编辑
        if (("OPERATE_FLAG_ADD".equals(operateFlag))
                || ("OPERATE_FLAG_UPDATE".equals(operateFlag))
        ) {
            flag = 1;
        }
        List<MOAWorkFlowData> lst = new ArrayList<MOAWorkFlowData>();
        {
            MOAWorkFlowData data = new MOAWorkFlowData();
            data.setKeyString(CHS_RremindYMD);
            // The time is split across two rows: the date part here, and the hour and minute part
            // from formatTime in the next row.
            data.setValueString(dateConverter.formatDate(taskItem.getRemindTime()));
            if (flag != 0) {
                data.setDataType(11);
            } else {
                data.setDataType(14);
            }
            data.setOrderNumber(1);
            lst.add(data);
        }
        {
            MOAWorkFlowData data = new MOAWorkFlowData();
            data.setKeyString(CHS_RremindHMS);
            data.setValueString(dateConverter.formatTime(taskItem.getRemindTime()));
            if (flag != 0) {
                data.setDataType(12);
            } else {
                data.setDataType(14);
            }
            data.setOrderNumber(2);
            lst.add(data);
        }
        {
            MOAWorkFlowData data = new MOAWorkFlowData();
            data.setKeyString(CHS_RemindText);
            data.setValueString(taskItem.getRemindText());
            if (flag != 0) {
                // The text and mail rows share the same editable type, 13.
                data.setDataType(13);
            } else {
                data.setDataType(14);
            }
            data.setOrderNumber(3);
            lst.add(data);
        }
        {
            MOAWorkFlowData data = new MOAWorkFlowData();
            data.setKeyString(CHS_RemindMail);
            data.setValueString(taskItem.getRemindMail());
            if (flag != 0) {
                data.setDataType(13);
            } else {
                data.setDataType(14);
            }
            data.setOrderNumber(4);
            lst.add(data);
        }
        return lst;
    }

    // 把 MOAWorkFlowData 列表转换成新的提醒
    public static MOADailyReminder MOAWorkFlowDataListToMOADailyReminderForAddNew(List<MOAWorkFlowData> lst) {
        // Example: a date row with value d followed by a time row with value t sets mainDate to d,
        // then to "d t", which is then parsed. The time row must come after the date row, or
        // mainDate lacks the date part. With no time row, remindTime keeps the default new Date()
        // from construction.
        MOADailyReminder retValue = new MOADailyReminder();
        try {
            String mainDate = "";
            for (MOAWorkFlowData item : lst) {
                if (CHS_RremindYMD.equals(item.getKeyString())) {
                    mainDate = item.getValueString().trim();
                } else if (CHS_RremindHMS.equals(item.getKeyString())) {
                    mainDate = mainDate + " " + item.getValueString().trim();
                    retValue.setRemindTime(new DateConverter().parseDateTime(mainDate));
                } else if (CHS_RemindText.equals(item.getKeyString())) {
                    retValue.setRemindText(item.getValueString().trim());
                } else if (CHS_RemindMail.equals(item.getKeyString())) {
                    retValue.setRemindMail(item.getValueString().trim());
                }
            }
            retValue.setAccountValue(MoaApplication.getInstance().getLoginAccount());
            // Returns null when the trimmed text is empty.
            if (!CheckMOADailyReminderData(retValue)) return null;
        } catch (Exception ex) {
            return null;
        }
        return retValue;
    }

    public static MOADailyReminder MOAWorkFlowDataListToMOADailyReminderForUpdate(List<MOAWorkFlowData> lst, MOADailyReminder taskItem) {
        // Modifies the passed taskItem in place. If a later row fails, null is returned, but
        // fields set before the failure stay changed on taskItem.
        MOADailyReminder retValue = taskItem;
        try {
            String mainDate = "";
            for (MOAWorkFlowData item : lst) {
                if (CHS_RremindYMD.equals(item.getKeyString())) {
                    mainDate = item.getValueString().trim();
                } else if (CHS_RremindHMS.equals(item.getKeyString())) {
                    mainDate = mainDate + " " + item.getValueString().trim();
                    retValue.setRemindTime(new DateConverter().parseDateTime(mainDate));
                } else if (CHS_RemindText.equals(item.getKeyString())) {
                    retValue.setRemindText(item.getValueString().trim());
                } else if (CHS_RemindMail.equals(item.getKeyString())) {
                    retValue.setRemindMail(item.getValueString().trim());
                }
            }
            retValue.setAccountValue(MoaApplication.getInstance().getLoginAccount());
            if (!CheckMOADailyReminderData(retValue)) return null;
        } catch (Exception ex) {
            return null;
        }
        return retValue;
    }

    public String getAccountValue() {
        return accountValue;
    }

    public String getRemindId() {
        return remindId;
    }

    public String getRemindMail() {
        return remindMail;
    }

    public String getRemindPhone() {
        return remindPhone;
    }

    public String getRemindText() {
        return remindText;
    }

    public Date getRemindTime() {
        return remindTime;
    }

    public void setAccountValue(String accountValue) {
        this.accountValue = accountValue;
    }

    public void setRemindId(String remindId) {
        this.remindId = remindId;
    }

    public void setRemindMail(String remindMail) {
        this.remindMail = remindMail;
    }

    public void setRemindPhone(String remindPhone) {
        this.remindPhone = remindPhone;
    }

    public void setRemindText(String remindText) {
        this.remindText = remindText;
    }

    public void setRemindTime(Date remindTime) {
        this.remindTime = remindTime;
    }
}
