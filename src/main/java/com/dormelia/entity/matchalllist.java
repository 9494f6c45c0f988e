/*
 * Pairs a match-all flag string with a list of listcarbrand entries in one serializable object.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

public class matchalllist implements Serializable {

    private static final long			serialVersionUID	= 3179285520736427526L;

    private String						ismatchall;
    /**
     * Serialization succeeds only if the list instance and each element are Serializable; the
     * setter keeps the caller's list reference, not a copy.
     */
    private List<listcarbrand>			list;

    public String getIsmatchall() {
        return ismatchall;
    }



    public void setIsmatchall(String ismatchall) {
        this.ismatchall = ismatchall;
    }



    public List<listcarbrand> getList() {
        return list;
    }



    public void setList(List<listcarbrand> list) {
        this.list = list;
    }



    public static long getSerialversionuid() {
        return serialVersionUID;
    }


}
