/*
 * Holds one search or home-page result as a serializable bag: a total count, two product lists and
 * three lists of classify items. Each accessor reads or writes its own field, except
 * setProductlist, which stores the same list in both productlist and products. So a caller that
 * fills productlist and then reads getProducts gets that same list. A later setProducts call
 * replaces only products.
 */
package com.dormelia.databack.pojo;

import com.dormelia.entity.ShoppingClassifylastItem;

import java.io.Serializable;
import java.util.List;

public class SearchResultPojo implements Serializable {
    private static final long serialVersionUID = -3905425189774361655L;
    /**
     * The count is stored on its own and is never derived from the size of products or
     * productlist.
     */
    private int productCount;// 商品总数量
    private List<ProductPojo> products;// 商品集合
    private List<ShoppingClassifylastItem> autopartrequest;// 配件类型
    private List<ShoppingClassifylastItem> brands;// 品牌
    private List<ProductPojo> productlist;//首页商品
    private List<ShoppingClassifylastItem> categoryies;//搜索热词

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public List<ProductPojo> getProducts() {
        return products;
    }

    public void setProducts(List<ProductPojo> products) {
        this.products = products;
    }

    public List<ShoppingClassifylastItem> getAutopartrequest() {
        return autopartrequest;
    }

    public void setAutopartrequest(List<ShoppingClassifylastItem> autopartrequest) {
        this.autopartrequest = autopartrequest;
    }

    public List<ShoppingClassifylastItem> getBrands() {
        return brands;
    }

    public void setBrands(List<ShoppingClassifylastItem> brands) {
        this.brands = brands;
    }

    public List<ProductPojo> getProductlist() {
        return productlist;
    }

    /**
     * After this call both fields point at one List object, so changes made through either getter
     * show through the other. Calling setProducts afterwards does not touch productlist.
     */
    public void setProductlist(List<ProductPojo> productlist) {
        this.productlist = productlist;
        setProducts(productlist);
    }

    public List<ShoppingClassifylastItem> getCategoryies() {
        return categoryies;
    }

    public void setCategoryies(List<ShoppingClassifylastItem> categoryies) {
        this.categoryies = categoryies;
    }
}
