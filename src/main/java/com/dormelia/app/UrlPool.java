/*
 * Builds and holds the full URLs of the app's server endpoints, each formed by appending a
 * relative path to one shared base prefix. The prefix starts as a fixed https host. refreshHost
 * and switchHttp rebuild it from a host saved in preferences under the key "host", falling back to
 * that same default host when the saved value is empty, and then call refresh, which reassigns
 * every endpoint field from the new prefix. All state is static and shared by the whole process,
 * so a host or scheme change is seen by any code that reads a field after the call. Each endpoint
 * path is written twice, once in its field initializer and once in refresh, and the two copies
 * must agree.
 */
package com.dormelia.app;

import android.content.Context;
import android.text.TextUtils;

import com.zalnetec.utils.PrefUtil;

/**
 * Has only static members, so no instance is ever needed. Callers read the public fields directly.
 * Within the shown code, refreshHost and switchHttp are the only ways to move the private base
 * prefix that all the fields are built from.
 */
public final class UrlPool {
	private static String API = "https://api.autoshop.example/";

	/**
	 * A complete URL with its own host and a plain http scheme. refresh never assigns it, so it
	 * keeps this value after refreshHost or switchHttp.
	 */
	public static String AppLogo = "http://static.autoshop.example/app/shop_logo.png";

	public static void refreshHost(Context ctx) {
		String host = getHost(ctx);
		// API must be assigned before refresh runs, because refresh reads API to rebuild every
		// field. If these two lines were swapped, the endpoints would be rebuilt from the previous
		// prefix and would lag one switch behind.
		API = "https://" + host + "/";
		refresh();
	}
	public static void switchHttp(Context ctx,String http){
		String host = getHost(ctx);
		// Java string concatenation turns a null argument into the text "null". A null http would
		// therefore yield the prefix nullapi.autoshop.example/, and refresh would then spread that
		// prefix to every endpoint field.
		API = http + host + "/";
		refresh();
	}

	private static String getHost(Context ctx) {
		return TextUtils.isEmpty(PrefUtil.getString(ctx, "host")) ? "api.autoshop.example" : PrefUtil.getString(ctx, "host");
	}

