/*
 * Bundles one MaintenanceDetailEntity with a list of maintanceDetailsAdd items. Both are stored
 * and returned unchanged by plain getters and setters, so the list is shared with whoever set it.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

public class SmaintenancePojo implements Serializable {

    private static final long serialVersionUID = -8905544210013862747L;

    private MaintenanceDetailEntity mtl_Model;			//保养详情
    private List<maintanceDetailsAdd> mtd_list_Model;

    public MaintenanceDetailEntity getMtl_Model() {
        return mtl_Model;
    }

    public void setMtl_Model(MaintenanceDetailEntity mtl_Model) {
        this.mtl_Model = mtl_Model;
    }

    public List<maintanceDetailsAdd> getMtd_list_Model() {
        return mtd_list_Model;
    }

    public void setMtd_list_Model(List<maintanceDetailsAdd> mtd_list_Model) {
        this.mtd_list_Model = mtd_list_Model;
    }

    /**
     * This static accessor returns the fixed UID constant declared above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
