/*
 * Describes one merchant a technician served: merchant name, shop picture, serve date and the
 * turnover at that merchant. All values stay as text, and the class is Serializable so it can
 * travel inside TechnicistListBean.
 */
package com.dormelia.module.technicist.bean;

import java.io.Serializable;

public class TechnicistServeMerchantBean implements Serializable{

    /**
     * MerchantName :
     * ServeTime : 2015-12-05
     * StrTurnover : 0.00
     */

    private String merchantName;
    /**
     * Shop picture reference, kept as given.
     */
    private String shopPic;
    /**
     * Date text such as 2015-12-05, not parsed.
     */
    private String serveTime;
    private String strTurnover;

    public String getMerchantName() {
        return merchantName;
    }

    /**
     * Setter parameters use capitalised names matching the response keys, but they assign the
     * camel-case fields.
     */
    public void setMerchantName(String MerchantName) {
        this.merchantName = MerchantName;
    }

    public String getShopPic() {
        return shopPic;
    }

    public void setShopPic(String ShopPic) {
        this.shopPic = ShopPic;
    }

    public String getServeTime() {
        return serveTime;
    }

    public void setServeTime(String ServeTime) {
        this.serveTime = ServeTime;
    }

    public String getStrTurnover() {
        return strTurnover;
    }

    public void setStrTurnover(String StrTurnover) {
        this.strTurnover = StrTurnover;
    }
}
