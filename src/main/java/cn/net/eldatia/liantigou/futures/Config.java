/*
 * Gathers app-wide constants: integer codes for starting activities and telling their results
 * apart, string keys that name app screens or units, and one action name. Each request code is
 * paired with a result code one higher, so values must stay unique across the class or a result
 * handler could mistake one flow for another. The startup and startup_first keys match package
 * names under the units package that SkbApp passes to Pdu.init.
 */
package cn.net.eldatia.liantigou.futures;

public class Config {

	//腾讯IM应用的appid
	public static final int TX_IM_SDK_APPID = 0;
	public static final int TX_IM_ACCOUNT_TYPE = 14827;

	/**
	 * Request and result codes run from 1 to 16 with no repeats; a new pair should take the next
	 * free values, here 17 and 18.
	 */
	public static final int UNIT_REQUEST_CODE = 1;
	public static final int UNIT_RESULT_CODE = 2;

	/**
	 * BACK_CODE and CLOSE_UNIT_CODE sit between the unit pair and the exercise codes, so no new
	 * pair may reuse 3 or 4.
	 */
	public static final int BACK_CODE = 3;
	public static final int CLOSE_UNIT_CODE = 4;

	//课题解析更多解析
	public static final int EXER_PARSE_REQUEST_CODE = 5;
	public static final int EXER_PARSE_RESULT_CODE = 6;
	//课题解析更多笔记-写笔记界面回调
	public static final int EXER_WRITE_NOTE_REQUEST_CODE = 7;
	public static final int EXER_WRITE_NOTE_RESULT_CODE = 8;
	//课题解析更多笔记
	public static final int EXER_MORE_NOTE_REQUEST_CODE = 9;
	public static final int EXER_MORE_NOTE_RESULT_CODE = 10;
	//笔记列表解析更多笔记
	public static final int USER_NOTE_LIST_REQUEST_CODE = 11;
	public static final int USER_NOTE_LIST_RESULT_CODE = 12;

	// 个人中心列表点击进来
	public static final int USER_CENTER_REQUEST_CODE = 13;
	public static final int USER_CENTER_RESULT_CODE = 14;

	//个人中心，我的地址，修改地址
	public static final int USER_ADDRESS_REQUEST_CODE = 15;
	public static final int USER_ADDRESS_RESULT_CODE = 16;

	/**
	 * Each key is the lower-case, underscore-separated form of its constant name; for example
	 * USER_COURSE_VOD maps to user_course_vod.
	 */
	public static final String HOME              = "home";

	public static final String EXAM_ITEM         = "exam_item";
	public static final String EXAM_DOEXAM       = "exam_doexam";

	public static final String ESTIMATE_ITEM     = "estimate_item";
	public static final String ESTIMATE_DOEXAM   = "estimate_doexam";

	public static final String EXER_CHAPTER      = "exer_chapter";
	public static final String EXER_DOEXERCISE   = "exer_doexercise";

	public static final String USER_CENTER         = "user_center";
	public static final String USER_TRANSACTION    = "user_transaction";
	public static final String USER_ORDER          = "user_order";
	public static final String USER_NEWS           = "user_news";
	public static final String USER_LOGIN          = "user_login";
	public static final String USER_REG            = "user_reg";
	public static final String USER_FAVORITE       = "user_favorite";
	public static final String USER_WRONGS         = "user_wrongs";
	public static final String USER_PORTFOLIO      = "user_portfolio";
	public static final String USER_FINDPASSWORD   = "user_findpassword";
	public static final String USER_SUBJECT        = "user_subject";
	public static final String USER_IDENTITY       = "user_identity";
	public static final String USER_AREA           = "user_area";
	public static final String USER_WEBVIEW        = "user_webview";
	public static final String USER_QUESTION_SET   = "user_question_set";
	public static final String USER_QUESTION_SET_LIST   = "user_question_set_list";
	public static final String USER_NOTE           = "user_note";
	public static final String USER_WALLET         = "user_wallet";
	public static final String USER_COURSE         = "user_course";
	public static final String USER_COURSE_CENTER  = "user_course_center";
	public static final String USER_COURSE_VOD     = "user_course_vod";
	public static final String USER_COURSE_LIVE    = "user_course_live";
	public static final String USER_ORDER_DETAILS  = "user_order_details";
	public static final String USER_FEEDBACK       = "user_feedback";


	/**
	 * These two values equal the last segments of the startup and startup_first unit packages that
	 * SkbApp imports.
	 */
	public static final String STARTUP      = "startup";
	public static final String STARTUP_FIRST      = "startup_first";

	public static final String SHOP_CART = "shop_cart";
	public static final String SHOP_PRODUCTLIST = "shop_productlist";
	public static final String SHOP_PRODUCT = "shop_product";
	public static final String PORTAL   = "portal";

	public static final String ACTION = "WXPayCallBack";

}
