/*
 * Describes one step of a service booking flow, with parent, service and item IDs, a name, a
 * description, its own ID and an IsDefault string, plus a list of child items. Getters and setters
 * sit above the fields they expose, and none of them checks or copies its argument, so the list
 * passed to setItems stays shared with the caller.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 4S商家预约-基本流程（服务--时间）
 */
public class ServiceStepsEntity implements Serializable {

	/**
	 * ServiceStepsItemsEntity declares the same value, and this causes no clash because each UID
	 * is checked only against its own class.
	 */
	private static final long serialVersionUID = -1786297151351093799L;
	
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
	/**
	 * The items here are typed ServiceStepsItemsEntity objects, whose own Items field is only a
	 * String, so the nesting stops one level down.
	 */
	public List<ServiceStepsItemsEntity> getItems() {
		return Items;
	}
	public void setItems(List<ServiceStepsItemsEntity> items) {
		Items = items;
	}

	private String ParentID;					//父类id
	private String ProcessName;					//流程名称
	private String ServiceID;					//服务id
	private String ServiceItemID;				//服务项目id
	private String Description;					//流程描述
	private String ID;							//流程id
	private String IsDefault;					//是否是默认(0:否1:是)
	private List<ServiceStepsItemsEntity> Items;
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
