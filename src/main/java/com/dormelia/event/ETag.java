/*
 * Gathers the string tags under which events are sent and matched across the app, one public
 * constant per event. Only the string value is shared between sender and receiver, so the constant
 * names are labels for code and do not match the strings. The values follow no single pattern:
 * some carry an "e-" prefix, others are bare words, and each of the listed values is distinct.
 */
package com.dormelia.event;

public class ETag {
    /**
     * The "e-" prefix is part of the value itself. Renaming or reformatting any string here breaks
     * matching for every place that uses the old literal.
     */
    public static final String ETag_RefreshAdd = "e-refreshAdd";
    public static final String ETag_ShopName = "e-shopName";
    public static final String ETag_ServiceSelectBrand="OnCheckCarBrand";
    public static final String ETag_PartsSelectBrand="PartsSelectBrand";
    public static final String ETag_CheckScopes="OnCheckScopes";
    public static final String RefreshShopAppraise="e-RefreshShopAppraise";
    public static final String RefreshServiceAppraise="e-RefreshServiceAppraise";//服务保养评价刷新
    public static final String RefreshInquiryList="e-RefreshInquiryList";//询价列表刷新
    public static final String RefreshPurchaseOrderList="e-RefreshPurchaseOrderList";//采购订单列表刷新
    public static final String RefreshPurchaseOrderDeatil="e-RefreshPurchaseOrderDeatil";//采购订单详情刷新
    public static final String RefreshPurchaseBackOrderList="e-RefreshPurchaseBackOrderList";//采购退货订单列表刷新
    public static final String RefreshPurchaseBackOrderDetail="e-RefreshPurchaseBackOrderDetail";//采购退货订单详情刷新
    public static final String RefreshCustomerList="RefreshCustomerList";//手机端刷新客户列表
    public static final String RefreshProductOrderList="e-RefreshProductOrderList";//销售订单列表刷新
    public static final String QrcodeResult="e-qrcode-result";//二维码扫描结果
    /**
     * Despite its name, the value is "e-refreshAddressList", so a text search must use that
     * string.
     */
    public static final String ChangeRecAddress="e-refreshAddressList";//切换记录商户地址
    public static final String VoiceStop="VoiceStop";//讯飞语音停止
    public static final String AddServiceProj="AddServiceProject";
    public static final String EditServiceProj="EditServiceProject";
    public static final String EditServiceProjOk="EditServiceProjOk";
    /**
     * The value "deleteIndex" does not follow the constant name; match on the string, not the
     * name.
     */
    public static final String DeleteServiceProj="deleteIndex";
    public static final String ServiceListChanged="OnServiceListChanged";//技师专家列表改变
    public static final String Camera="e-Camera";
    public static final String GalleryDeletePhoto="DeletePhoto";//删除图集中的照片
    public static final String CheckPhotosOK="OnPhotoCheckOK";//图集添加修理技师选择的照片
    public static final String CarSelectFinish="carSelectFinish";
    /**
     * Its value is "DisagreeSuccess", with no "e-" prefix, like several other tags in this class.
     */
    public static final String ProductDisagreeBack="DisagreeSuccess";
    public static final String ImageDel="e-image-delete";
    public static final String ProTypeChecked="e-ProTypeChecked";
    public static final String DoShelfProduct="e-doShelfProduct";
    public static final String JumpToOtherPage="e-JumpToOtherPage";
    public static final String ShareResp="ShareResp";
    public static final String ReCheckStateChange="ReCheckStateChanged";
    public static final String MsgCountChange="MsgCountChange";
    /**
     * The value uses an underscore form, "Refresh_TechnicistList", unlike the other refresh tags.
     */
    public static final String Technicist_RefreshList="Refresh_TechnicistList";//技师专家列表刷新

}
