/*
 * Stores a business card as one row of the ORMLite table MOAVCard: text columns that start as
 * empty strings, plus a photo kept as a byte array. Two static converters move card data to and
 * from MOAWorkFlowData key/value rows. The outgoing converter builds one row per text field, keyed
 * by the CHS_ label constants. The incoming converter matches rows back by those same labels, so
 * the constants are the contract between the two directions. Type, photo and account value are
 * never put into the outgoing rows. The incoming converter sets the account value itself and
 * rejects the card through CheckMOAVCardData when the name is empty.
 */
package com.zaldaza.template.developer.appClass;

import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.database._IdLong;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:名片(MOAVCard);
 */
@DatabaseTable(tableName = "MOAVCard")
public class MOAVCard extends _IdLong implements Serializable
{
	/** 字段常量：类型 */
	public static String DbField_type = "type";
	
	/** 类型 */
	public static String TYPE_CHS = "chs";
	
	/** 类型 */
	public static String TYPE_ENG = "eng";
	
	/** 激活标记设置：新增 */
	public static String FLAG_SETTING_VCARD_ADD = "FLAG_SETTING_VCARD_ADD";
	
	/** 简体中语：名称 */
	public static String CHS_Name = "姓名(必填)";
	
	/** 简体中语：公司 */
	public static String CHS_Company = "公司名称(多公司用/分隔，最多两个公司)";
	
	/** 简体中语：部门 */
	public static String CHS_Department = "部门";
	
	/** 简体中语：职位 */
	public static String CHS_Position = "职位";
	
	/** 简体中语：移动电话 */
	public static String CHS_Mobile = "移动电话";
	
	/** 简体中语：固定电话 */
	public static String CHS_Telephone = "固定电话";
	
	/** 简体中语：传真 */
	public static String CHS_Fax = "传真";
	
	/** 简体中语：邮箱 */
	public static String CHS_Email = "邮箱";
	
	/** 简体中语：联系地址 */
	public static String CHS_Address = "联系地址";
	
	/** 简体中语：邮政编码 */
	public static String CHS_PostCode = "邮编";
	
	/** 字段：账户标识 */
	@DatabaseField
	private String accountValue = "";
	
	/** 字段：名称 */
	@DatabaseField
	private String name = "";
	
	/** 字段：公司 */
	@DatabaseField
	private String company = "";
	
	/** 字段：部门 */
	@DatabaseField
	private String department = "";
	
	/** 字段：职位 */
	@DatabaseField
	private String position = "";
	
	/** 字段：移动电话 */
	@DatabaseField
	private String mobile = "";
	
	/** 字段：固定电话 */
	@DatabaseField
	private String telephone = "";
	
	/** 字段：传真 */
	@DatabaseField
	private String fax = "";
	
	/** 字段：邮件 */
	@DatabaseField
	private String email = "";
	
	/** 字段：联系地址 */
	@DatabaseField
	private String address = "";
	
	/** 字段：邮政编码 */
	@DatabaseField
	private String postCode = "";
	
	/** 字段：名片类型 */
	@DatabaseField
	private String type = "";
	
	/** 字段：名片照片 */
	@DatabaseField(dataType = DataType.BYTE_ARRAY)
	private byte[] pic = null;
	
	/** 方法：检查MOAVCard数据是否正确 */
	private static Boolean CheckMOAVCardData(MOAVCard vcard)
	{
		// 如果姓名为空
		if (vcard.getName().length() == 0)
		{
			// The only caller is the add-new converter, which runs this inside its try block, so a
			// null name there ends as a null result, not an exception. A fresh card fails here
			// because name starts as an empty string.
			return false;
		}
		
		// 返回：成功
		return true;
	}
	
