/*
 * Mutable Serializable bean carrying one product's data to the server: location, shop, category,
 * price, stock, freight and description values, each in a private field behind a getter and
 * setter. Most values, prices, counts and states included, are strings stored exactly as set, with
 * no parsing or checking, so an unset one reads back as null. The primitive fields start at zero
 * or false: lng and lat at 0.0, ShelfStatus and TotalStock at 0, the two SKU prices at 0f,
 * isWholesale at false. Only the two SKU price setters change their input, by passing it through
 * KuUtils.format2Decimal before storing it.
 */
package com.dormelia.entity;

import com.dormelia.module.shopping.utils.KuUtils;

import java.io.Serializable;

/**
 * 发送给服务器的商品信息实体
 */
public class ProductShoppingEntity implements Serializable {

    /**
     * Fixed serial version id, so Java serialization keeps reading streams written by earlier
     * builds of this class while the field layout stays compatible; changing the number makes
     * previously serialized products fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4454736268410210642L;

    /**
     * Primitive double, so an unset longitude reads 0.0, which is also a valid coordinate; a
     * product that never had its location set cannot be told apart from one placed at 0.0.
     */
    private double lng ; // 商品经度
    /**
     * Same as lng: 0.0 until set, and no separate flag records whether it was ever assigned.
     */
    private double lat ; // 商品纬度



    public double getLng() {
        return lng;
    }

    /**
     * Stored as given, with no range check on the value.
     */
    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * 是否二手产品
     */
    private String IsSecondHand;

    /**
     * 发货日
     */
    private String SendDay;
    /**
     * 商店地址
     */
    private String ShopAddress;
    /**
     * 商店联系方式
     */
    private String ShopContact;
    /**
     * 类型名称
     */
    private String CategoryName;
    /**
     * 品牌名称
     */
    private String CategoryBrandName;
    /**
     * 商品所在商店，所在区域的外键
     */
    private String ShopRegionId;

    /**
     * 是否批发
     */
    private boolean isWholesale;

    /**
     * 商品中文名称
     */
    private String Name;
    /**
     * 商品图片，数组类型，各个图片地址(或json格式)
     */
    private String Images;
    /**
     * 用来标识商品的主体，与对应车系，对应商店
     */
    private String CategoryId;
    /**
     * 有些商品的品牌不确定，没必要去匹配OE，为确定的时候，可以使用该字段
     */
    private String CategoryBrandId;
    /**
     * OE码，多个OE使用”|”来分割
     */
    private String OE;
    /**
     * 包项目，Product：0表示非标品，1表示标品
     */
    private String ProductType;
    /**
     * 包项目，反外键，所属商店的Id
     */
    private String ShopId;
    /**
     * 包项目，市场价格
     */
    private String MarketPrice;
    /**
     * 包项目，过期
     */
    private String Expires;
    /**
     * 包项目，使用该商品限定的车型信息
     */
    private String ShelveDate;
    /**
     * 包项目，价格单位
     */
    private String Unit;
    /**
     * 包项目，编辑状态
     */
    private String DeleteStatus;
    /**
     * 包项目，例:2500.00
     */
    private String MinPrice;
    /**
     * 点击数
     */
    private String Clicks;
    /**
     * 商店状态
     */
    private String ShopState;
    /**
     * 销售数量
     */
    private String SalesVolume;
    /**
     * 产地
     */
    private String FromState;
    /**
     * 商品状态：0正常，-1删除
     */
    private String State;
    /**
     * 商品重量，以Kg为单位，>0
     */
    private String Weight;

    //运费模板Id（为什么要单独成立一张表？），在用代码实现的时候，如果是第一次设置，就要新建一条模板，再次设置的时候就不用新建模板而是直接使用这条模板的Id;
    /**
     * 运费模板Id（为什么要单独成立一张表？），在用代码实现的时候，如果是第一次设置，就要新建一条模板，再次设置的时候就不用新建模板而是直接使用这条模板的Id
     */
    private String FreightId;


    /**
     * 运费,服务端写死0
     */
    private String FreightPrice;

    //商品描述,需要将所有外链机制替换成服务器自己的服务器地址，用户上传的图片保存之后返回的就是图片一个指定的URL地址
    /**
     * 商品描述,需要将所有外链机制替换成服务器自己的服务器地址，用户上传的图片保存之后返回的就是图片一个指定的URL地址
     */
    private String Introduction;
    /**
     * 商店名称
     */
    private String ShopName;
    /**
     * 车品牌Id,用户可选，可不选
     */
    private String ProductBreeds;
    /**
     * 商品自定义属性值，值之间已|分割
     */
    private String ProductPropertyValues;

    /**
     * 批发数量
     */
    private String WholeSales;
    /**
     * 商品SKU，需要服务器解析json
     */
    private String ProductSkus;
    /**
     * 商品Id
     */
    private String Pid;

    /**
     * SKU最低价格
     */
    private float skuMinPrice;
    /**
     * SKU最高价格
     */
    private float skuMaxPrice;

    /**
     * 商品状态：0-待审核，1-已用，2-拒绝，3-移动到回收站
     */
    private int ShelfStatus;

    /**
     * Returns the raw int code; an object whose status was never set returns 0, the first code in
     * the field note.
     */
    public int getShelfStatus() {
        return ShelfStatus;
    }

    /**
     * Any int is accepted; nothing limits it to the codes listed on the field.
     */
    public void setShelfStatus(int shelfStatus) {
        ShelfStatus = shelfStatus;
    }

