/*
 * Holds the detail of a refund together with its order. This covers logistics fields, ids, state,
 * amounts, dates, goods and seller data, plus a list of Tradinglogs entries and a list of Willlist
 * entries. Every scalar except Willlist's value is a String, so amounts, quantity and dates arrive
 * as text and must be parsed by callers. Each accessor reads or writes one field directly, with no
 * checks or conversion. The object and both inner types are Serializable, so serializing it
 * carries the nested entries along.
 */
package com.dormelia.databack.pojo;

import java.io.Serializable;
import java.util.List;

public class RefundOrderDetailPojo implements Serializable {
    /**
     * Changing this value makes RefundOrderDetailPojo instances that were serialized earlier
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String logisticscompany; //物流公司名称
    private String logisticsquerycode;//物流查询码
    private String expressno;//物流单号

    private String refundid;
    private String type;
    private String tradeid;
    private String poiid;
    private String refundstate;
    private String customamount;
    private String reason;
    private String remarks;
    private String attachments;
    private String createdate;
    private String processingdate;
    private String buyerid;
    private String sellerid;
    private String productid;
    private String serviceid;
    private String goodsname;
    private String imagespath;
    /**
     * freightfee, price, quantity and marketprice are strings. For example, a price of "19.90"
     * with quantity "2" must be parsed before a total of 39.80 can be computed.
     */
    private String freightfee;
    private String price;
    private String quantity;
    private String sellershopname;
    private String ordercommitdate;
    private String paytime;
    private String orderremarks;
    private String marketprice;
    private String telephone;
    private String propertyids;
    private String propertyname;
    /**
     * Both lists are null until set, not empty, so callers need a null check before iterating.
     */
    private List<Tradinglogs> tradinglogs;
    private List<Willlist> willlist;

    /**
     * A non-static inner class, so building one in code needs an enclosing instance (outer.new
     * Tradinglogs()). It implements Serializable.
     */
    public class Tradinglogs implements Serializable {
        /**
         * Each Tradinglogs entry holds an account name, an action state, an action name and a
         * createon string.
         */
        private String accountname;
        private String actionstate;
        private String actionname;
        private String createon;

        public String getAccountname() {
            return accountname;
        }

        public void setAccountname(String accountname) {
            this.accountname = accountname;
        }

        public String getActionstate() {
            return actionstate;
        }

        public void setActionstate(String actionstate) {
            this.actionstate = actionstate;
        }

        public String getActionname() {
            return actionname;
        }

        public void setActionname(String actionname) {
            this.actionname = actionname;
        }

        public String getCreateon() {
            return createon;
        }

        public void setCreateon(String createon) {
            this.createon = createon;
        }
    }

    /**
     * A non-static inner class with the same construction rule as Tradinglogs. It implements
     * Serializable.
     */
    public class Willlist implements Serializable {
        /**
         * Willlist's type is its own field, unrelated to the outer class's type field.
         */
        private String type;
        /**
         * value is a boxed Double, so it may be null, and unboxing a null into a double throws
         * NullPointerException.
         */
        private Double value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Double getValue() {
            return value;
        }

        public void setValue(Double value) {
            this.value = value;
        }
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this object's
     * willlist.
     */
    public List<Willlist> getWilllist() {
        return willlist;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show through this
     * object.
     */
    public void setWilllist(List<Willlist> willlist) {
        this.willlist = willlist;
    }

    public String getLogisticscompany() {
        return logisticscompany;
    }

    public void setLogisticscompany(String logisticscompany) {
        this.logisticscompany = logisticscompany;
    }

    public String getLogisticsquerycode() {
        return logisticsquerycode;
    }

    public void setLogisticsquerycode(String logisticsquerycode) {
        this.logisticsquerycode = logisticsquerycode;
    }

    public String getExpressno() {
        return expressno;
    }

    public void setExpressno(String expressno) {
        this.expressno = expressno;
    }

    public String getRefundid() {
        return refundid;
    }

    public void setRefundid(String refundid) {
        this.refundid = refundid;
    }

    /**
     * This is the refund's type field, separate from Willlist.getType.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTradeid() {
        return tradeid;
    }

    public void setTradeid(String tradeid) {
        this.tradeid = tradeid;
    }

    public String getPoiid() {
        return poiid;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    /**
     * refundstate is kept as raw text, and this class attaches no meaning to its values.
     */
    public String getRefundstate() {
        return refundstate;
    }

    public void setRefundstate(String refundstate) {
        this.refundstate = refundstate;
    }

    /**
     * customamount is a string like the other money fields, and nothing here checks it against
     * price or quantity.
     */
    public String getCustomamount() {
        return customamount;
    }

    public void setCustomamount(String customamount) {
        this.customamount = customamount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    /**
     * createdate, processingdate, ordercommitdate and paytime are strings, with no parsing or
     * format check in this class.
     */
    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getProcessingdate() {
        return processingdate;
    }

    public void setProcessingdate(String processingdate) {
        this.processingdate = processingdate;
    }

    public String getBuyerid() {
        return buyerid;
    }

    public void setBuyerid(String buyerid) {
        this.buyerid = buyerid;
    }

    public String getSellerid() {
        return sellerid;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getImagespath() {
        return imagespath;
    }

    public void setImagespath(String imagespath) {
        this.imagespath = imagespath;
    }

    public String getFreightfee() {
        return freightfee;
    }

    public void setFreightfee(String freightfee) {
        this.freightfee = freightfee;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSellershopname() {
        return sellershopname;
    }

    public void setSellershopname(String sellershopname) {
        this.sellershopname = sellershopname;
    }

    public String getOrdercommitdate() {
        return ordercommitdate;
    }

    public void setOrdercommitdate(String ordercommitdate) {
        this.ordercommitdate = ordercommitdate;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getOrderremarks() {
        return orderremarks;
    }

    public void setOrderremarks(String orderremarks) {
        this.orderremarks = orderremarks;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    /**
     * telephone is stored and returned exactly as given, with no format check.
     */
    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * propertyids and propertyname are two separate strings, and nothing here keeps them in step.
     */
    public String getPropertyids() {
        return propertyids;
    }

    public void setPropertyids(String propertyids) {
        this.propertyids = propertyids;
    }

    public String getPropertyname() {
        return propertyname;
    }

    public void setPropertyname(String propertyname) {
        this.propertyname = propertyname;
    }

    /**
     * Returns the stored list itself, and a null result means no logs were set.
     */
    public List<Tradinglogs> getTradinglogs() {
        return tradinglogs;
    }

    /**
     * Keeps the caller's list reference. Tradinglogs entries built for it need an enclosing
     * RefundOrderDetailPojo, which may be a different instance from this one.
     */
    public void setTradinglogs(List<Tradinglogs> tradinglogs) {
        this.tradinglogs = tradinglogs;
    }
}