	/** 方法：MOAVCard对像转变成MOAWorkFlowData列表 */
	public static List<MOAWorkFlowData> MOAVCardToMOAWorkFlowDataList(MOAVCard vcard,
		String flagSetting)
	{
		// 初始化参数
		List<MOAWorkFlowData> rltLst = new ArrayList<MOAWorkFlowData>();
		// One local is reused, but each block assigns a new instance before filling it, so no two
		// rows in the list share an object.
		MOAWorkFlowData wfData = null;
		
		// 定义常量
		boolean FLAG_ADD = FLAG_SETTING_VCARD_ADD.equals(flagSetting);
		
		// 创建：姓名
		wfData = new MOAWorkFlowData();
		// The key is the label constant itself; MOAWorkFlowDataListToMOAVCardForAddNew finds the
		// field again by comparing with this same constant, so renaming a label changes both
		// directions at once.
		wfData.setKeyString(CHS_Name);
		// vcard must not be null, since this method has no try block. Values are copied as held,
		// without trimming.
		wfData.setValueString(vcard.getName());
		// A null or any other flagSetting compares false, so every row gets 14; only
		// FLAG_SETTING_VCARD_ADD gives 13. The same choice is repeated for all ten rows.
		if (FLAG_ADD == true)
		{
			// In MOAWorkFlowData.Verify, a required row of type 13 passes once its value is
			// non-empty, while type 14 is not in that list and fails the required check even with
			// a value.
			wfData.setDataType(13);
		}
		else
		{
			wfData.setDataType(14);
		}
		// Order numbers follow the order of adding: name 1, company 2, department 3, position 4,
		// mobile 5, telephone 6, fax 7, email 8, address 9, postcode 10.
		wfData.setOrderNumber(1);
		// The list always ends with exactly ten rows, whatever the card holds, including empty
		// values.
		rltLst.add(wfData);
		
		// 创建：公司
		wfData = new MOAWorkFlowData();
		wfData.setKeyString(CHS_Company);
		// The whole company text goes into one row; nothing here splits it on '/' or counts
		// companies, despite what the label text says.
		wfData.setValueString(vcard.getCompany());
		if (FLAG_ADD == true)
		{
			wfData.setDataType(13);
		}
		else
		{
			wfData.setDataType(14);
		}
		wfData.setOrderNumber(2);
		rltLst.add(wfData);
		
		// 创建：部门
		wfData = new MOAWorkFlowData();
		wfData.setKeyString(CHS_Department);
		wfData.setValueString(vcard.getDepartment());
		if (FLAG_ADD == true)
		{
			wfData.setDataType(13);
		}
		else
		{
			wfData.setDataType(14);
		}
		wfData.setOrderNumber(3);
		rltLst.add(wfData);
		
		// 创建：职位
		wfData = new MOAWorkFlowData();
		wfData.setKeyString(CHS_Position);
		wfData.setValueString(vcard.getPosition());
		if (FLAG_ADD == true)
		{
			wfData.setDataType(13);
		}
		else
		{
			wfData.setDataType(14);
		}
		wfData.setOrderNumber(4);
		rltLst.add(wfData);
		
		// 创建：移动电话
		wfData = new MOAWorkFlowData();
		wfData.setKeyString(CHS_Mobile);
		wfData.setValueString(vcard.getMobile());
		if (FLAG_ADD == true)
		{
			wfData.setDataType(13);
		}
		else
		{
			wfData.setDataType(14);
		}
		wfData.setOrderNumber(5);
		rltLst.add(wfData);
		
		// 创建：固定电话
		wfData = new MOAWorkFlowData();
		wfData.setKeyString(CHS_Telephone);
		wfData.setValueString(vcard.getTelephone());
		if (FLAG_ADD == true)
		{
			wfData.setDataType(13);
		}
		else
		{
			wfData.setDataType(14);
		}
		wfData.setOrderNumber(6);
		rltLst.add(wfData);
		
		// 创建：传真
		wfData = new MOAWorkFlowData();
		wfData.setKeyString(CHS_Fax);
		wfData.setValueString(vcard.getFax());
		if (FLAG_ADD == true)
		{
			wfData.setDataType(13);
		}
		else
		{
			wfData.setDataType(14);
		}
		wfData.setOrderNumber(7);
		rltLst.add(wfData);
		
		// 创建：邮箱
		wfData = new MOAWorkFlowData();
		wfData.setKeyString(CHS_Email);
		wfData.setValueString(vcard.getEmail());
		if (FLAG_ADD == true)
		{
			wfData.setDataType(13);
		}
		else
		{
			wfData.setDataType(14);
		}
		wfData.setOrderNumber(8);
		rltLst.add(wfData);
		
		// 创建：联系地址
		wfData = new MOAWorkFlowData();
		wfData.setKeyString(CHS_Address);
		wfData.setValueString(vcard.getAddress());
		if (FLAG_ADD == true)
		{
			wfData.setDataType(13);
		}
		else
		{
			wfData.setDataType(14);
		}
		wfData.setOrderNumber(9);
		rltLst.add(wfData);
		
		// 创建：邮政编码
		wfData = new MOAWorkFlowData();
		wfData.setKeyString(CHS_PostCode);
		wfData.setValueString(vcard.getPostCode());
		if (FLAG_ADD == true)
		{
			wfData.setDataType(13);
		}
		else
		{
			wfData.setDataType(14);
		}
		wfData.setOrderNumber(10);
		rltLst.add(wfData);
		
		// 返回
		return rltLst;
	}
	
