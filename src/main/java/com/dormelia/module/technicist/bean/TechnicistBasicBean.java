/*
 * Subclass of TechnicianBasicInfo that adds no state or behaviour of its own.
 */
package com.dormelia.module.technicist.bean;

import com.dormelia.entity.TechnicianBasicInfo;

/**
 * Basic data of a technician.
 */
public class TechnicistBasicBean extends TechnicianBasicInfo {
    public TechnicistBasicBean() {
    }
}
