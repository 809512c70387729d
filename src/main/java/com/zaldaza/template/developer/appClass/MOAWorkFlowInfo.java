/*
 * Groups one workflow screen: visible content rows, opinion rows, hidden rows, attachments, input
 * and submit settings, and nested sub-flows of the same type. Verify passes each content row to
 * MOAWorkFlowData.Verify, then recurses into the sub-flows, and stops at the first failure.
 * checkMOAWorkFlowInfoData range-checks the submit and input types and the codes of each content
 * and opinion row, and recurses the same way. Neither method reads hidden rows or attachments. All
 * list fields start null, and both methods skip null lists.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:工作流信息详情内容
 */
public class MOAWorkFlowInfo implements Serializable
{
	/** 显示部分 ： 标准情况 */
	private List<MOAWorkFlowData> contentLst = null;
	
	/** 意见内容 ： 选择项 */
	private List<MOAWorkFlowData> opinionLst = null;
	
	/** 隐藏部分 */
	private List<MOAWorkFlowData> hideLst = null;
	
	/** 流程输入内容方式 */
	private int inputType = 0;
	
	/** 输入属性 */
	private String inputProperty = null;
	
	/** 提交类型 */
	private int submitType = 0;
	
	/** 提交属性 */
	private String[] submitProperty = null;
	
	/** 此流程对应的附件 */
	private List<MOAAttachment> attachmentLst = null;
	
	/** 子流程信息 */
	private List<MOAWorkFlowInfo> flowInfoLst = null;
	
	/** 验证字段的合法性，是否填写完整 */
	public static String[] Verify(MOAWorkFlowInfo wfInfo)
	{
		// 检查：字段合法性
		if (wfInfo.getContentLst() != null)
		{
			for (MOAWorkFlowData wfData : wfInfo.getContentLst())
			{
				// Rows are checked in list order, so the returned message names the first
				// incomplete field only.
				String[] resultA = MOAWorkFlowData.Verify(wfData);
				if (MOAWorkFlowData.RESULT_N.equals(resultA[0]) == true)
				{
					return resultA;
				}
			}
		}
		
		// 检查：字段合法性
		if (wfInfo.getFlowInfoLst() != null)
		{
			for (MOAWorkFlowInfo wfInfoTmp : wfInfo.getFlowInfoLst())
			{
				// Sub-flows are checked only after all of this flow's own content rows pass, depth
				// first, and a failure deep in the tree is returned unchanged to the first caller.
				// If nothing fails, the result is Y with a null message.
				String[] resultA = MOAWorkFlowInfo.Verify(wfInfoTmp);
				if (MOAWorkFlowData.RESULT_N.equals(resultA[0]) == true)
				{
					return resultA;
				}
			}
		}
		
		// 返回
		return new String[] {MOAWorkFlowData.RESULT_Y, null};
	}
	
	/** 检查MOAWorkFlowInfo数据是否正确 */
	public static boolean checkMOAWorkFlowInfoData(MOAWorkFlowInfo wfi)
	{
		// 提交类型：0到4
		if (wfi.getSubmitType() != 0 && wfi.getSubmitType() != 1 && wfi.getSubmitType() != 2
			&& wfi.getSubmitType() != 3 && wfi.getSubmitType() != 4)
		{
			// Submit type must be 0 to 4 and input type 0 or 1; the field defaults of 0 pass both.
			return false;
		}
		
		// 输入类型：0或1
		if (wfi.getInputType() != 0 && wfi.getInputType() != 1)
		{
			return false;
		}
		
		// 检查：内容
		if (wfi.getContentLst() != null)
		{
			for (MOAWorkFlowData wfdm : wfi.getContentLst())
			{
				if (MOAWorkFlowData.checkMOAWorkFlowData(wfdm) == false)
				{
					return false;
				}
			}
		}
		
		// 检查：意见
		if (wfi.getOpinionLst() != null)
		{
			for (MOAWorkFlowData wfdm : wfi.getOpinionLst())
			{
				// Opinion rows get the same code checks as content rows, although Verify never
				// looks at them.
				if (MOAWorkFlowData.checkMOAWorkFlowData(wfdm) == false)
				{
					return false;
				}
			}
		}
		
		// 检查：流程
		if (wfi.getFlowInfoLst() != null)
		{
			for (MOAWorkFlowInfo wfim : wfi.getFlowInfoLst())
			{
				// Nested flows get the full check, including their own submit and input types.
				if (MOAWorkFlowInfo.checkMOAWorkFlowInfoData(wfim) == false)
				{
					return false;
				}
			}
		}
		
		// 返回：成功
		return true;
	}
	
	/** getter */
	public List<MOAAttachment> getAttachmentLst()
	{
		return attachmentLst;
	}
	
	/** getter */
	public List<MOAWorkFlowData> getContentLst()
	{
		return contentLst;
	}
	
	/** getter */
	public List<MOAWorkFlowInfo> getFlowInfoLst()
	{
		return flowInfoLst;
	}
	
	/** getter */
	public List<MOAWorkFlowData> getHideLst()
	{
		// Returned as stored; neither Verify nor checkMOAWorkFlowInfoData reads this list.
		return hideLst;
	}
	
	/** getter */
	public String getInputProperty()
	{
		return inputProperty;
	}
	
	/** getter */
	public int getInputType()
	{
		return inputType;
	}
	
	/** getter */
	public List<MOAWorkFlowData> getOpinionLst()
	{
		return opinionLst;
	}
	
	/** getter */
	public String[] getSubmitProperty()
	{
		return submitProperty;
	}
	
	/** getter */
	public int getSubmitType()
	{
		return submitType;
	}
	
	/** setter */
	public void setAttachmentLst(List<MOAAttachment> attachmentLst)
	{
		this.attachmentLst = attachmentLst;
	}
	
	/** setter */
	public void setContentLst(List<MOAWorkFlowData> contentLst)
	{
		this.contentLst = contentLst;
	}
	
	/** setter */
	public void setFlowInfoLst(List<MOAWorkFlowInfo> flowInfoLst)
	{
		this.flowInfoLst = flowInfoLst;
	}
	
	/** setter */
	public void setHideLst(List<MOAWorkFlowData> hideLst)
	{
		this.hideLst = hideLst;
	}
	
	/** setter */
	public void setInputProperty(String inputProperty)
	{
		this.inputProperty = inputProperty;
	}
	
	/** setter */
	public void setInputType(int inputType)
	{
		this.inputType = inputType;
	}
	
	/** setter */
	public void setOpinionLst(List<MOAWorkFlowData> opinionLst)
	{
		this.opinionLst = opinionLst;
	}
	
	/** setter */
	public void setSubmitProperty(String[] submitProperty)
	{
		// Keeps the caller's array itself, so later writes to that array show up here.
		this.submitProperty = submitProperty;
	}
	
	/** setter */
	public void setSubmitType(int submitType)
	{
		this.submitType = submitType;
	}
}