	/** 方法：MOAWorkFlowData列表转变成MOAVCard对像：新加用 */
	public static MOAVCard MOAWorkFlowDataListToMOAVCardForAddNew(List<MOAWorkFlowData> wfdLst)
	{
		// 初始化参数
		MOAVCard rltVCard = new MOAVCard();
		
		// 转变数据
		try
		{
			// 循环处理数据
			for (MOAWorkFlowData wfData : wfdLst)
			{
				// 设置：账户标识
				rltVCard.setAccountValue(MoaApplication.getInstance().getOrgId() + "_"
					+ MoaApplication.getInstance().getCurrentUser());
				
				// 姓名
				if (CHS_Name.equals(wfData.getKeyString()))
				{
					// Values are trimmed, so a name of only spaces becomes empty and fails the
					// name check. A null value makes trim throw; the catch below swallows it and
					// the method returns null. The account value is set on every pass of the loop,
					// so an empty list leaves it as the default empty string.
					rltVCard.setName(wfData.getValueString().trim());
					// continue skips the remaining label tests. Rows with labels that match no
					// constant are ignored, and when two rows share a label the later one
					// overwrites the earlier.
					continue;
				}
				
				// 公司
				if (CHS_Company.equals(wfData.getKeyString()))
				{
					rltVCard.setCompany(wfData.getValueString().trim());
					continue;
				}
				
				// 部门
				if (CHS_Department.equals(wfData.getKeyString()))
				{
					rltVCard.setDepartment(wfData.getValueString().trim());
					continue;
				}
				
				// 职位
				if (CHS_Position.equals(wfData.getKeyString()))
				{
					rltVCard.setPosition(wfData.getValueString().trim());
					continue;
				}
				
				// 移动电话
				if (CHS_Mobile.equals(wfData.getKeyString()))
				{
					rltVCard.setMobile(wfData.getValueString().trim());
					continue;
				}
				
				// 固定电话
				if (CHS_Telephone.equals(wfData.getKeyString()))
				{
					rltVCard.setTelephone(wfData.getValueString().trim());
					continue;
				}
				
				// 传真
				if (CHS_Fax.equals(wfData.getKeyString()))
				{
					rltVCard.setFax(wfData.getValueString().trim());
					continue;
				}
				
				// 邮箱
				if (CHS_Email.equals(wfData.getKeyString()))
				{
					rltVCard.setEmail(wfData.getValueString().trim());
					continue;
				}
				
				// 联系地址
				if (CHS_Address.equals(wfData.getKeyString()))
				{
					rltVCard.setAddress(wfData.getValueString().trim());
					continue;
				}
				
				// 邮政编码
				if (CHS_PostCode.equals(wfData.getKeyString()))
				{
					rltVCard.setPostCode(wfData.getValueString().trim());
					continue;
				}
			}
			
			// 检查MOAVCard数据是否正确
			if (CheckMOAVCardData(rltVCard) == true)
			{
				// Reached only when the trimmed name is non-empty. An empty list never sets a name
				// and falls through to return null. A null list throws in the for statement and is
				// caught, so it also ends in null.
				return rltVCard;
			}
		}
		catch (Exception ex)
		{}
		
		// 返回：失败
		return null;
	}
	
	/** getter */
	public String getAccountValue()
	{
		// Built by the add-new converter as the org id, an underscore, then the current user; for
		// example org "A" and user "u" give "A_u".
		return accountValue;
	}
	
	/** getter */
	public String getAddress()
	{
		return address;
	}
	
	/** getter */
	public String getCompany()
	{
		return company;
	}
	
	/** getter */
	public String getDepartment()
	{
		return department;
	}
	
	/** getter */
	public String getEmail()
	{
		return email;
	}
	
	/** getter */
	public String getFax()
	{
		return fax;
	}
	
	/** getter */
	public String getMobile()
	{
		return mobile;
	}
	
	/** getter */
	public String getName()
	{
		return name;
	}
	
	/** getter */
	public byte[] getPic()
	{
		// Returns the same array held in the field, null by default. ORMLite stores it as
		// DataType.BYTE_ARRAY.
		return pic;
	}
	
	/** getter */
	public String getPosition()
	{
		return position;
	}
	
	/** getter */
	public String getPostCode()
	{
		return postCode;
	}
	
	/** getter */
	public String getTelephone()
	{
		return telephone;
	}
	
	/** getter */
	public String getType()
	{
		// DbField_type holds this field's column name. TYPE_CHS and TYPE_ENG are the values
		// defined for it, but the setter accepts any string.
		return type;
	}
	
	/** setter */
	public void setAccountValue(String accountValue)
	{
		this.accountValue = accountValue;
	}
	
	/** setter */
	public void setAddress(String address)
	{
		this.address = address;
	}
	
	/** setter */
	public void setCompany(String company)
	{
		this.company = company;
	}
	
	/** setter */
	public void setDepartment(String department)
	{
		this.department = department;
	}
	
	/** setter */
	public void setEmail(String email)
	{
		this.email = email;
	}
	
	/** setter */
	public void setFax(String fax)
	{
		this.fax = fax;
	}
	
	/** setter */
	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}
	
	/** setter */
	public void setName(String name)
	{
		// No trimming happens here, unlike in the converter, so a name of only spaces set directly
		// would pass CheckMOAVCardData.
		this.name = name;
	}
	
	/** setter */
	public void setPic(byte[] pic)
	{
		this.pic = pic;
	}
	
	/** setter */
	public void setPosition(String position)
	{
		this.position = position;
	}
	
	/** setter */
	public void setPostCode(String postCode)
	{
		this.postCode = postCode;
	}
	
	/** setter */
	public void setTelephone(String telephone)
	{
		this.telephone = telephone;
	}
	
	/** setter */
	public void setType(String type)
	{
		this.type = type;
	}
}
