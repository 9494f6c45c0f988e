/*
 * Carries a count and a list of merchant entries as one serializable value. The count is a String
 * that is set separately, never computed from the list's size.
 */
package com.dormelia.databack.pojo;

import com.dormelia.entity.MerchantEntyNew;

import java.io.Serializable;
import java.util.List;

public class ServiceListPojo implements Serializable {
    private static final long serialVersionUID = -1786297151351093799L;
    private String count;
    private List<MerchantEntyNew> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }


    public List<MerchantEntyNew> getList() {
        return list;
    }

    public void setList(List<MerchantEntyNew> list) {
        this.list = list;
    }

    /**
     * Static accessor returning the class's serialVersionUID constant; it does not depend on any
     * instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
