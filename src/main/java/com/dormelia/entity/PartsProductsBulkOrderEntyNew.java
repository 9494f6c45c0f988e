package com.dormelia.entity;

import java.io.Serializable;

public class PartsProductsBulkOrderEntyNew implements Serializable {
	   /**
	    * No serialVersionUID is declared, and all fields are public Strings, monetary values
	    * included.
	    */
	   public	String	PayOrderNumber	;  
public	String	MobileTelephone	;
public	String		SellerTelNo	;
   public	String	RID	;// 子嵌套父的id，区分是不是一个父订单里面的
   public	String	ShopID	;
   public	String	ShopName	;//		商家名称
   public	String	CommitDate	;
   public	String	ConsigneeName	;
   public	String	DeliveryAddress	;
   public	String	TotalCost	;//现金总价值
   public	String	CashCouponValue	;//现金抵用券价值
   public	String	VoucherValue	;//抵用券价值
   public	String	OrderID	;// 子嵌套父的id，区分是不是一个父订单里面的
   public	String	OrderNo	;// 就是父订单id
   /**
    * The state code is held as text, so compare with "3", not the number 3.
    */
   public	String	OrderState	;// 0表示待付款 1表示待发货 2表示待收货 3表示订单完成，即已收货 4表示付款失败 5表示代客下单，6表示货到付款，7表示未发布上架8表示货到付款，等待后台处理。 9表示后台确认收货 10表示订单过期
   public	String	ForMerchants	;// 是否为商家订单，传1是商家订单
   /**
    * OrderItems is one String, not a list of item objects.
    */
   public	String	OrderItems	;// 订单子项

}