	/**
	 * Reassigns the endpoint fields from the current API, each with the same path as its
	 * declaration further down. It must run after API changes, and both public methods call it as
	 * their last step. Strings are immutable, so a URL a caller copied into its own variable
	 * earlier keeps the old host. A field added to the declarations but not here would keep the
	 * startup host after a switch.
	 */
	private static void refresh() {
		// Each assignment reads only API and a literal path, never another endpoint field. The
		// order of the assignments in this method therefore has no effect on the result.
		ACCOUNT_LOGIN = API + "api/Accounts/Login";
		ACCOUNT_REGISTER = API + "api/Accounts/RegisterUser";
		ACCOUNT_REVLOGINPWD = API + "api/Accounts/UpdateLoginPassword";
		ACCOUNT_FINDLOGINPWD = API + "api/Accounts/FindLoginPassword";
		ACCOUNT_ISEXISTS = API + "api/Accounts/IsExistsAccount";

		GetBrands = API + "api/Car/GetBrands";
		GetAutoSeries = API + "api/Car/GetAutoSeries";
		GetBreeds = API + "api/Car/GetBreeds";

		// Any edit to a path in this method needs the same edit in the matching field declaration
		// below. Otherwise the URL in use at startup and the URL after a host switch point at
		// different server paths.
		SHOP_GETSERVICELIST = API + "api/AutoService/QueryServicesAppBackOp";
		SHOP_GETSERVICEDETAIL = API + "api/AutoService/QueryServiceDetail";
		SHOP_SENDSERVICE = API + "api/AutoService/PublishService";
		SHOP_EDITSERVICE = API + "api/AutoService/EditService";
		SHOP_DELETESERVICE = API + "api/AutoService/DeleteService";

		GET_SERVICE_ORDER_LIST = API + "api/ServiceOrder/GetServiceOrderList";
		GET_SERVICE_REFUND_LIST = API + "api/Refund/GetMerchantRefundList";
		GET_SERVICE_ORDER_DETAIL = API + "api/ServiceOrder/GetServiceOrderDetail";

		Scope_Service = API + "api/Category/GetMerchantManagementScope";

		GET_SERVICETYPE = API + "api/AutoService/QueryAppServiceItem";

		// 帐户管理相关接口
		Account_SaveServiceInfo = API + "api/Accounts/SaveMerchantAttestInfo";
		Account_GetServiceInfo = API + "api/Accounts/GetMerchantAttestInfo";

		// Uploads are rebuilt in the same pass as the other fields. A file upload started after a
		// switch goes to the new host, while an upload that already read the old string keeps it.
		UploadFiles = API + "api/UploadFile/UploadFiles";

		Index_ValidCode = API + "api/ServiceOrder/ValidServiceCode";

		Self_Safe_SetMob = API + "api/Accounts/SetMobile";
		Self_Safe_SetPay = API + "api/Accounts/SetPayPassword";
		HasPayPassword = API + "api/Accounts/HasPayPassword";
		VerifyPswd = API + "api/accounts/ValidPayPassword";

		ME_MAIN_FEEDBACK = API + "api/Accounts/AddInformcontent";

		POSTCAPTCHA = API + "api/SMS/PostCaptcha";

		GETMEMBERINFO = API + "api/Accounts/GetMemberInfo";
		Get_ServiceInfo = API + "api/AutoService/QueryMerchantDetail";
		Sub_ServiceInfo = API + "api/AutoService/EditMerchant";
		Index_Kpb = API + "api/Kpb/GetKpbInfo";
		Rev_CardList = API + "api/Withdrawals/GetThirdPayAccounts";
		Rev_Cash = API + "api/Withdrawals/WriteKpbWithdrawDepositLog";
		Rev_PayDetail = API + "api/Kpb/GetPaymentDetails";
		Rev_AddCard= API + "api/Withdrawals/AddBankAccount";
		Rev_DelCard= API + "api/Withdrawals/DeleteThirdPayAccounts";
		Rev_GetBank= API + "api/Withdrawals/GetAllBankAndCode";
		Get_User_Msg = API + "api/Withdrawals/GetAccountsByCompanyName";
		GetServiceProcess = API +"api/AutoService/GetServiceProcessStepByServiceItemID";
		IndexMerchantStatistics = API + "api/TransPay/IndexMerchantStatistics";
		GetMerchantIndexItems = API + "api/Index/GetMerchantIndexItems";
		Get_ServiceCodeInfo = API + "api/ServiceOrder/ConfirmScanServiceCodeInfo";
		Withd_Rawals_Info = API + "api/Withdrawals/GetWithdrawalsInfo";
		Get_IsIgnoreCarType = API + "api/AutoService/QueryServicegItemById";
		// Paths are copied exactly, including their letter case and spelling. The server receives
		// these segments as written here and in the matching declaration, so the two copies must
		// match character for character.
		UPGRADE = API + "api/Uitl/UpdateCheck";
		VerifyCode = API + "api/Accounts/VerifyCode";

		SHOP_MESSAGE = API + "api/Member/GetShopCardInfo";

		HOME_ACTIVElIST = API + "api/MenuAds/GetAds";
		GetNotRead = API + "api/MessageCenter/GetNotRead";

		ATTEST_INFO = API + "api/Accounts/ReSubmitSellerAttestInfo";

		SetNickName = API + "api/Accounts/SetNickName";
		GET_BANk_CARD = API + "api/Member/GetBankCardInfo";


		Real_Name_Authentication = API + "api/Accounts/realNameAuthentication";
		MessageCenter = API + "api/MessageCenter/MessageCenter";
		GetMessageByType = API + "api/MessageCenter/GetMessageByType";
		DeleteMsg = API + "api/MessageCenter/DeleteMsg";

		// The trailing remarks on these customer lines repeat the ones on their declarations
		// below. Only the assignment matters at runtime, and the same assignment-and-declaration
		// pairing applies as everywhere in this method.
		GET_CUSTOMERLIST = API + "api/Member/GetBusinessCustomerList";  //客户列表
		GET_CUSTOMERDETAIL = API + "api/Member/GetBusinessCustomerDetail";   //客户详情
		ADD_OR_UPDATE_CUSTOMER = API + "api/Member/AddOrUpdateBusinessCustomer";  //客户编辑
		DELETE_CUSTOMER = API + "api/Member/DeleteBusinessCustomer"; //删除客户
		VALIDATE_MOBILE = API + "api/Member/ValidateMobile";

		GETCARDETAILBYVIN = API + "api/Accounts/GetCarDetailByVIN";
		GET_VIP_CONFRIM = API + "api/TransPay/ValidMemberWashService";

		FAST_EXTRACTION = API + "api/Withdrawals/WithdrawalsForQuickMerchant";
		SETAGREEMENTSIGNSTATUS =API + "api/TransPay/SetAgreementSignStatus";
		GetMerchantScore =API + "api/Comment/GetMerchantScore";
		GetMerchantCommentPageList=API+ "api/Comment/GetMerchantCommentPageList";
		GetExplaineTemplate=API+ "api/Comment/GetExplaineTemplate";
		SubmitCommentExplaine=API+ "api/Comment/SubmitCommentExplaine";
		GetRewardDetail= API+ "api/Accounts/GetMerchantRewardPageList";
		//销售管理
		Scope_Product = API +"api/Category/GetCategories";
		Get_SaleMgrCount = API +"api/Managements/GetManagementsTotal";
		Get_SaleMgrView = API + "api/Managements/GetShopView";
		Get_SaleMgrOrder = API + "api/Managements/GetOrderStatistics";
		Get_SaleMgrFlow = API +"api/Managements/GetDaybook";

		// Accounts, login, security
		SetHeadPic = API + "api/Accounts/SetHeadPic";
		// Maintenance orders (维保单)
		TENANCE_GETMAINTENANCE_LIST = API + "api/Maintenance/GetMaintenanceList";
		TENANCE_DETAIL = API + "api/Maintenance/GetMaintenanceDetail";
		TENANCE_NEWADD = API + "api/Maintenance/AddMaintenance";
		TENANCE_NEWDODI = API + "api/Maintenance/EditMaintenance";
		ONMAINTAIN_DONE = API + "api/Maintenance/SetMaintenanceState";
		TENANCE_RECORD = API + "api/Maintenance/GetPolicyRecord";
		// Refunds and returns
		SHOP_GETSALEREFUNDLIST = API + "api/Refund/GetSellerRefundList";
		// This group contains nineteen refund and return assignments, matching nineteen
		// declarations in the same order below. Keeping the two lists aligned group by group makes
		// a missing counterpart easy to spot when a path is added or removed.
		SHOP_GETSALERETURNLIST = API + "api/Refund/GetSellerReturnList";
		SHOP_GETSALEREFUNDDETAIL = API + "api/Refund/GetSellerRefundDetail";
		SHOP_GETSALERETURNDETAIL = API + "api/Refund/GetSellerReturnDetail";
		SHOP_AGREEDREFUND = API + "api/Refund/AgreedRefund";
		SHOP_AGREEDRETURN = API + "api/Refund/AgreedReturn";
		SHOP_RECEIPTRETURNGOODS = API + "api/Refund/ReceiptReturnGoods";
		SHOP_NOTRECEIVEDRETURNGOODS = API + "api/Refund/NotReceivedReturnGoods";
		SHOP_DISAGREEDREFUND = API + "api/Refund/DisagreedRefund";
		SHOP_DISAGREEDRETURN = API + "api/Refund/DisagreedReturn";
		SELF_APPLYREFUND = API + "api/Refund/ApplyRefund";
		SELF_APPLYRETURN = API + "api/Refund/ApplyReturn";
		SELF_GETREFUNDLIST = API + "api/Refund/GetBuyerRefundList";
		SELF_GETRETURNLIST = API + "api/Refund/GetBuyerReturnList";
		SELF_GETREFUNDDETAIL = API + "api/Refund/GetRefundDetail";
		SELF_GETRETURNDETAIL = API + "api/Refund/GetReturnDetail";
		SELF_CANCELREFUNDAPPLY = API + "api/Refund/CancelRefundApply";
		SELF_CANCELRETURN = API + "api/Refund/CancelReturn";
		COMMITRETURNLOGISTICS = API + "api/Refund/CommitReturnLogistics";
		// Products and shop profile (seller side)
		Get_ProductTypes = API + "api/Category/GetProductTypes";
		Get_ProductCategoryById = API + "api/Category/GetProductCategoryById";
		Get_ProductUnit = API + "api/Product/GetProductUnit";
		Send_Product = API + "api/Product/SendProduct";
		SHOP_GETPRODUCTLIST = API + "api/Product/GetShopProductList";
		SHOP_DOSHELFPRODUCT = API + "api/Product/DoShelfProduct";
		Get_ProductInfo = API + "api/Shop/GetProductShopInfo";
		Sub_ProductInfo = API + "api/Shop/EditProductShopInfo";
		// Mall browsing and cart (buying parts)
		AutoTip = API + "api/Search/AutoTip";
		ProductSearch = API + "api/Search/ProductSearch";
		GetProductByCategoryId = API + "api/Product/GetProductByCategoryId";
		GetAllCategory = API + "api/Category/GetAllCategory";
		AppProductSeriesGet = API + "api/Product/AppProductSeriesGet";
		GetCategoryById = API + "api/Category/GetCategoryById";
		GetProductDetailById = API + "api/Product/GetProductDetailById";
		GetFreightTypeWithMoney = API + "api/Product/GetFreightTypeWithMoney";
		GetProductAmount = API + "api/Product/GetProductAmount";
		GetShopInfo = API + "api/Shop/GetShopInfo";
		GetNewProduct = API + "api/Product/GetNewProduct";
		RECTO_MEPRODUCT = API + "api/Product/GetRecommendProducts";
		AddSeekFault = API + "api/Shop/AddSeekFault";
		AddToCart = API + "api/Cart/AddToCart";
		GetCarts3_1 = API + "api/Cart/GetCarts";
		UpdateQuantity = API + "api/Cart/UpdateQuantity";
		DeletesFromCart = API + "api/Cart/DeletesFromCart";
		DeleteInvalidFromCart = API + "api/Cart/DeleteInvalidFromCart";
		// Purchase orders, payment, addresses (merchant as buyer)
		ME_MAIN_GET_DEFAULT_ADDRESS = API + "api/Consignee/GetDefaultAddress";
		// Checkout, payment and address fields are reassigned together with the rest in a single
		// call. No field is left pointing at a mix of old and new hosts once refresh returns, as
		// long as no other thread reads the fields during the call.
		ConfirmOrders = API + "api/TradeOrder/ConfirmOrders";
		SubmitOrder = API + "api/TradeOrder/SubmitOrder";
		GetVoucherList = API + "api/Voucher/GetVoucherList";
		CalculateAmount = API + "api/TradeOrder/CalculateAmount";
		GoPayingByOrderIds = API + "api/Pay/GoPayingByOrderIds";
		DoPaying = API + "api/Pay/DoPaying";
		SELF_GETPURCHASEORDERLIST = API + "api/TradeOrder/GetPurchaseOrderList";
		SELF_GETPURCHASEORDERDETAIL = API + "api/TradeOrder/GetPurchaseOrderDetail";
		SELF_CLOSETRADINGBYOPERATOR = API + "api/TradeOrder/CloseTradingByOperator";
		SELF_CONFIRMGOODSARRIVALED = API + "api/TradeOrder/ConfirmGoodsArrivaled";
		DoCredit = API + "api/Appraise/DoCredit";
		SELF_GETCONSIGNEELIST = API + "api/Consignee/GetConsigneeList";
		SELF_SAVECONSIGNEE = API + "api/Consignee/SaveConsignee";
		SELF_SETDEFAULTADDRESS = API + "api/Consignee/SetDefaultAddress";
		SELF_DELCONSIGNEE = API + "api/Consignee/DelConsignee";
		// Product orders (merchant as seller) and logistics
		SHOP_GETPRODUCTORDER_LIST = API + "api/SaleOrder/GetSaleOrderList";
		SHOP_GETPRODUCTORDER_DETAIL = API + "api/SaleOrder/GetSaleOrderDetail";
		ChangeOrderItemPrice = API + "api/SaleOrder/ChangeOrderItemPrice";
		SHOP_DELIVERGOODS = API + "api/SaleOrder/DeliverGoods";
		GETEXPRESSCOMPANY = API + "api/Express/GetExpressCompany";
		SHOP_GETEXPRESS = API + "api/Express/GetExpress";
		// Revenue, bank cards, withdrawal, recharge, rewards
		GetRechargeResult = API + "api/Pay/GetRechargeResult";
		// Questions and answers
		SHOP_SOLVE = API + "api/Question/GetSolveList";
		REPLY_BUSINESS = API + "api/Question/GetQuestionDetail";
		MYCENTER_QUESTION_DETAIL = API + "api/Question/GetQuesDetail";
		AddReply = API + "api/Question/AddReply";
		RankingListUrl = API + "api/Question/GetRankingList";
		SharePage = API + "api/Share/GetSharePage";
		// Quotes and inquiries
		GET_INQUIRYLSIT = API + "api/Inquiry/GetInquiryList";
		GET_IGNOREDINQUIRY = API + "api/Inquiry/IgnoreInquiry";
		GET_QUOTE_LIST = API + "api/Quotation/GetQuotationList";
		GET_QUOTE_DETAIL = API + "api/Quotation/GetQuotationDetail";
		POST_AddQuotation = API + "api/Quotation/AddQuotation";
		// Technicians
		SMS_MSG = API + "api/SMS/PostTechnicianCaptcha";
		// The SMS captcha path for technicians sits in this group, separate from POSTCAPTCHA
		// above. Each is rebuilt on its own, so changing one path leaves the other unchanged.
		GetTechnicianList = API + "api/Technician/GetTechnicianList";
		GetTechnicianBasicInfo = API + "api/Technician/GetTechnicianBasicInfo";
		TechnicianBasicInfo = API + "api/Technician/GetMyBasicInfo";
		SearchTechnicianInfo = API + "api/Technician/SearchTechnicianInfo";
		CreateTechnician = API + "api/Technician/CreateTechnician";
		BindingTechnicianRelation = API + "api/Technician/BindingTechnicianRelation";
		RelieveTechnicianRelation = API + "api/Technician/RelieveTechnicianRelation";
		GetAchievement = API + "api/Technician/GetAchievement";
		GetMyServeMerchant = API + "api/Technician/GetMyServeMerchant";
		// Appraisals and evaluations
		Get_ShopAppraise = API + "api/Appraise/GetShopAppraise";
		Get_ShopAppraiseBuyer = API + "api/Appraise/GetShopAppraiseBuyer";
		Get_ShopAppraiseDetail = API + "api/Appraise/GetShopAppraiseDetail";
		Get_ShopAppraiseResponse = API + "api/Appraise/GetShopAppraiseResponse";
		Get_ShopAppraiseExplain = API + "api/Appraise/ShopAppraiseExplain";
		Get_ServiceAppraiseBuyer = API + "api/Appraise/GetServiceAppraiseBuyer";
		Get_ServiceAppraiseResponse = API + "api/Appraise/GetServiceAppraiseResponse";
		Get_ServiceAppraiseExplain = API + "api/Appraise/ServiceAppraiseExplain";
		// Red pockets / funds
		ME_MAIN_GETVOUCHERLIST = API + "api/Voucher/GetMemberVoucherList";
		// This is the last assignment in the method. When refresh returns, every field it sets
		// carries the current prefix, and AppLogo stays outside this rebuild.
		USE_RULE = API + "api/Voucher/GetUseRule";
	}

