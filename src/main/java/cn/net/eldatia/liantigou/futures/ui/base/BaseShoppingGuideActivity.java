/*
 * Fills a shopping-guide page from two JSON sources. The unit's data object gives the texts, icons
 * and commands of the head bar, prompt, info labels and buy bar. The item object, read from the
 * pool at itemPath plus the page's no, gives the name, summary, prompt, price and counts.
 * onConstructUnitData, called back through constructUnitData from doBusiness, sets the views and
 * stores the left, right and buy commands that onClick runs later. Subclasses choose the item path
 * and the two counts, and supply the tabs adapter that showTabs uses last.
 */
package cn.net.eldatia.liantigou.futures.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.widgets.StateButton;

import com.alibaba.fastjson.JSONObject;

/**
 * 导购页：条目 &lt;itemPath&gt;&lt;constructParam.no&gt; 的提示、信息（两项数目）和标签页，底部购买栏
 */
public abstract class BaseShoppingGuideActivity extends BaseGuideActivity {

	@BindView(R.id.iv_topbar_left)
	public ImageView ivTopbarLeft;
	@BindView(R.id.ll_topbar_Left)
	public LinearLayout llTopbarLeft;
	@BindView(R.id.tv_topbar_title)
	public TextView tvTopbarTitle;
	@BindView(R.id.iv_topbar_middle)
	public ImageView ivTopbarMiddle;
	@BindView(R.id.ll_middle_type1)
	public LinearLayout llMiddleType1;
	@BindView(R.id.ll_middle_type2)
	public LinearLayout llMiddleType2;
	@BindView(R.id.fl_topbar_middle)
	public FrameLayout flTopbarMiddle;
	@BindView(R.id.iv_topbar_right)
	public ImageView ivTopbarRight;
	@BindView(R.id.tv_topbar_right)
	public TextView tvTopbarRight;
	@BindView(R.id.ll_topbar_right)
	public LinearLayout llTopbarRight;
	@BindView(R.id.topbar_underline)
	public View topbarUnderline;
	@BindView(R.id.bar_layout)
	public RelativeLayout barLayout;
	@BindView(R.id.tv_title)
	public TextView tvTitle;
	@BindView(R.id.tv_subtitle)
	public TextView tvSubtitle;
	@BindView(R.id.iv_icon1)
	public ImageView ivIcon1;
	@BindView(R.id.tv_label1)
	public TextView tvLabel1;
	@BindView(R.id.iv_icon2)
	public ImageView ivIcon2;
	@BindView(R.id.tv_label2)
	public TextView tvLabel2;
	@BindView(R.id.blank_line_topline)
	public View blankLineTopline;
	@BindView(R.id.blank_line)
	public View blankLine;
	@BindView(R.id.blank_line_underline)
	public View blankLineUnderline;
	@BindView(R.id.ll_area_info)
	public LinearLayout llAreaInfo;
	@BindView(R.id.tv_buy_info)
	public TextView tvBuyInfo;
	@BindView(R.id.iv_arrow_t)
	public ImageView ivArrowT;
	@BindView(R.id.ll_area_buy_left)
	public LinearLayout llAreaBuyLeft;
	@BindView(R.id.tv_buy_info2)
	public TextView tvBuyInfo2;
	@BindView(R.id.ll_area_buy_left2)
	public LinearLayout llAreaBuyLeft2;
	@BindView(R.id.btn_buy)
	public StateButton btnBuy;
	@BindView(R.id.ll_area_buy)
	public LinearLayout llAreaBuy;
	@BindView(R.id.area_buy_underline)
	public View areaBuyUnderline;
	@BindView(R.id.iv_prompt)
	public ImageView ivPrompt;
	@BindView(R.id.tv_prompt)
	public TextView tvPrompt;
	@BindView(R.id.ll_prompt_bg)
	public LinearLayout llPromptBg;
	@BindView(R.id.ll_prompt)
	public LinearLayout llPrompt;
	@BindView(R.id.ll_coupon)
	public LinearLayout llCoupon;
	@BindView(R.id.tv_subtitlev)
	public View tv_subtitlev;

