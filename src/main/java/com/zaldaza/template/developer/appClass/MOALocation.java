/*
 * Holds one point for a map: its coordinates, identifiers, display texts and how its marker icon
 * and connecting line are drawn. The public constants name the allowed values for the type,
 * line-type and icon-type fields. The setters do not check values against these constants, so
 * keeping them in range is up to the code that fills the object. A fresh instance has both int
 * styles at 0, which reads as a solid line with the default icon.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;

public class MOALocation implements Serializable {
	/**
	 * Meant for the type field, which is a free String, so comparisons must use equals with these
	 * constants rather than ==.
	 */
	public static final String Type_Port = "Port";
	public static final String Type_Vessel = "Vessel";
	public static final String Type_Dot = "Dot";

	/**
	 * Meant for lineType; since an unset int field is 0, a point that never had setLineType called
	 * draws as LineType_Solid.
	 */
	public static final int LineType_Solid = 0;
	public static final int LineType_Dot = 1;

	/**
	 * Meant for iconType; an unset field is 0 and so means IconType_Default, while Begin and End
	 * are set apart from Port or Ship.
	 */
	public static final int IconType_Default = 0;
	public static final int IconType_Ship = 1;
	public static final int IconType_Port = 2;
	public static final int IconType_Dot = 3;
	public static final int IconType_Begin = 4;
	public static final int IconType_End = 5;
	
	/**
	 * Plain doubles with no range check; an unset point sits at 0.0, 0.0 rather than being marked
	 * as missing.
	 */
	private double latitude;
	private double longitude;
	private String id;
	private String type;
	private String typeId;
	private String text;
	private String infoText;
	private int lineType;
	private int iconType;
	
	public int getIconType() {
		return iconType;
	}
	public String getId() {
		return id;
	}
	public String getInfoText() {
		return infoText;
	}
	public double getLatitude() {
		return latitude;
	}
	public int getLineType() {
		return lineType;
	}
	public double getLongitude() {
		return longitude;
	}
	public String getText() {
		return text;
	}
	public String getType() {
		return type;
	}
	public String getTypeId() {
		return typeId;
	}
	public void setIconType(int iconType) {
		this.iconType = iconType;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLineType(int lineType) {
		this.lineType = lineType;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	
}
