/*
 * Pairs one MOAWorkFlowToDo with its MOAWorkFlowInfo in a single holder. Both start null and are
 * set separately, and unlike its two parts this class does not implement Serializable.
 */
package com.zaldaza.template.developer.appClass;

/**
 * @Description:待办和详细信息
 */
public class MOAWorkFlowToDoAndInfo
{
	/** 字段：待办 */
	private MOAWorkFlowToDo moaWorkFlowToDo = null;
	
	/** 字段：详细信息 */
	private MOAWorkFlowInfo moaWorkFlowInfo = null;
	
	/** getter */
	public MOAWorkFlowInfo getMoaWorkFlowInfo()
	{
		return moaWorkFlowInfo;
	}
	
	/** getter */
	public MOAWorkFlowToDo getMoaWorkFlowToDo()
	{
		return moaWorkFlowToDo;
	}
	
	/** setter */
	public void setMoaWorkFlowInfo(MOAWorkFlowInfo moaWorkFlowInfo)
	{
		this.moaWorkFlowInfo = moaWorkFlowInfo;
	}
	
	/** setter */
	public void setMoaWorkFlowToDo(MOAWorkFlowToDo moaWorkFlowToDo)
	{
		this.moaWorkFlowToDo = moaWorkFlowToDo;
	}
}