    /**
     * These initial values are computed once, during class initialization, from the default API,
     * and they do not read preferences. Until refreshHost or switchHttp is called, every field
     * points at api.autoshop.example over https, even when a different host is already stored.
     */
    public static String ACCOUNT_LOGIN = API + "api/Accounts/Login";
    public static String ACCOUNT_REGISTER = API + "api/Accounts/RegisterUser";

    public static String ACCOUNT_REVLOGINPWD = API
            + "api/Accounts/UpdateLoginPassword";

	public static String ACCOUNT_FINDLOGINPWD = API
			+ "api/Accounts/FindLoginPassword";

	/**
	 * The fields are public and non-final so that refresh can reassign them. A value written into
	 * any of them by other code is replaced by the rebuilt URL at the next refresh.
	 */
	public static String ACCOUNT_ISEXISTS = API + "api/Accounts/IsExistsAccount";

	public static String GetBrands = API + "api/Car/GetBrands";

	public static String GetAutoSeries = API + "api/Car/GetAutoSeries";

	public static String GetBreeds = API + "api/Car/GetBreeds";


	public static String SHOP_GETSERVICELIST = API
			+ "api/AutoService/QueryServicesAppBackOp";

	public static String SHOP_GETSERVICEDETAIL = API
			+ "api/AutoService/QueryServiceDetail";

