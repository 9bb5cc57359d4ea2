/*
 * Shows a held question set: a coloured header with its name, summary, validity and three counts
 * (done, question total, wrong), a notice row, and tabs below. initView styles the views and sets
 * up the scroll effect, in which the white title bar fades in as the page scrolls past the header.
 * onConstructUnitData reads labels and commands from the unit's detail data and values from the
 * pool entries for the set and for the user's progress, then builds the tabs. Clicks run the
 * stored commands; only the wrong-questions label adds the set number to its parameter.
 */
package cn.net.eldatia.liantigou.futures.units.user_question_set.page;

import android.os.Bundle;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.IntroBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.base.BaseGuideActivity;
import cn.net.eldatia.liantigou.futures.units.user_question_set.adapter.ShoppingGuidePagertestAdapter;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.widgets.ObservableScrollView;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 已购题集详情：题集 p.question_set.&lt;constructParam.no&gt; 的有效期、做题统计、公告和标签页；
 * 页面上滑时顶部标题栏渐显
 */
public class UserQuestionSetDetailActivity extends BaseGuideActivity {

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_subtitle)
	TextView tvSubtitle;
	@BindView(R.id.tv_validity)
	TextView tvValidity;
	@BindView(R.id.tv_label_left1)
	TextView tvLabelLeft1;
	@BindView(R.id.tv_label_left2)
	TextView tvLabelLeft2;
	@BindView(R.id.tv_label_middle1)
	TextView tvLabelMiddle1;
	@BindView(R.id.tv_label_middle2)
	TextView tvLabelMiddle2;
	@BindView(R.id.tv_label_right1)
	TextView tvLabelRight1;
	@BindView(R.id.tv_label_right2)
	TextView tvLabelRight2;
	@BindView(R.id.ll_header_container)
	LinearLayout llHeaderContainer;
	@BindView(R.id.iv_top_right)
	ImageView ivTopRight;
	@BindView(R.id.activity_question_set_detail)
	RelativeLayout activityQuestionSetDetail;
	@BindView(R.id.iv_head_left)
	ImageView ivHeadLeft;
	@BindView(R.id.ll_head_left)
	LinearLayout llHeadLeft;
	@BindView(R.id.iv_head_right)
	ImageView ivHeadRight;
	@BindView(R.id.tv_head_right)
	TextView tvHeadRight;
	@BindView(R.id.ll_head_right)
	LinearLayout llHeadRight;
	@BindView(R.id.ll_label_right)
	LinearLayout llLabelRight;
	@BindView(R.id.iv_notice_icon)
	ImageView ivNoticeIcon;
	@BindView(R.id.tv_notice_title)
	TextView tvNoticeTitle;
	@BindView(R.id.iv_notice_arrow)
	ImageView ivNoticeArrow;
	@BindView(R.id.ll_notice)
	LinearLayout llNotice;
	@BindView(R.id.tv_notice_content)
	TextView tvNoticeContent;
	@BindView(R.id.underline)
	View underline;
	@BindView(R.id.fl_header_container)
	FrameLayout flHeaderContainer;
	@BindView(R.id.scrollview)
	ObservableScrollView scrollview;
	@BindView(R.id.tv_label_left1_sub)
	TextView tvLabelLeft1Sub;
	@BindView(R.id.tv_label_middle1_sub)
	TextView tvLabelMiddle1Sub;
	@BindView(R.id.tv_label_right1_sub)
	TextView tvLabelRight1Sub;
	@BindView(R.id.rl_head_top)
	RelativeLayout rlHeadTop;
	@BindView(R.id.title_bar_underline)
	View title_bar_underline;
	@BindView(R.id.tv_head_title)
	TextView tv_head_title;

	/**
	 * Header height in pixels, measured after the first layout. Until then it is 0, and any scroll
	 * shows the title bar fully.
	 */
	private int height;
	private String top_right_cmdType;
	private String top_right_param;
	private String label_right_cmdType;
	private String label_right_param;
	private String notice_cmdType;
	private String notice_param;

	@Override
	public int bindLayout() {
		return R.layout.activity_question_set_detail;
	}

	@Override
	public void initView(Bundle savedInstanceState, View view) {
		super.initView(savedInstanceState, view);
		activityQuestionSetDetail.setBackgroundColor(Style.white1);
		flHeaderContainer.setBackgroundColor(Style.themeA1);
		// Every header text starts white at size 24; the title and the three count values are then
		// enlarged to 40.
		for (TextView tv : new TextView[]{tvTitle, tvSubtitle, tvValidity, tvLabelLeft1, tvLabelLeft1Sub, tvLabelLeft2,
				tvLabelMiddle1, tvLabelMiddle1Sub, tvLabelMiddle2, tvLabelRight1, tvLabelRight1Sub, tvLabelRight2}) {
			tv.setTextColor(Style.white1);
			tv.setTextSize(SkbApp.style.fontsize(24, false));
		}
		tvTitle.setTextSize(SkbApp.style.fontsize(40, false));
		tvLabelLeft1.setTextSize(SkbApp.style.fontsize(40, false));
		tvLabelMiddle1.setTextSize(SkbApp.style.fontsize(40, false));
		tvLabelRight1.setTextSize(SkbApp.style.fontsize(40, false));
		// 头部右按钮在标题栏渐显前后都要看得见：先用头部文字的颜色，随标题栏渐显变为标题的颜色
		tvHeadRight.setTextColor(Style.white1);
		tvHeadRight.setTextSize(SkbApp.style.fontsize(28, false));
		tvNoticeTitle.setTextColor(Style.themeA1);
		tvNoticeTitle.setTextSize(SkbApp.style.fontsize(28, false));
		tvNoticeContent.setTextColor(Style.gray2);
		tvNoticeContent.setTextSize(SkbApp.style.fontsize(26, false));
		underline.setBackgroundColor(Style.gray5);
		rlHeadTop.setBackgroundColor(Style.white1);
		title_bar_underline.setBackgroundColor(Style.gray4);
		tv_head_title.setTextColor(Style.gray1);
		tv_head_title.setTextSize(SkbApp.style.fontsize(36, false));

		// 标题栏开始时全透明，随上滑渐显（同首页）
		rlHeadTop.setAlpha(0);
		scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself, so the sizes are taken once, after the first
				// layout, when the views have real heights.
				scrollview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				height = flHeaderContainer.getHeight();
				// 标签页铺满标题栏以下的可见区域
				vpContent.getLayoutParams().height = scrollview.getHeight() - rlHeadTop.getHeight() - stlLabel.getHeight();
				vpContent.requestLayout();
			}
		});
		scrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
				// Alpha grows linearly with the scroll until the header has scrolled away.
				// Example: with a 300 px header, y 150 gives 0.5 and y 300 or more gives 1.
				float alpha = height <= 0 || y >= height ? 1f : (float) y / height;
				rlHeadTop.setAlpha(alpha);
				// The button text colour moves by the same fraction from white1 to gray1; at alpha
				// 0.5 each ARGB channel lies halfway between the two.
				tvHeadRight.setTextColor(ColorUtils.blendARGB(Style.white1, Style.gray1, alpha));
			}
		});
	}

	@Override
	public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {
		// data is read as a string and parsed again into an object. detail holds labels and
		// commands, while the set's values come from the pool entries below.
		JSONObject dataObj = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(curUnitData), "data"));
		JSONObject detailObj = JsonUtil.toJSONObject(JsonUtil.getJsonData(dataObj, "detail"));
		// Both pool entries are keyed by the set number. The first supplies name, summary,
		// validity and question total; the second supplies the user's done and wrong counts.
		JSONObject setObj = poolObject("p.question_set." + no);
		JSONObject processObj = poolObject("p.user.process.question_set." + no);

		// 标题栏
		CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(detailObj, "head.btn_left.icon")), Style.gray2, ivHeadLeft);
		// Stored so that onClick can run them when the head buttons are tapped.
		btn_left_cmdType = JsonUtil.getJsonData(detailObj, "head.btn_left.cmd_click.cmdType");
		btn_left_param = JsonUtil.getJsonData(detailObj, "head.btn_left.cmd_click.param");
		CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(detailObj, "head.btn_right.icon")), Style.gray2, ivHeadRight);
		tvHeadRight.setText(JsonUtil.getJsonData(detailObj, "head.btn_right.label"));
		btn_right_cmdType = JsonUtil.getJsonData(detailObj, "head.btn_right.cmd_click.cmdType");
		btn_right_param = JsonUtil.getJsonData(detailObj, "head.btn_right.cmd_click.param");
		CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(detailObj, "head.top_right.icon")), Style.gray2, ivTopRight);
		top_right_cmdType = JsonUtil.getJsonData(detailObj, "head.top_right.cmd_click.cmdType");
		top_right_param = JsonUtil.getJsonData(detailObj, "head.top_right.cmd_click.param");
		tv_head_title.setText(setObj.getString("name"));

		// 题集信息：有效期，已做、总题量、错题三栏
		tvTitle.setText(setObj.getString("name"));
		tvSubtitle.setText(setObj.getString("summary"));
		// Every "-" in the validity label is replaced by the set's validity value from the pool.
		tvValidity.setText(JsonUtil.getJsonData(detailObj, "validity").replace("-", String.valueOf(setObj.getString("validity"))));
		// A count missing from the progress entry shows as 0, because getIntValue returns 0 for an
		// absent key.
		tvLabelLeft1.setText(String.valueOf(processObj.getIntValue("done")));
		tvLabelLeft1Sub.setText(JsonUtil.getJsonData(detailObj, "labels.left.sub"));
		tvLabelLeft2.setText(JsonUtil.getJsonData(detailObj, "labels.left.label"));
		tvLabelMiddle1.setText(String.valueOf(setObj.getIntValue("questiontotal")));
		tvLabelMiddle1Sub.setText(JsonUtil.getJsonData(detailObj, "labels.middle.sub"));
		tvLabelMiddle2.setText(JsonUtil.getJsonData(detailObj, "labels.middle.label"));
		tvLabelRight1.setText(String.valueOf(processObj.getIntValue("wrong")));
		tvLabelRight1Sub.setText(JsonUtil.getJsonData(detailObj, "labels.right.sub"));
		tvLabelRight2.setText(JsonUtil.getJsonData(detailObj, "labels.right.label"));
		label_right_cmdType = JsonUtil.getJsonData(detailObj, "labels.right.cmd_click.cmdType");
		label_right_param = JsonUtil.getJsonData(detailObj, "labels.right.cmd_click.param");

		// 公告
		CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(detailObj, "notice.icon")), Style.themeA1, ivNoticeIcon);
		CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(detailObj, "notice.arrow")), Style.gray3, ivNoticeArrow);
		tvNoticeTitle.setText(JsonUtil.getJsonData(detailObj, "notice.title"));
		tvNoticeContent.setText(JsonUtil.getJsonData(detailObj, "notice.content"));
		notice_cmdType = JsonUtil.getJsonData(detailObj, "notice.cmd_click.cmdType");
		notice_param = JsonUtil.getJsonData(detailObj, "notice.cmd_click.param");

		// The tabs are built last, once every header value is in place.
		showTabs(setObj, dataObj);
	}

	@Override
	protected PagerAdapter tabsAdapter(List<IntroBean> introList, JSONObject dataObj) {
		// Each tab page receives the unit key, the set number, and the area_list and type strings
		// of the data object.
		return new ShoppingGuidePagertestAdapter(getSupportFragmentManager(), introList, unit.unitKey, no,
				JsonUtil.getJsonData(dataObj, "area_list"), JsonUtil.getJsonData(dataObj, "type"));
	}

	/**
	 * Runs the command stored for the tapped view; an id not listed here does nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_head_left:
				Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
				break;
			case R.id.ll_head_right:
				Pdu.cmd.run(this, btn_right_cmdType, btn_right_param);
				break;
			case R.id.ll_top_right:
				Pdu.cmd.run(this, top_right_cmdType, top_right_param);
				break;
			case R.id.ll_label_right:
				// The set number is written into options.constructParam.no of the parameter, so
				// the command receives this set.
				Pdu.cmd.run(this, label_right_cmdType, Pdu.dp.updateNode(label_right_param, "options.constructParam.no", no));
				break;
			case R.id.ll_notice:
				Pdu.cmd.run(this, notice_cmdType, notice_param);
				break;
		}
	}
}