    /**
     * TotalStock is declared just below these accessors, which Java allows inside a class; an
     * unset stock reads 0.
     */
    public int getTotalStock() {
        return TotalStock;
    }

    /**
     * Stored without a check, so a negative total is kept as given.
     */
    public void setTotalStock(int totalStock) {
        TotalStock = totalStock;
    }

    /**
     * SKU总库存
     */
    private int TotalStock;

    /**
     * The second-hand flag is a string, not a boolean, so its encoding is whatever the caller
     * stores; no conversion happens here.
     */
    public String getIsSecondHand() {
        return IsSecondHand;
    }

    public void setIsSecondHand(String isSecondHand) {
        IsSecondHand = isSecondHand;
    }

    public String getSendDay() {
        return SendDay;
    }

    public void setSendDay(String sendDay) {
        SendDay = sendDay;
    }

    public String getShopAddress() {
        return ShopAddress;
    }

    public void setShopAddress(String shopAddress) {
        ShopAddress = shopAddress;
    }

    public String getShopContact() {
        return ShopContact;
    }

    public void setShopContact(String shopContact) {
        ShopContact = shopContact;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategoryBrandName() {
        return CategoryBrandName;
    }

    public void setCategoryBrandName(String categoryBrandName) {
        CategoryBrandName = categoryBrandName;
    }

    public String getShopRegionId() {
        return ShopRegionId;
    }

    public void setShopRegionId(String shopRegionId) {
        ShopRegionId = shopRegionId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryBrandId() {
        return CategoryBrandId;
    }

    public void setCategoryBrandId(String categoryBrandId) {
        CategoryBrandId = categoryBrandId;
    }

    /**
     * Returns the whole joined string; splitting is left to the caller, and String.split treats
     * "|" as regex alternation, so the separator must be escaped as "\\|" or every character
     * becomes its own element.
     */
    public String getOE() {
        return OE;
    }

    public void setOE(String oE) {
        OE = oE;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    /**
     * Prices here are strings, so a value such as "2500.00" must be parsed before any arithmetic
     * or comparison, unlike skuMinPrice and skuMaxPrice, which are already floats.
     */
    public String getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        MarketPrice = marketPrice;
    }

    public String getExpires() {
        return Expires;
    }

    public void setExpires(String expires) {
        Expires = expires;
    }

    public String getShelveDate() {
        return ShelveDate;
    }

    public void setShelveDate(String shelveDate) {
        ShelveDate = shelveDate;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getDeleteStatus() {
        return DeleteStatus;
    }

    public void setDeleteStatus(String deleteStatus) {
        DeleteStatus = deleteStatus;
    }

    public String getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(String minPrice) {
        MinPrice = minPrice;
    }

    public String getClicks() {
        return Clicks;
    }

    public void setClicks(String clicks) {
        Clicks = clicks;
    }

    public String getShopState() {
        return ShopState;
    }

    public void setShopState(String shopState) {
        ShopState = shopState;
    }

    public String getSalesVolume() {
        return SalesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        SalesVolume = salesVolume;
    }

    public String getFromState() {
        return FromState;
    }

    public void setFromState(String fromState) {
        FromState = fromState;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    /**
     * Returns the raw string; the positive-kilogram rule in the field note is not enforced
     * anywhere in this class.
     */
    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getFreightId() {
        return FreightId;
    }

    public void setFreightId(String freightId) {
        FreightId = freightId;
    }

    public String getFreightPrice() {
        return FreightPrice;
    }

    public void setFreightPrice(String freightPrice) {
        FreightPrice = freightPrice;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getProductBreeds() {
        return ProductBreeds;
    }

    public void setProductBreeds(String productBreeds) {
        ProductBreeds = productBreeds;
    }

    public String getProductPropertyValues() {
        return ProductPropertyValues;
    }

    public void setProductPropertyValues(String productPropertyValues) {
        ProductPropertyValues = productPropertyValues;
    }

    public String getWholeSales() {
        return WholeSales;
    }

    public void setWholeSales(String wholeSales) {
        WholeSales = wholeSales;
    }

    /**
     * Holds all SKU data as one string; nothing here parses it or keeps it in step with
     * skuMinPrice, skuMaxPrice or TotalStock, which are set on their own.
     */
    public String getProductSkus() {
        return ProductSkus;
    }

    public void setProductSkus(String productSkus) {
        ProductSkus = productSkus;
    }

    public String getPid() {
        return Pid;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    /**
     * Returns whatever the setter stored, that is, the result of KuUtils.format2Decimal, or 0f if
     * the setter was never called.
     */
    public float getSkuMinPrice() {
        return skuMinPrice;
    }

    /**
     * The argument is not stored as is: it goes through KuUtils.format2Decimal first, so
     * getSkuMinPrice returns that method's result. Nothing checks that this minimum stays at or
     * below skuMaxPrice.
     */
    public void setSkuMinPrice(float skuMinPrice) {
        this.skuMinPrice = KuUtils.format2Decimal(skuMinPrice);
    }

    public float getSkuMaxPrice() {
        return skuMaxPrice;
    }

    /**
     * Same conversion as setSkuMinPrice; the two setters do not depend on each other and may be
     * called in either order.
     */
    public void setSkuMaxPrice(float skuMaxPrice) {
        this.skuMaxPrice = KuUtils.format2Decimal(skuMaxPrice);
    }

    /**
     * Boolean wholesale flag, false until set; it is separate from WholeSales, which holds a
     * quantity as a string.
     */
    public boolean isWholesale() {
        return isWholesale;
    }

    public void setIsWholesale(boolean isWholesale) {
        this.isWholesale = isWholesale;
    }



}