	public static String SHOP_SENDSERVICE = API
			+ "api/AutoService/PublishService";

	public static String SHOP_EDITSERVICE = API
			+ "api/AutoService/EditService";

	public static String SHOP_DELETESERVICE = API
			+ "api/AutoService/DeleteService";

	public static String GET_SERVICE_ORDER_LIST = API
			+ "api/ServiceOrder/GetServiceOrderList";
	public static String GET_SERVICE_REFUND_LIST = API
			+ "api/Refund/GetMerchantRefundList";
	public static String GET_SERVICE_ORDER_DETAIL = API
			+ "api/ServiceOrder/GetServiceOrderDetail";

	public static String Scope_Service = API + "api/Category/GetMerchantManagementScope";


	/**
	 * Each startup value here equals what refresh would produce from the default prefix. Calling
	 * refreshHost with no stored host therefore leaves every field with the same text it already
	 * had.
	 */
	public static String GET_SERVICETYPE = API + "api/AutoService/QueryAppServiceItem";



	// 帐户管理相关接口
	public static String Account_SaveServiceInfo = API + "api/Accounts/SaveMerchantAttestInfo";
	public static String Account_GetServiceInfo = API + "api/Accounts/GetMerchantAttestInfo";


	public static String UploadFiles = API + "api/UploadFile/UploadFiles";