	/**
	 * These three are fixed per subclass by the constructor.
	 */
	private final String itemPath;
	private final String num1Key;
	private final String num2Key;
	/**
	 * The buy command is read from the unit data in onConstructUnitData and stays null until then.
	 */
	private String btn_buy_cmdType;
	private String btn_buy_param;

	/**
	 * @param itemPath pool path of the items, up to the no (as "p.course.")
	 * @param num1Key  the item's number shown by label1
	 * @param num2Key  the item's number shown by label2
	 */
	protected BaseShoppingGuideActivity(String itemPath, String num1Key, String num2Key) {
		this.itemPath = itemPath;
		this.num1Key = num1Key;
		this.num2Key = num2Key;
	}

	@Override
	public void initView(Bundle savedInstanceState, View view) {
		// super binds the views and colours the tabs, so it has to run before any bound view is
		// touched below.
		super.initView(savedInstanceState, view);
		barLayout.setBackgroundColor(Style.white1);
		topbarUnderline.setBackgroundColor(Style.gray4);
		tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
		tvTopbarTitle.setTextColor(Style.gray1);
		tvTopbarRight.setTextSize(SkbApp.style.fontsize(28, false));
		tvTopbarRight.setTextColor(Style.themeA1);
		llPromptBg.setBackgroundColor(Style.gray6);
		tvPrompt.setTextColor(Style.red1);
		tvPrompt.setTextSize(SkbApp.style.fontsize(24, false));
		tvTitle.setTextColor(Style.black1);
		tvTitle.setTextSize(SkbApp.style.fontsize(36, false));
		tvSubtitle.setTextColor(Style.gray2);
		tvSubtitle.setTextSize(SkbApp.style.fontsize(26, false));
		tvLabel1.setTextColor(Style.gray2);
		tvLabel1.setTextSize(SkbApp.style.fontsize(24, false));
		tvLabel2.setTextColor(Style.gray2);
		tvLabel2.setTextSize(SkbApp.style.fontsize(24, false));
		blankLineTopline.setBackgroundColor(Style.gray4);
		blankLine.setBackgroundColor(Style.gray5);
		blankLineUnderline.setBackgroundColor(Style.gray4);
		areaBuyUnderline.setBackgroundColor(Style.gray4);
		llAreaBuy.setBackgroundColor(Style.white1);
		tvBuyInfo.setTextColor(Style.red1);
		tvBuyInfo.setTextSize(SkbApp.style.fontsize(36, false));
		tvBuyInfo2.setTextColor(Style.gray2);
		tvBuyInfo2.setTextSize(SkbApp.style.fontsize(24, false));
		btnBuy.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.gray3);
		btnBuy.setStateTextColor(Style.white1, Style.white1, Style.white1);
		// The second buy line and the coupon row start hidden; clicking ll_area_buy_left toggles
		// the second buy line.
		llAreaBuyLeft2.setVisibility(View.GONE);
		llCoupon.setVisibility(View.GONE);
	}

	@Override
	public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {
		// dataObj holds the page's layout texts, icons and commands; with itemPath "p.course." and
		// no "12", itemObj is read from p.course.12.
		JSONObject dataObj = JsonUtil.getJSONObject(JsonUtil.toJSONObject(curUnitData), "data");
		// A missing item gives an empty object, so its getString calls return null and the
		// TextViews show empty text instead of failing.
		JSONObject itemObj = poolObject(itemPath + no);

		// 头部
		tvTopbarTitle.setText(JsonUtil.getJsonData(dataObj, "topbar.title"));
		CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(dataObj, "topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
		// These left commands are also what onBackPressed in BaseGuideActivity runs, so the back
		// key and the left button act alike.
		btn_left_cmdType = JsonUtil.getJsonData(dataObj, "topbar.btn_left.cmd_click.cmdType");
		btn_left_param = JsonUtil.getJsonData(dataObj, "topbar.btn_left.cmd_click.param");
		tvTopbarRight.setText(JsonUtil.getJsonData(dataObj, "topbar.btn_right.label"));
		btn_right_cmdType = JsonUtil.getJsonData(dataObj, "topbar.btn_right.cmd_click.cmdType");
		btn_right_param = JsonUtil.getJsonData(dataObj, "topbar.btn_right.cmd_click.param");

		// 提示
		String prompt = itemObj.getString("prompt");
		// The prompt bar shows only when the item has a non-empty prompt.
		llPromptBg.setVisibility(TextUtils.isEmpty(prompt) ? View.GONE : View.VISIBLE);
		tvPrompt.setText(prompt);
		CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(dataObj, "prompt.icon")), Style.red1, ivPrompt);

		// 信息：“-”换成两项数目；没有或为 0 的一项不显示
		tvTitle.setText(itemObj.getString("name"));
		tvSubtitle.setText(itemObj.getString("summary"));
		// The counts are read as strings under the subclass's keys; setLabel decides whether each
		// one shows.
		setLabel(dataObj, "area_info.icon1", "area_info.label1", itemObj.getString(num1Key), ivIcon1, tvLabel1);
		setLabel(dataObj, "area_info.icon2", "area_info.label2", itemObj.getString(num2Key), ivIcon2, tvLabel2);

		// 购买栏
		String price = itemObj.getString("price");
		// Price is compared as text, so only exactly "0" shows the free text; anything else, even
		// "0.00", is shown after the currency, for example "¥" and "99" give "¥99".
		tvBuyInfo.setText("0".equals(price) ? JsonUtil.getJsonData(dataObj, "area_buy.free") : JsonUtil.getJsonData(dataObj, "area_buy.currency") + price);
		String oldprice = itemObj.getString("oldpriceText");
		// Every "-" in text2 is replaced by the old price, for example "was -" with "199" gives
		// "was 199"; with no old price the line is cleared.
		tvBuyInfo2.setText(TextUtils.isEmpty(oldprice) ? "" : JsonUtil.getJsonData(dataObj, "area_buy.text2").replace("-", oldprice));
		CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(dataObj, "area_buy.arrow")), Style.gray3, ivArrowT);
		btnBuy.setText(JsonUtil.getJsonData(dataObj, "area_buy.btn_buy.label"));
		btn_buy_cmdType = JsonUtil.getJsonData(dataObj, "area_buy.btn_buy.cmd_click.cmdType");
		btn_buy_param = JsonUtil.getJsonData(dataObj, "area_buy.btn_buy.cmd_click.param");

		// The tabs come last and are built from itemObj's intro by the subclass's tabsAdapter.
		showTabs(itemObj, dataObj);
	}

	/**
	 * An icon fact: the label with "-" replaced by the number; hidden without a number or with 0.
	 */
	private void setLabel(JSONObject dataObj, String iconPath, String labelPath, String num, ImageView iv, TextView tv) {
		// The label is hidden for a null, empty or exactly "0" count; a count of "12" with the
		// label "- lessons" shows "12 lessons".
		int visibility = TextUtils.isEmpty(num) || "0".equals(num) ? View.GONE : View.VISIBLE;
		iv.setVisibility(visibility);
		tv.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(dataObj, iconPath)), Style.gray3, iv);
			tv.setText(JsonUtil.getJsonData(dataObj, labelPath).replace("-", num));
		}
	}

	/**
	 * Dispatches by view id; any other id does nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_topbar_Left:
				// Runs the command stored from topbar.btn_left, the same one the back key runs.
				Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
				break;
			case R.id.ll_topbar_right:
				Pdu.cmd.run(this, btn_right_cmdType, btn_right_param);
				break;
			case R.id.ll_area_buy_left:
				// 第二行购买信息显示或收起，箭头随之翻转
				boolean show = llAreaBuyLeft2.getVisibility() != View.VISIBLE;
				llAreaBuyLeft2.setVisibility(show ? View.VISIBLE : View.GONE);
				// The rotation is set absolutely rather than added, so the arrow stays in step
				// with the row however many clicks come.
				ivArrowT.setRotation(show ? 180 : 0);
				break;
			case R.id.btn_buy:
				// The buy param gets options.constructParam.no set to this page's no before it
				// runs, so a page it opens reads the same item in initData.
				Pdu.cmd.run(this, btn_buy_cmdType, Pdu.dp.updateNode(btn_buy_param, "options.constructParam.no", no));
				break;
		}
	}
}
