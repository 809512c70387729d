/*
 * Describes one key/value row of a workflow form, with integer codes for data type, restriction,
 * key and value operations, and input type. Verify answers whether a row is filled in enough, as a
 * two-element array of Y or N and a message. checkMOAWorkFlowData only checks that each code lies
 * in its allowed range and ignores the value itself. MOAWorkFlowInfo calls both methods for its
 * lists, and MOAVCard builds and reads these rows.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;

/**
 * @Description:工作流信息详情内容
 */
public class MOAWorkFlowData implements Serializable
{
	/** 判断结果：真 */
	public static String RESULT_Y = "Y";
	
	/** 判断结果：假 */
	public static String RESULT_N = "N";
	
	/** 默认值 */
	public static final String DataType10_Default_Value = "<请选择>";
	
	/** 值限制说明 */
	public static final String ValueRestrictType1_Desc = "不允许为空";
	
	/** 数据标识 */
	private String dataId;
	
	/** 数据在一列中的序号 */
	private int orderNumber;
	
	/** 数据在整个流程中的序号 */
	private int serialNumber;
	
	/** 数据类型 */
	private int dataType;
	
	/** 隐藏值 */
	private String hideString;
	
	/** 键值限制类型 */
	private int valueRestrictType;
	
	/** 键值限制说明 */
	private String valueRestrictJson;
	
	/** 数据内容值 */
	private String valueString;
	
	/** 数据内容值：字典 */
	private String valueDataJson;
	
	/** 键：字段 */
	private String keyProperty;
	
	/** 键：内容 */
	private String keyString;
	
	/** 键操作类型 */
	private int keyOperateType;
	
	/** 值的操作类型 */
	private int valueOperateType;
	
	/** 值的输入类型 */
	private int valueInputType;
	
	/** 键的颜色 */
	private String keyColor;
	
	/** 值的颜色 */
	private String valueColor;
	
	/** 验证字段的合法性，是否填写完整 */
	public static String[] Verify(MOAWorkFlowData wfData)
	{
		// 初始化参数
		String[] resultA = new String[] {RESULT_N, "未知错误"};
		
		// 0：不限制
		if (wfData.getValueRestrictType() == 0)
		{
			// Restrict type 0 passes whatever the data type or value, even a null value. Restrict
			// types other than 0 and 1 skip both branches and return the initial N result with its
			// generic message.
			resultA[0] = RESULT_Y;
			return resultA;
		}
		
		// 1：必须填写
		if (wfData.getValueRestrictType() == 1)
		{
			// 以下数据类型：有值即可
			if (wfData.getDataType() == 7 || wfData.getDataType() == 8
				|| wfData.getDataType() == 11 || wfData.getDataType() == 12
				|| wfData.getDataType() == 13 || wfData.getDataType() == 15
				|| wfData.getDataType() == 16)
			{
				// Types 7, 8, 11, 12, 13, 15 and 16 pass when the value is non-null and non-empty,
				// and a value of only spaces counts as filled. An empty value drops through to the
				// failure below.
				if (wfData.getValueString() != null && wfData.getValueString().length() > 0)
				{
					resultA[0] = RESULT_Y;
					return resultA;
				}
			}
			
			// 数据类型10、17：有值且不是默认值
			if (wfData.getDataType() == 10 || wfData.getDataType() == 17)
			{
				// 判断是否有值
				if (wfData.getValueString() != null && wfData.getValueString().length() > 0)
				{
					// 不等于默认值
					if (DataType10_Default_Value.equals(wfData.getValueString()) == false)
					{
						// Types 10 and 17 must also differ from DataType10_Default_Value, so a row
						// still showing the placeholder fails.
						resultA[0] = RESULT_Y;
						return resultA;
					}
				}
			}
			
			// 返回
			resultA[1] = wfData.getKeyString() + ':' + ValueRestrictType1_Desc;
			// Any data type outside the two lists fails under restrict type 1 even with a value;
			// for example type 14 with value "x" returns N. The message is the key label, a colon,
			// then ValueRestrictType1_Desc, and a null label gives "null:" through string
			// concatenation.
			return resultA;
		}
		
		// 返回
		return resultA;
	}
	
