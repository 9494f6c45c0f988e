/*
 * Holds one order item row as public string fields: ids, name, prices, freight, image, breed,
 * properties, dates, kind and service codes. Quantity and prices are not computed from one
 * another.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class PartsProductsSmallOrderEntyNew implements Serializable {
     public String OrderItemID;
     public String ServiceID;
     public String ProductID;
     public String ProductName;
     public String UnitPrice;
     public String Quantity;
     public String TotalPrice;
     public String Freight;// 运费
     public String Image;
     public String BreedName;
     public String ViewProperties;
     public String ExpirationDate;
     public String CommitDate;
     public String OrderKind;// 0（字符）表示商品
     // 1（字符）表示服务,
     //2（字符）表示服务包
     public String ServiceCodes;
     public String FreightsType;
}
