/*
 * Groups a merchant's business information into one serializable object: the Merchant record, its
 * MerchantInformation row, the scope items it offers and its car-brand records. Each field is set
 * and read through its own plain accessor pair, with no checks or copying, so callers share the
 * very list instances they pass in. Nothing is filled by default; every field stays null until its
 * setter runs.
 */
package com.dormelia.entity.shopmgr;

import com.dormelia.entity.ShopInfo.Merchant;
import com.dormelia.entity.ShopInfo.MerchantInformation;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName:   ServiceInfoPojo
 * @Description: (经营信息实体)
 */
public class ServiceInfoPojo implements Serializable {

    /**
     * Fixed at 1, so serialized forms stay compatible only while the field layout matches;
     * changing the fields calls for a new value.
     */
    private static final long serialVersionUID = 1L;
    private Merchant merchant;//商户信息
    private MerchantInformation merchantInformation;//商户信息表
    /**
     * Stored as given; a null list and an empty list are kept apart, and later changes to the
     * caller's list show through the getter.
     */
    private List<MerchatScopeParamModel> merchantManagementScopeList;//商户经营项目
    private List<MerchantCarBrandParamModel> merchantCarBrandList;// 商户车品牌记录实体类集合
    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public MerchantInformation getMerchantInformation() {
        return merchantInformation;
    }

    public void setMerchantInformation(
            MerchantInformation merchantInformation) {
        this.merchantInformation = merchantInformation;
    }

    public List<MerchatScopeParamModel> getMerchantManagementScopeList() {
        return merchantManagementScopeList;
    }

    public void setMerchantManagementScopeList(
            List<MerchatScopeParamModel> merchantManagementScopeList) {
        this.merchantManagementScopeList = merchantManagementScopeList;
    }

    public List<MerchantCarBrandParamModel> getMerchantCarBrandList() {
        return merchantCarBrandList;
    }

    public void setMerchantCarBrandList(
            List<MerchantCarBrandParamModel> merchantCarBrandList) {
        this.merchantCarBrandList = merchantCarBrandList;
    }
}
