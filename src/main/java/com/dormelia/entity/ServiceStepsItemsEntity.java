/*
 * Holds one child entry of a service step. It has the same string fields as ServiceStepsEntity,
 * except that Items is a plain String rather than a list. All fields are private and have
 * unchecked getters and setters.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * 4S商家预约-基本流程（服务--时间）
 */
public class ServiceStepsItemsEntity implements Serializable{

	/**
	 * This value matches the UID in ServiceStepsEntity, and the two do not interfere because
	 * deserialization compares UIDs per class.
	 */
	private static final long serialVersionUID = -1786297151351093799L;
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getIsDefault() {
		return IsDefault;
	}
	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
	}
	public String getItems() {
		return Items;
	}
	public void setItems(String items) {
		Items = items;
	}
	public String getParentID() {
		return ParentID;
	}
	public void setParentID(String parentID) {
		ParentID = parentID;
	}
	public String getProcessName() {
		return ProcessName;
	}
	public void setProcessName(String processName) {
		ProcessName = processName;
	}
	public String getServiceID() {
		return ServiceID;
	}
	public void setServiceID(String serviceID) {
		ServiceID = serviceID;
	}
	public String getServiceItemID() {
		return ServiceItemID;
	}
	public void setServiceItemID(String serviceItemID) {
		ServiceItemID = serviceItemID;
	}
	private String ParentID;					//父类id
	private String ProcessName;					//服务类型
	private String ServiceID;					//服务id
	private String ServiceItemID;				//服务项目id
	private String Description;					//流程描述
	private String ID;							//流程id
	private String IsDefault;					//是否是默认(0:否1:是)
	/**
	 * This is a String, not a list, so an item cannot carry typed children of its own.
	 */
	private String Items;
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	

}