	public static String Index_ValidCode = API + "api/ServiceOrder/ValidServiceCode";

	public static String Self_Safe_SetMob = API + "api/Accounts/SetMobile";

	public static String Self_Safe_SetPay = API + "api/Accounts/SetPayPassword";

	public static String HasPayPassword = API + "api/Accounts/HasPayPassword";

	public static String VerifyPswd = API + "api/accounts/ValidPayPassword";

	public static String ME_MAIN_FEEDBACK = API+"api/Accounts/AddInformcontent";

	public static String POSTCAPTCHA = API+"api/SMS/PostCaptcha";

	public static String GETMEMBERINFO =API+"api/Accounts/GetMemberInfo";
	public static String Get_ServiceInfo = API + "api/AutoService/QueryMerchantDetail";
	public static String Sub_ServiceInfo = API + "api/AutoService/EditMerchant";
	public static String Index_Kpb = API + "api/Kpb/GetKpbInfo";
	public static String Rev_CardList = API + "api/Withdrawals/GetThirdPayAccounts";
	public static String Rev_Cash = API + "api/Withdrawals/WriteKpbWithdrawDepositLog";
	public static String Rev_PayDetail = API + "api/Kpb/GetPaymentDetails";
	public static String Rev_AddCard =API+ "api/Withdrawals/AddBankAccount";
	public static String Rev_DelCard =API+ "api/Withdrawals/DeleteThirdPayAccounts";
	public static String Rev_GetBank =API+ "api/Withdrawals/GetAllBankAndCode";
	public static String Get_User_Msg = API + "api/Withdrawals/GetAccountsByCompanyName";
	public static String GetServiceProcess = API +"api/AutoService/GetServiceProcessStepByServiceItemID";
	public static String IndexMerchantStatistics = API + "api/TransPay/IndexMerchantStatistics";
	public static String GetMerchantIndexItems = API + "api/Index/GetMerchantIndexItems";
	public static String Get_ServiceCodeInfo = API + "api/ServiceOrder/ConfirmScanServiceCodeInfo";
	public static String Withd_Rawals_Info =API + "api/Withdrawals/GetWithdrawalsInfo";
	public static String Get_IsIgnoreCarType = API + "api/AutoService/QueryServicegItemById";
	public static String UPGRADE = API + "api/Uitl/UpdateCheck";