	/** 检查MOAWorkFlowData数据是否正确 */
	public static boolean checkMOAWorkFlowData(MOAWorkFlowData wfData)
	{
		// 数据类型：1到17
		if (wfData.getDataType() != 1 && wfData.getDataType() != 2 && wfData.getDataType() != 3
			&& wfData.getDataType() != 4 && wfData.getDataType() != 5 && wfData.getDataType() != 6
			&& wfData.getDataType() != 7 && wfData.getDataType() != 8 && wfData.getDataType() != 9
			&& wfData.getDataType() != 10 && wfData.getDataType() != 11
			&& wfData.getDataType() != 12 && wfData.getDataType() != 13
			&& wfData.getDataType() != 14 && wfData.getDataType() != 15
			&& wfData.getDataType() != 16 && wfData.getDataType() != 17)
		{
			// Data types outside 1 to 17 fail, including 0, which a new instance holds until
			// setDataType is called.
			return false;
		}
		
		// 0不限制，1必须填写
		if (wfData.getValueRestrictType() != 0 && wfData.getValueRestrictType() != 1)
		{
			// Restrict type must be 0 or 1, the only two cases Verify handles. The checks after
			// this allow 0 to 3 for both operate types and 0 or 1 for input type, so the default
			// int values of 0 pass them.
			return false;
		}
		
		// 键操作类型：0到3
		if (wfData.getKeyOperateType() != 0 && wfData.getKeyOperateType() != 1
			&& wfData.getKeyOperateType() != 2 && wfData.getKeyOperateType() != 3)
			return false;
		// 值操作类型：0到3
		if (wfData.getValueOperateType() != 0 && wfData.getValueOperateType() != 1
			&& wfData.getValueOperateType() != 2 && wfData.getValueOperateType() != 3)
			return false;
		
		// 值输入类型：0或1
		if (wfData.getValueInputType() != 0 && wfData.getValueInputType() != 1)
			return false;
		
		// 返回：成功
		return true;
	}
	
	/** getter */
	public String getDataId()
	{
		return dataId;
	}
	
	/** getter */
	public int getDataType()
	{
		return dataType;
	}
	
	/** getter */
	public String getHideString()
	{
		return hideString;
	}
	
	/** getter */
	public String getKeyColor()
	{
		return keyColor;
	}
	
	/** getter */
	public int getKeyOperateType()
	{
		return keyOperateType;
	}
	
	/** getter */
	public String getKeyProperty()
	{
		return keyProperty;
	}
	
	/** getter */
	public String getKeyString()
	{
		return keyString;
	}
	
	/** getter */
	public int getOrderNumber()
	{
		return orderNumber;
	}
	
	/** getter */
	public int getSerialNumber()
	{
		return serialNumber;
	}
	
	/** getter */
	public String getValueColor()
	{
		return valueColor;
	}
	
	/** getter */
	public String getValueDataJson()
	{
		return valueDataJson;
	}
	
	/** getter */
	public int getValueInputType()
	{
		return valueInputType;
	}
	
	/** getter */
	public int getValueOperateType()
	{
		return valueOperateType;
	}
	
	/** getter */
	public String getValueRestrictJson()
	{
		return valueRestrictJson;
	}
	
	/** getter */
	public int getValueRestrictType()
	{
		return valueRestrictType;
	}
	
	/** getter */
	public String getValueString()
	{
		// Null until set. Verify treats null like empty, while MOAVCard's add-new converter throws
		// on it and so returns null.
		return valueString;
	}
	
	/** setter */
	public void setDataId(String dataId)
	{
		this.dataId = dataId;
	}
	
	/** setter */
	public void setDataType(int dataType)
	{
		// No range check happens here; values outside 1 to 17 are only rejected later by
		// checkMOAWorkFlowData.
		this.dataType = dataType;
	}
	
	/** setter */
	public void setHideString(String hideString)
	{
		this.hideString = hideString;
	}
	
	/** setter */
	public void setKeyColor(String keyColor)
	{
		this.keyColor = keyColor;
	}
	
	/** setter */
	public void setKeyOperateType(int keyOperateType)
	{
		this.keyOperateType = keyOperateType;
	}
	
	/** setter */
	public void setKeyProperty(String keyProperty)
	{
		this.keyProperty = keyProperty;
	}
	
	/** setter */
	public void setKeyString(String keyString)
	{
		this.keyString = keyString;
	}
	
	/** setter */
	public void setOrderNumber(int orderNumber)
	{
		this.orderNumber = orderNumber;
	}
	
	/** setter */
	public void setSerialNumber(int serialNumber)
	{
		this.serialNumber = serialNumber;
	}
	
	/** setter */
	public void setValueColor(String valueColor)
	{
		this.valueColor = valueColor;
	}
	
	/** setter */
	public void setValueDataJson(String valueDataJson)
	{
		this.valueDataJson = valueDataJson;
	}
	
	/** setter */
	public void setValueInputType(int valueInputType)
	{
		this.valueInputType = valueInputType;
	}
	
	/** setter */
	public void setValueOperateType(int valueOperateType)
	{
		this.valueOperateType = valueOperateType;
	}
	
	/** setter */
	public void setValueRestrictJson(String valueRestrictJson)
	{
		this.valueRestrictJson = valueRestrictJson;
	}
	
	/** setter */
	public void setValueRestrictType(int valueRestrictType)
	{
		this.valueRestrictType = valueRestrictType;
	}
	
	/** setter */
	public void setValueString(String valueString)
	{
		this.valueString = valueString;
	}
}
