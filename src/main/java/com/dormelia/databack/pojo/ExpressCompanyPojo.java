/*
 * Pairs an express company code with its name. Both are plain strings that stay null until set,
 * and the class is Serializable with serialVersionUID 1L.
 */
package com.dormelia.databack.pojo;

import java.io.Serializable;

public class ExpressCompanyPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companycode;
    private String companyname;

    public void setCompanycode(String companycode) {
        this.companycode = companycode;
    }

    public String getCompanycode() {
        return this.companycode;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCompanyname() {
        return this.companyname;
    }
}
