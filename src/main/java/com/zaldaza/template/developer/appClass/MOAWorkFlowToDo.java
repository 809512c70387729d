/*
 * Carries one pending workflow task: task and process identifiers, keys and names, a creation time
 * as text, five permission flags and extra parameters. It only stores and returns what its setters
 * receive. Nothing is parsed, checked or given a default, so every field stays null until its
 * setter runs.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;

/**
 * @Description:工作流待办
 */
public class MOAWorkFlowToDo implements Serializable
{
	/** 流程类型 */
	private String type;
	
	/** 任务标识 */
	private String taskId;
	
	/** 任务键 */
	private String taskKey;
	
	/** 任务名称 */
	private String taskName;
	
	/** 任务责任人标识 */
	private String taskManager;
	
	/** 所属流程标识 */
	private String processId;
	
	/** 所属流程键 */
	private String processKey;
	
	/** 所属流程名称 */
	private String processName;
	
	/** 流程定义名称 */
	private String processDefinitionName;
	
	/** 创建时间 */
	private String createTime;
	
	/** 是否可以在移动端操作 */
	private Boolean mobileOperateFlag;
	
	/** 是否可以加签 */
	private Boolean sighFlag;
	
	/** 是否可以委托 */
	private Boolean delegateFlag;
	
	/** 是否可以协办 */
	private Boolean cosponsorFlag;
	
	/** 是否可以传阅 */
	private Boolean circulateFlag;
	
	/** 其它参数 */
	private String[] params;
	
	/** getter */
	public Boolean getCirculateFlag()
	{
		return circulateFlag;
	}
	
	/** getter */
	public Boolean getCosponsorFlag()
	{
		return cosponsorFlag;
	}
	
	/** getter */
	public String getCreateTime()
	{
		// Plain text; no format is enforced and it is never parsed here.
		return createTime;
	}
	
	/** getter */
	public Boolean getDelegateFlag()
	{
		return delegateFlag;
	}
	
	/** getter */
	public Boolean getMobileOperateFlag()
	{
		// This is a Boolean wrapper, so it is null when never set, and using it directly as a
		// condition then unboxes it and throws NullPointerException. The other four flags behave
		// the same way.
		return mobileOperateFlag;
	}
	
	/** getter */
	public String[] getParams()
	{
		// Returns the array held in the field, not a copy, so writes to it change this object;
		// setParams keeps the caller's array the same way.
		return params;
	}
	
	/** getter */
	public String getProcessDefinitionName()
	{
		return processDefinitionName;
	}
	
	/** getter */
	public String getProcessId()
	{
		return processId;
	}
	
	/** getter */
	public String getProcessKey()
	{
		return processKey;
	}
	
	/** getter */
	public String getProcessName()
	{
		return processName;
	}
	
	/** getter */
	public Boolean getSighFlag()
	{
		return sighFlag;
	}
	
	/** getter */
	public String getTaskId()
	{
		return taskId;
	}
	
	/** getter */
	public String getTaskKey()
	{
		return taskKey;
	}
	
	/** getter */
	public String getTaskManager()
	{
		return taskManager;
	}
	
	/** getter */
	public String getTaskName()
	{
		return taskName;
	}
	
	/** getter */
	public String getType()
	{
		// Free text; unlike MOAVCard's type field, no constants are defined for its values.
		return type;
	}
	
	/** setter */
	public void setCirculateFlag(Boolean circulateFlag)
	{
		this.circulateFlag = circulateFlag;
	}
	
	/** setter */
	public void setCosponsorFlag(Boolean cosponsorFlag)
	{
		this.cosponsorFlag = cosponsorFlag;
	}
	
	/** setter */
	public void setCreateTime(String createTime)
	{
		this.createTime = createTime;
	}
	
	/** setter */
	public void setDelegateFlag(Boolean delegateFlag)
	{
		this.delegateFlag = delegateFlag;
	}
	
	/** setter */
	public void setMobileOperateFlag(Boolean mobileOperateFlag)
	{
		this.mobileOperateFlag = mobileOperateFlag;
	}
	
	/** setter */
	public void setParams(String[] params)
	{
		this.params = params;
	}
	
	/** setter */
	public void setProcessDefinitionName(String processDefinitionName)
	{
		this.processDefinitionName = processDefinitionName;
	}
	
	/** setter */
	public void setProcessId(String processId)
	{
		this.processId = processId;
	}
	
	/** setter */
	public void setProcessKey(String processKey)
	{
		this.processKey = processKey;
	}
	
	/** setter */
	public void setProcessName(String processName)
	{
		this.processName = processName;
	}
	
	/** setter */
	public void setSighFlag(Boolean sighFlag)
	{
		this.sighFlag = sighFlag;
	}
	
	/** setter */
	public void setTaskId(String taskId)
	{
		this.taskId = taskId;
	}
	
	/** setter */
	public void setTaskKey(String taskKey)
	{
		this.taskKey = taskKey;
	}
	
	/** setter */
	public void setTaskManager(String taskManager)
	{
		this.taskManager = taskManager;
	}
	
	/** setter */
	public void setTaskName(String taskName)
	{
		this.taskName = taskName;
	}
	
	/** setter */
	public void setType(String type)
	{
		this.type = type;
	}
}
