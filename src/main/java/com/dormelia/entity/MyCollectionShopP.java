/*
 * Holds a collected shop in public string fields, with a type tag and no serialVersionUID.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class MyCollectionShopP implements Serializable {


    public String pkid;
    public String name;
    public String pic;
    public String id;//品牌id
    public String scopes;//适用车型范围
    public String type;
}
