/*
 * Serializable brand record with public string fields; IsDeleted is text rather than a boolean.
 */
package com.dormelia.entity;

import java.io.Serializable;

// 获取某个商家下所有品牌
public class GetbrandsEntity implements Serializable {
    public String Name;
    public String BrandName;
    public String Type;
    public String ID;
    public String BrandID;

    public String Remark;
    public String IsDeleted;
    public String Area;
}