	/**
	 * The extra space in this declaration has no effect. It is built from API the same way as its
	 * neighbors and is reassigned by refresh like them.
	 */
	public static  String VerifyCode =API + "api/Accounts/VerifyCode";

	public static String SHOP_MESSAGE = API + "api/Member/GetShopCardInfo";

	public static String HOME_ACTIVElIST = API +"api/MenuAds/GetAds";

	public static String GetNotRead = API +"api/MessageCenter/GetNotRead";

	public static String ATTEST_INFO = API + "api/Accounts/ReSubmitSellerAttestInfo";

	public static String SetNickName = API + "api/Accounts/SetNickName";

	public static String GET_BANk_CARD = API + "api/Member/GetBankCardInfo";


	public static String Real_Name_Authentication = API + "api/Accounts/realNameAuthentication";  //			实名认证

	public static String MessageCenter = API+"api/MessageCenter/MessageCenter";

	public static String GetMessageByType = API+"api/MessageCenter/GetMessageByType";

	public static String DeleteMsg = API+"api/MessageCenter/DeleteMsg";

	public static String GET_CUSTOMERLIST = API + "api/Member/GetBusinessCustomerList";  //客户列表

	public static String GET_CUSTOMERDETAIL = API + "api/Member/GetBusinessCustomerDetail";   //客户详情

	public static String ADD_OR_UPDATE_CUSTOMER = API + "api/Member/AddOrUpdateBusinessCustomer";  //客户编辑

	public static String DELETE_CUSTOMER = API + "api/Member/DeleteBusinessCustomer"; //删除客户

	public static String VALIDATE_MOBILE = API + "api/Member/ValidateMobile";

	public static String GETCARDETAILBYVIN = API +"api/Accounts/GetCarDetailByVIN";

	public static String GET_VIP_CONFRIM = API +"api/TransPay/ValidMemberWashService";

	public static String FAST_EXTRACTION = API +"api/Withdrawals/WithdrawalsForQuickMerchant";

	public static String SETAGREEMENTSIGNSTATUS = API+"api/TransPay/SetAgreementSignStatus";
	public static String GetMerchantScore= API+ "api/Comment/GetMerchantScore";

	public static String GetMerchantCommentPageList= API+ "api/Comment/GetMerchantCommentPageList";

	public static String GetExplaineTemplate=API+ "api/Comment/GetExplaineTemplate";

	public static String SubmitCommentExplaine=API+ "api/Comment/SubmitCommentExplaine";

	/**
	 * The comment and review paths in this group read API directly in their initializers, like
	 * every field here. None is derived from another field, so none depends on the order in which
	 * the fields are initialized beyond coming after API.
	 */
	public static String GetRewardDetail= API+ "api/Accounts/GetMerchantRewardPageList";
	//销售管理
	public static String Scope_Product = API +"api/Category/GetCategories";
	public static String Get_SaleMgrCount = API +"api/Managements/GetManagementsTotal";
	public static String Get_SaleMgrView= API + "api/Managements/GetShopView";
	public static String Get_SaleMgrOrder = API + "api/Managements/GetOrderStatistics";
	public static String Get_SaleMgrFlow = API +"api/Managements/GetDaybook";

	// Accounts, login, security
	public static String SetHeadPic = API + "api/Accounts/SetHeadPic";

	// Maintenance orders (维保单)
	public static String TENANCE_GETMAINTENANCE_LIST = API + "api/Maintenance/GetMaintenanceList";
	public static String TENANCE_DETAIL = API + "api/Maintenance/GetMaintenanceDetail";
	public static String TENANCE_NEWADD = API + "api/Maintenance/AddMaintenance";
	public static String TENANCE_NEWDODI = API + "api/Maintenance/EditMaintenance";
	public static String ONMAINTAIN_DONE = API + "api/Maintenance/SetMaintenanceState";
	public static String TENANCE_RECORD = API + "api/Maintenance/GetPolicyRecord";

