/*
 * Gathers string keys that name tappable controls, grouped under ClickID by the screen they sit
 * on, with each key's Chinese label beside it.
 */
package com.dormelia.app;

/**
 * ClickID is an inner class without static, but its members are compile-time String constants, so
 * code reads them as Statistical.ClickID.Shop with no instance of either class.
 */
public class Statistical {
    /**
     * 控件id
     */
    public class ClickID {
        //首页
        public static final String Shop = "clk_shop";//点击商铺图标
        public static final String Message = "clk_message";//点击消息图标
        public static final String Service_Capture = "clk_ServiceCapture";//服务抓拍
        public static final String Shop_Sales_Statistical = "clk_ShopSalesStatistical";//商铺统计
        /**
         * Shop_Management here and Shop_Service_Management below share the label 工单管理 but hold
         * different values, so the two stay apart; the value, not the field name, is what a
         * consumer sees.
         */
        public static final String Shop_Management = "clk_ShopManagement";//工单管理
        public static final String Shop_Income_Management = "clk_ShopImconManagement";//收入管理
        public static final String Shopping = "clk_shopping";//点击商城图标
        public static final String Shop_Sales_Order = "clk_ShopSalesOrder";//销售/订单
        public static final String Shop_Shopping_Management = "clk_ShopShoppingManagement";//商品管理
        /**
         * The same goes for the two 购物车 keys here and under Me.
         */
        public static final String Shopping_Trolley = "clk_ShoppingTrolley";//购物车
        public static final String Shop_Maintenance = "clk_ShopMaintenance";//维修报价
        public static final String Shop_Service_Management = "clk_ShopServiceManagement";//工单管理
        public static final String Me = "ckl_me";//点击我的图标
        public static final String Me_Shopping_Order = "clk_MeShoppingOrder";//商城订单
        public static final String Me_Shopping_Trolley = "clk_MeShoppingTrolley";//购物车
        public static final String Me_Iexit = "clk_MeIesit";//退出
        //工单管理
        public static final String Service_Management_SendService ="clk_ServiceManagementSend";//发送服务
        //收入管理
        public static final String Income_Management_Withdrawal ="clk_IncomeManagementWithdrawal";//点击提现申请
        //维修报价
        public static final String Maintenance_Add = "clk_MaintenanceAdd";//点击新建报价单
    }
}
