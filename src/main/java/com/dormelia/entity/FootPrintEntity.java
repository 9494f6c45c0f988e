/*
 * Browsing-footprint entry holding id, image, name and amount strings. It is created through the
 * four-argument constructor and changed afterwards with setters.
 */
package com.dormelia.entity;

public class FootPrintEntity {
    /**
     * Arguments map in order to FPID, Imageview, FPName and FPMonery; all are Strings, so a
     * misordered call still compiles.
     */
    public FootPrintEntity(String FPID,String Imageview,String FPName,String FPMonery){
        this.FPID=FPID;
        this.Imageview=Imageview;
        this.FPName=FPName;
        this.FPMonery=FPMonery;
    }
    //id
    private String FPID;
    //图片
    private String Imageview;
    //名字
    private String FPName;
    //金额
    private String FPMonery;

    public String getFPID() {
        return FPID;
    }

    public void setFPID(String FPID) {
        this.FPID = FPID;
    }

    public String getImageview() {
        return Imageview;
    }

    /**
     * The parameter differs from the field only in case, so the unqualified assignment writes the
     * field Imageview.
     */
    public void setImageview(String imageview) {
        Imageview = imageview;
    }

    public String getFPName() {
        return FPName;
    }

    public void setFPName(String FPName) {
        this.FPName = FPName;
    }

    public String getFPMonery() {
        return FPMonery;
    }

    public void setFPMonery(String FPMonery) {
        this.FPMonery = FPMonery;
    }
}
