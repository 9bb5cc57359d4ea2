package cn.net.eldatia.liantigou.futures.units.user_course.page;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.IntroBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.base.BaseActivity;
import cn.net.eldatia.liantigou.futures.units.user_course.adapter.ShoppingGuideListPagerAdapter;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.widgets.StateButton;

import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程导购：课程 p.course.&lt;constructParam.no&gt; 的介绍、视频和直播标签页，底部购买栏
 */
public class UserCourseShoppingGuideActivity extends BaseActivity {

	@BindView(R.id.iv_topbar_left)
	ImageView ivTopbarLeft;
	@BindView(R.id.ll_topbar_Left)
	LinearLayout llTopbarLeft;
	@BindView(R.id.tv_topbar_title)
	TextView tvTopbarTitle;
	@BindView(R.id.iv_topbar_middle)
	ImageView ivTopbarMiddle;
	@BindView(R.id.ll_middle_type1)
	LinearLayout llMiddleType1;
	@BindView(R.id.ll_middle_type2)
	LinearLayout llMiddleType2;
	@BindView(R.id.fl_topbar_middle)
	FrameLayout flTopbarMiddle;
	@BindView(R.id.iv_topbar_right)
	ImageView ivTopbarRight;
	@BindView(R.id.tv_topbar_right)
	TextView tvTopbarRight;
	@BindView(R.id.ll_topbar_right)
	LinearLayout llTopbarRight;
	@BindView(R.id.topbar_underline)
	View topbarUnderline;
	@BindView(R.id.bar_layout)
	RelativeLayout barLayout;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_subtitle)
	TextView tvSubtitle;
	@BindView(R.id.iv_icon1)
	ImageView ivIcon1;
	@BindView(R.id.tv_label1)
	TextView tvLabel1;
	@BindView(R.id.iv_icon2)
	ImageView ivIcon2;
	@BindView(R.id.tv_label2)
	TextView tvLabel2;
	@BindView(R.id.blank_line_topline)
	View blankLineTopline;
	@BindView(R.id.blank_line)
	View blankLine;
	@BindView(R.id.blank_line_underline)
	View blankLineUnderline;
	@BindView(R.id.ll_area_info)
	LinearLayout llAreaInfo;
	@BindView(R.id.stl_label)
	SmartTabLayout stlLabel;
	@BindView(R.id.vp_content)
	ViewPager vpContent;
	@BindView(R.id.tv_buy_info)
	TextView tvBuyInfo;
	@BindView(R.id.iv_arrow_t)
	ImageView ivArrowT;
	@BindView(R.id.ll_area_buy_left)
	LinearLayout llAreaBuyLeft;
	@BindView(R.id.tv_buy_info2)
	TextView tvBuyInfo2;
	@BindView(R.id.ll_area_buy_left2)
	LinearLayout llAreaBuyLeft2;
	@BindView(R.id.btn_buy)
	StateButton btnBuy;
	@BindView(R.id.ll_area_buy)
	LinearLayout llAreaBuy;
	@BindView(R.id.area_buy_underline)
	View areaBuyUnderline;
	@BindView(R.id.activity_user_course_shopping_guide)
	RelativeLayout activityUserCourseShoppingGuide;
	@BindView(R.id.iv_prompt)
	ImageView ivPrompt;
	@BindView(R.id.tv_prompt)
	TextView tvPrompt;
	@BindView(R.id.ll_prompt_bg)
	LinearLayout llPromptBg;
	@BindView(R.id.ll_prompt)
	LinearLayout llPrompt;
	@BindView(R.id.ll_coupon)
	LinearLayout llCoupon;
	@BindView(R.id.tv_subtitlev)
	View tv_subtitlev;

	private String no;
	private String btn_left_cmdType;
	private String btn_left_param;
	private String btn_right_cmdType;
	private String btn_right_param;
	private String btn_buy_cmdType;
	private String btn_buy_param;
	private ShoppingGuideListPagerAdapter adapter;

	@Override
	public void initData(Bundle bundle) {
		no = JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "no");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_user_course_shopping_guide;
	}

	@Override
	public void initView(Bundle savedInstanceState, View view) {
		ButterKnife.bind(this, view);
		activityUserCourseShoppingGuide.setBackgroundColor(Style.white1);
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
		stlLabel.setDefaultTabTextColor(Style.gray2);
		stlLabel.setSelectedIndicatorColors(Style.themeA1);
		areaBuyUnderline.setBackgroundColor(Style.gray4);
		llAreaBuy.setBackgroundColor(Style.white1);
		tvBuyInfo.setTextColor(Style.red1);
		tvBuyInfo.setTextSize(SkbApp.style.fontsize(36, false));
		tvBuyInfo2.setTextColor(Style.gray2);
		tvBuyInfo2.setTextSize(SkbApp.style.fontsize(24, false));
		btnBuy.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.gray3);
		btnBuy.setStateTextColor(Style.white1, Style.white1, Style.white1);
		llAreaBuyLeft2.setVisibility(View.GONE);
		llCoupon.setVisibility(View.GONE);
	}

	@Override
	public void doBusiness() {
		constructUnitData();
	}

	@Override
	public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {
		JSONObject dataObj = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(curUnitData), "data"));
		JSONObject courseObj = Pdu.dp.getJsonObject("p.course." + no);
		if (courseObj == null) {
			courseObj = new JSONObject();
		}

		// 头部
		tvTopbarTitle.setText(JsonUtil.getJsonData(dataObj, "topbar.title"));
		CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(dataObj, "topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
		btn_left_cmdType = JsonUtil.getJsonData(dataObj, "topbar.btn_left.cmd_click.cmdType");
		btn_left_param = JsonUtil.getJsonData(dataObj, "topbar.btn_left.cmd_click.param");
		tvTopbarRight.setText(JsonUtil.getJsonData(dataObj, "topbar.btn_right.label"));
		btn_right_cmdType = JsonUtil.getJsonData(dataObj, "topbar.btn_right.cmd_click.cmdType");
		btn_right_param = JsonUtil.getJsonData(dataObj, "topbar.btn_right.cmd_click.param");

		// 提示
		String prompt = courseObj.getString("prompt");
		llPromptBg.setVisibility(TextUtils.isEmpty(prompt) ? View.GONE : View.VISIBLE);
		tvPrompt.setText(prompt);
		CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(dataObj, "prompt.icon")), Style.red1, ivPrompt);

		// 课程信息：“-”换成人数、席位数；没有剩余席位时不显示第二项
		tvTitle.setText(courseObj.getString("name"));
		tvSubtitle.setText(courseObj.getString("summary"));
		setLabel(dataObj, "area_info.icon1", "area_info.label1", courseObj.getString("particNum"), ivIcon1, tvLabel1);
		setLabel(dataObj, "area_info.icon2", "area_info.label2", courseObj.getString("seatsNum"), ivIcon2, tvLabel2);

		// 购买栏
		String price = courseObj.getString("price");
		tvBuyInfo.setText("0".equals(price) ? JsonUtil.getJsonData(dataObj, "area_buy.free") : JsonUtil.getJsonData(dataObj, "area_buy.currency") + price);
		String oldprice = courseObj.getString("oldpriceText");
		tvBuyInfo2.setText(TextUtils.isEmpty(oldprice) ? "" : JsonUtil.getJsonData(dataObj, "area_buy.text2").replace("-", oldprice));
		CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(dataObj, "area_buy.arrow")), Style.gray3, ivArrowT);
		btnBuy.setText(JsonUtil.getJsonData(dataObj, "area_buy.btn_buy.label"));
		btn_buy_cmdType = JsonUtil.getJsonData(dataObj, "area_buy.btn_buy.cmd_click.cmdType");
		btn_buy_param = JsonUtil.getJsonData(dataObj, "area_buy.btn_buy.cmd_click.param");

		// 标签页
		List<IntroBean> introList = JsonUtil.toJSONArray(courseObj.getString("intro"), IntroBean.class);
		if (introList == null) {
			introList = new ArrayList<>();
		}
		adapter = new ShoppingGuideListPagerAdapter(getSupportFragmentManager(), introList, unit.unitKey, no,
				JsonUtil.getJsonData(dataObj, "area_list"), JsonUtil.getJsonData(dataObj, "text1"));
		vpContent.setAdapter(adapter);
		stlLabel.setViewPager(vpContent);
	}

	/**
	 * An icon fact: the label with "-" replaced by the number; hidden without a number or with 0.
	 */
	private void setLabel(JSONObject dataObj, String iconPath, String labelPath, String num, ImageView iv, TextView tv) {
		int visibility = TextUtils.isEmpty(num) || "0".equals(num) ? View.GONE : View.VISIBLE;
		iv.setVisibility(visibility);
		tv.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(dataObj, iconPath)), Style.gray3, iv);
			tv.setText(JsonUtil.getJsonData(dataObj, labelPath).replace("-", num));
		}
	}

	@Override
	public void reload(String options) {
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_topbar_Left:
				Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
				break;
			case R.id.ll_topbar_right:
				Pdu.cmd.run(this, btn_right_cmdType, btn_right_param);
				break;
			case R.id.ll_area_buy_left:
				// 第二行购买信息显示或收起，箭头随之翻转
				boolean show = llAreaBuyLeft2.getVisibility() != View.VISIBLE;
				llAreaBuyLeft2.setVisibility(show ? View.VISIBLE : View.GONE);
				ivArrowT.setRotation(show ? 180 : 0);
				break;
			case R.id.btn_buy:
				Pdu.cmd.run(this, btn_buy_cmdType, Pdu.dp.updateNode(btn_buy_param, "options.constructParam.no", no));
				break;
		}
	}

	@Override
	public void onBackPressed() {
		Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
	}
}