	// Refunds and returns
	public static String SHOP_GETSALEREFUNDLIST = API + "api/Refund/GetSellerRefundList";
	public static String SHOP_GETSALERETURNLIST = API + "api/Refund/GetSellerReturnList";
	public static String SHOP_GETSALEREFUNDDETAIL = API + "api/Refund/GetSellerRefundDetail";
	public static String SHOP_GETSALERETURNDETAIL = API + "api/Refund/GetSellerReturnDetail";
	public static String SHOP_AGREEDREFUND = API + "api/Refund/AgreedRefund";
	public static String SHOP_AGREEDRETURN = API + "api/Refund/AgreedReturn";
	public static String SHOP_RECEIPTRETURNGOODS = API + "api/Refund/ReceiptReturnGoods";
	public static String SHOP_NOTRECEIVEDRETURNGOODS = API + "api/Refund/NotReceivedReturnGoods";
	public static String SHOP_DISAGREEDREFUND = API + "api/Refund/DisagreedRefund";
	public static String SHOP_DISAGREEDRETURN = API + "api/Refund/DisagreedReturn";
	public static String SELF_APPLYREFUND = API + "api/Refund/ApplyRefund";
	public static String SELF_APPLYRETURN = API + "api/Refund/ApplyReturn";
	public static String SELF_GETREFUNDLIST = API + "api/Refund/GetBuyerRefundList";
	public static String SELF_GETRETURNLIST = API + "api/Refund/GetBuyerReturnList";
	public static String SELF_GETREFUNDDETAIL = API + "api/Refund/GetRefundDetail";
	public static String SELF_GETRETURNDETAIL = API + "api/Refund/GetReturnDetail";
	public static String SELF_CANCELREFUNDAPPLY = API + "api/Refund/CancelRefundApply";
	public static String SELF_CANCELRETURN = API + "api/Refund/CancelReturn";
	public static String COMMITRETURNLOGISTICS = API + "api/Refund/CommitReturnLogistics";

	// Products and shop profile (seller side)
	public static String Get_ProductTypes = API + "api/Category/GetProductTypes";
	public static String Get_ProductCategoryById = API + "api/Category/GetProductCategoryById";
	public static String Get_ProductUnit = API + "api/Product/GetProductUnit";
	public static String Send_Product = API + "api/Product/SendProduct";
	public static String SHOP_GETPRODUCTLIST = API + "api/Product/GetShopProductList";
	public static String SHOP_DOSHELFPRODUCT = API + "api/Product/DoShelfProduct";
	public static String Get_ProductInfo = API + "api/Shop/GetProductShopInfo";
	public static String Sub_ProductInfo = API + "api/Shop/EditProductShopInfo";

	// Mall browsing and cart (buying parts)
	public static String AutoTip = API + "api/Search/AutoTip";
	public static String ProductSearch = API + "api/Search/ProductSearch";
	public static String GetProductByCategoryId = API + "api/Product/GetProductByCategoryId";
	public static String GetAllCategory = API + "api/Category/GetAllCategory";
	public static String AppProductSeriesGet = API + "api/Product/AppProductSeriesGet";
	public static String GetCategoryById = API + "api/Category/GetCategoryById";
	public static String GetProductDetailById = API + "api/Product/GetProductDetailById";
	public static String GetFreightTypeWithMoney = API + "api/Product/GetFreightTypeWithMoney";
	public static String GetProductAmount = API + "api/Product/GetProductAmount";
	public static String GetShopInfo = API + "api/Shop/GetShopInfo";
	public static String GetNewProduct = API + "api/Product/GetNewProduct";
	public static String RECTO_MEPRODUCT = API + "api/Product/GetRecommendProducts";
	public static String AddSeekFault = API + "api/Shop/AddSeekFault";
	public static String AddToCart = API + "api/Cart/AddToCart";
	public static String GetCarts3_1 = API + "api/Cart/GetCarts";
	public static String UpdateQuantity = API + "api/Cart/UpdateQuantity";
	public static String DeletesFromCart = API + "api/Cart/DeletesFromCart";
	public static String DeleteInvalidFromCart = API + "api/Cart/DeleteInvalidFromCart";

