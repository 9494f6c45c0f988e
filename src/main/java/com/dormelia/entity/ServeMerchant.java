/*
 * Holds four strings about a merchant: serve time, name, shop picture and turnover text, each with
 * a plain getter and setter. It is Serializable without a declared serialVersionUID, so adding or
 * removing a field changes the derived UID and stops older serialized copies from loading.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class ServeMerchant implements Serializable{
    private String ServeTime;
    private String MerchantName;
    private String ShopPic;
    private String StrTurnover;

    public String getServeTime() {
        return ServeTime;
    }

    public void setServeTime(String serveTime) {
        ServeTime = serveTime;
    }

    public String getMerchantName() {
        return MerchantName;
    }

    public void setMerchantName(String merchantName) {
        MerchantName = merchantName;
    }

    public String getShopPic() {
        return ShopPic;
    }

    public void setShopPic(String shopPic) {
        ShopPic = shopPic;
    }

    public String getStrTurnover() {
        return StrTurnover;
    }

    public void setStrTurnover(String strTurnover) {
        StrTurnover = strTurnover;
    }
}
