package com.dormelia.app;

import android.content.Context;
import android.text.TextUtils;

import com.zalnetec.utils.PrefUtil;

/**
 * Central table of server endpoint URLs, each one the current API base followed by a fixed path.
 * The fields are mutable statics, so code that reads them at call time sees whichever host was
 * last applied.
 */
public final class UrlPool {
	/**
	 * Base URL, always ending in "/" so paths can be appended without a separator. It must stay
	 * declared above the endpoint fields: static initializers run in textual order and API is not
	 * a compile-time constant, so if it sat below them every field would start as "nullapi/...".
	 */
	private static String API = "https://api.autoshop.example/";

	/**
	 * refresh() never rebuilds this one, so it keeps its own host and scheme whatever host is
	 * selected.
	 */
	public static String AppLogo = "http://static.autoshop.example/app/shop_logo.png";

	public static void refreshHost(Context ctx) {
		String host = getHost(ctx);
		API = "https://" + host + "/";
		refresh();
	}
	public static void switchHttp(Context ctx,String http){
		String host = getHost(ctx);
		API = http + host + "/";
		refresh();
	}

	/**
	 * Returns the "host" preference, or the built-in default when the preference is null or empty.
	 * The result is joined as a bare host, since callers add the scheme in front and the "/" after
	 * it.
	 */
	private static String getHost(Context ctx) {
		return TextUtils.isEmpty(PrefUtil.getString(ctx, "host")) ? "api.autoshop.example" : PrefUtil.getString(ctx, "host");
	}

	/**
	 * Reassigns every endpoint from the current API. A new endpoint field must also be added here;
	 * otherwise it keeps the host from class initialization after a switch. Strings copied out of
	 * these fields before this call still point to the old host.
	 */
	private static void refresh() {
		ACCOUNT_LOGIN = API + "api/Accounts/Login";
		ACCOUNT_REGISTER = API + "api/Accounts/RegisterUser";
		ACCOUNT_REVLOGINPWD = API + "api/Accounts/UpdateLoginPassword";
		ACCOUNT_FINDLOGINPWD = API + "api/Accounts/FindLoginPassword";
		ACCOUNT_ISEXISTS = API + "api/Accounts/IsExistsAccount";

		GetBrands = API + "api/Car/GetBrands";
		GetAutoSeries = API + "api/Car/GetAutoSeries";
		GetBreeds = API + "api/Car/GetBreeds";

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
	}

    /**
     * These initializers use the default API value and hold only until refreshHost or switchHttp
     * runs. Each path must match its assignment in refresh(), because that assignment takes over
     * after a switch.
     */
    public static String ACCOUNT_LOGIN = API + "api/Accounts/Login";
    public static String ACCOUNT_REGISTER = API + "api/Accounts/RegisterUser";

    public static String ACCOUNT_REVLOGINPWD = API
            + "api/Accounts/UpdateLoginPassword";

	public static String ACCOUNT_FINDLOGINPWD = API
			+ "api/Accounts/FindLoginPassword";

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

	public static String GetRewardDetail= API+ "api/Accounts/GetMerchantRewardPageList";
	//销售管理
	public static String Scope_Product = API +"api/Category/GetCategories";
	public static String Get_SaleMgrCount = API +"api/Managements/GetManagementsTotal";
	public static String Get_SaleMgrView= API + "api/Managements/GetShopView";
	public static String Get_SaleMgrOrder = API + "api/Managements/GetOrderStatistics";
	public static String Get_SaleMgrFlow = API +"api/Managements/GetDaybook";
}