	// Purchase orders, payment, addresses (merchant as buyer)
	public static String ME_MAIN_GET_DEFAULT_ADDRESS = API + "api/Consignee/GetDefaultAddress";
	public static String ConfirmOrders = API + "api/TradeOrder/ConfirmOrders";
	public static String SubmitOrder = API + "api/TradeOrder/SubmitOrder";
	public static String GetVoucherList = API + "api/Voucher/GetVoucherList";
	public static String CalculateAmount = API + "api/TradeOrder/CalculateAmount";
	public static String GoPayingByOrderIds = API + "api/Pay/GoPayingByOrderIds";
	public static String DoPaying = API + "api/Pay/DoPaying";
	public static String SELF_GETPURCHASEORDERLIST = API + "api/TradeOrder/GetPurchaseOrderList";
	public static String SELF_GETPURCHASEORDERDETAIL = API + "api/TradeOrder/GetPurchaseOrderDetail";
	public static String SELF_CLOSETRADINGBYOPERATOR = API + "api/TradeOrder/CloseTradingByOperator";
	public static String SELF_CONFIRMGOODSARRIVALED = API + "api/TradeOrder/ConfirmGoodsArrivaled";
	public static String DoCredit = API + "api/Appraise/DoCredit";
	public static String SELF_GETCONSIGNEELIST = API + "api/Consignee/GetConsigneeList";
	public static String SELF_SAVECONSIGNEE = API + "api/Consignee/SaveConsignee";
	public static String SELF_SETDEFAULTADDRESS = API + "api/Consignee/SetDefaultAddress";
	public static String SELF_DELCONSIGNEE = API + "api/Consignee/DelConsignee";

	// Product orders (merchant as seller) and logistics
	public static String SHOP_GETPRODUCTORDER_LIST = API + "api/SaleOrder/GetSaleOrderList";
	public static String SHOP_GETPRODUCTORDER_DETAIL = API + "api/SaleOrder/GetSaleOrderDetail";
	public static String ChangeOrderItemPrice = API + "api/SaleOrder/ChangeOrderItemPrice";
	public static String SHOP_DELIVERGOODS = API + "api/SaleOrder/DeliverGoods";
	public static String GETEXPRESSCOMPANY = API + "api/Express/GetExpressCompany";
	public static String SHOP_GETEXPRESS = API + "api/Express/GetExpress";

	// Revenue, bank cards, withdrawal, recharge, rewards
	public static String GetRechargeResult = API + "api/Pay/GetRechargeResult";

	// Questions and answers
	public static String SHOP_SOLVE = API + "api/Question/GetSolveList";
	public static String REPLY_BUSINESS = API + "api/Question/GetQuestionDetail";
	public static String MYCENTER_QUESTION_DETAIL = API + "api/Question/GetQuesDetail";
	public static String AddReply = API + "api/Question/AddReply";
	public static String RankingListUrl = API + "api/Question/GetRankingList";
	public static String SharePage = API + "api/Share/GetSharePage";

	// Quotes and inquiries
	public static String GET_INQUIRYLSIT = API + "api/Inquiry/GetInquiryList";
	public static String GET_IGNOREDINQUIRY = API + "api/Inquiry/IgnoreInquiry";
	public static String GET_QUOTE_LIST = API + "api/Quotation/GetQuotationList";
	public static String GET_QUOTE_DETAIL = API + "api/Quotation/GetQuotationDetail";
	public static String POST_AddQuotation = API + "api/Quotation/AddQuotation";

	// Technicians
	public static String SMS_MSG = API + "api/SMS/PostTechnicianCaptcha";
	/**
	 * The technician fields start on the default host like every other endpoint field, regardless
	 * of what host is stored in preferences, until one of the two public methods runs.
	 */
	public static String GetTechnicianList = API + "api/Technician/GetTechnicianList";
	public static String GetTechnicianBasicInfo = API + "api/Technician/GetTechnicianBasicInfo";
	public static String TechnicianBasicInfo = API + "api/Technician/GetMyBasicInfo";
	public static String SearchTechnicianInfo = API + "api/Technician/SearchTechnicianInfo";
	public static String CreateTechnician = API + "api/Technician/CreateTechnician";
	public static String BindingTechnicianRelation = API + "api/Technician/BindingTechnicianRelation";
	public static String RelieveTechnicianRelation = API + "api/Technician/RelieveTechnicianRelation";
	public static String GetAchievement = API + "api/Technician/GetAchievement";
	public static String GetMyServeMerchant = API + "api/Technician/GetMyServeMerchant";

	// Appraisals and evaluations
	public static String Get_ShopAppraise = API + "api/Appraise/GetShopAppraise";
	public static String Get_ShopAppraiseBuyer = API + "api/Appraise/GetShopAppraiseBuyer";
	public static String Get_ShopAppraiseDetail = API + "api/Appraise/GetShopAppraiseDetail";
	public static String Get_ShopAppraiseResponse = API + "api/Appraise/GetShopAppraiseResponse";
	public static String Get_ShopAppraiseExplain = API + "api/Appraise/ShopAppraiseExplain";
	public static String Get_ServiceAppraiseBuyer = API + "api/Appraise/GetServiceAppraiseBuyer";
	public static String Get_ServiceAppraiseResponse = API + "api/Appraise/GetServiceAppraiseResponse";
	public static String Get_ServiceAppraiseExplain = API + "api/Appraise/ServiceAppraiseExplain";

	// Red pockets / funds
	public static String ME_MAIN_GETVOUCHERLIST = API + "api/Voucher/GetMemberVoucherList";
	public static String USE_RULE = API + "api/Voucher/GetUseRule";
}
