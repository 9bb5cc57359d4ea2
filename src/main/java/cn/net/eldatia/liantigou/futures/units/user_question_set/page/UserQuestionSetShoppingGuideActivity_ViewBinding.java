/*
 * Looks up the views of the question set shopping guide activity inside one root view, stores them
 * in the activity's fields, and sends clicks on four of them to the activity's single onClick
 * method. The lookups run in the constructor on the UI thread and fail at once if any id is
 * missing or has the wrong type. The four private View fields keep the clickable views so that
 * unbind() can detach their listeners. unbind() also nulls every bound activity field, and a
 * binding can be cleared only once.
 */
package cn.net.eldatia.liantigou.futures.units.user_question_set.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.widgets.StateButton;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserQuestionSetShoppingGuideActivity_ViewBinding implements Unbinder {
	/**
	 * The activity being filled. It is null after unbind(), which marks the binding as cleared.
	 */
	private UserQuestionSetShoppingGuideActivity target;

	/**
	 * Each field holds one view that got a click listener, so unbind() can remove that listener
	 * independently of the activity's fields.
	 */
	private View topbarLeftView;
	private View topbarRightView;
	private View buyView;
	private View areaBuyLeftView;

	@UiThread
	public UserQuestionSetShoppingGuideActivity_ViewBinding(
			UserQuestionSetShoppingGuideActivity target) {
		// Searches from the window's decor view, so the activity's content must already be set
		// before this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public UserQuestionSetShoppingGuideActivity_ViewBinding(
			final UserQuestionSetShoppingGuideActivity target, View source) {
		this.target = target;

		// A lookup fails with IllegalStateException when the id is not under source or the view is
		// of another class. The error carries the quoted field text.
		target.ivTopbarLeft = Utils.findRequiredViewAsType(source,
				R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
		// One lookup serves both the llTopbarLeft field and the click binding, which is why the
		// error text names both the field and the method.
		View view = Utils.findRequiredView(source, R.id.ll_topbar_Left,
				"field 'llTopbarLeft' and method 'onClick'");
		target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left,
				"field 'llTopbarLeft'", LinearLayout.class);
		// The reference is kept for unbind(), which clears target.llTopbarLeft before it removes
		// this listener.
		topbarLeftView = view;
		// Clicks pass through Butter Knife's debouncing, which ignores a repeat click made before
		// clicking is re-enabled on the main thread. They then reach target.onClick with the
		// clicked view, so onClick must branch on that view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvTopbarTitle = Utils.findRequiredViewAsType(source,
				R.id.tv_topbar_title, "field 'tvTopbarTitle'",
				TextView.class);
		target.ivTopbarMiddle = Utils.findRequiredViewAsType(source,
				R.id.iv_topbar_middle, "field 'ivTopbarMiddle'",
				ImageView.class);
		target.llMiddleType1 = Utils.findRequiredViewAsType(source,
				R.id.ll_middle_type1, "field 'llMiddleType1'",
				LinearLayout.class);
		target.llMiddleType2 = Utils.findRequiredViewAsType(source,
				R.id.ll_middle_type2, "field 'llMiddleType2'",
				LinearLayout.class);
		target.flTopbarMiddle = Utils.findRequiredViewAsType(source,
				R.id.fl_topbar_middle, "field 'flTopbarMiddle'",
				FrameLayout.class);
		target.ivTopbarRight = Utils.findRequiredViewAsType(source,
				R.id.iv_topbar_right, "field 'ivTopbarRight'",
				ImageView.class);
		target.tvTopbarRight = Utils.findRequiredViewAsType(source,
				R.id.tv_topbar_right, "field 'tvTopbarRight'",
				TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_topbar_right,
				"field 'llTopbarRight' and method 'onClick'");
		target.llTopbarRight = Utils.castView(view, R.id.ll_topbar_right,
				"field 'llTopbarRight'", LinearLayout.class);
		topbarRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// This underline and the three blank line views below are bound as plain View, with only
		// the presence check and no cast.
		target.topbarUnderline = Utils.findRequiredView(source,
				R.id.topbar_underline, "field 'topbarUnderline'");
		target.barLayout = Utils.findRequiredViewAsType(source,
				R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
				"field 'tvTitle'", TextView.class);
		target.tvSubtitle = Utils.findRequiredViewAsType(source,
				R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
		target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1,
				"field 'ivIcon1'", ImageView.class);
		target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1,
				"field 'tvLabel1'", TextView.class);
		target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2,
				"field 'ivIcon2'", ImageView.class);
		target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2,
				"field 'tvLabel2'", TextView.class);
		target.llAreaInfo = Utils.findRequiredViewAsType(source,
				R.id.ll_area_info, "field 'llAreaInfo'", LinearLayout.class);
		target.blankLineTopline = Utils.findRequiredView(source,
				R.id.blank_line_topline, "field 'blankLineTopline'");
		target.blankLine = Utils.findRequiredView(source, R.id.blank_line,
				"field 'blankLine'");
		target.blankLineUnderline = Utils.findRequiredView(source,
				R.id.blank_line_underline, "field 'blankLineUnderline'");
		target.stlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label,
				"field 'stlLabel'", SmartTabLayout.class);
		target.vpContent = Utils.findRequiredViewAsType(source,
				R.id.vp_content, "field 'vpContent'", ViewPager.class);
		target.tvBuyInfo = Utils.findRequiredViewAsType(source,
				R.id.tv_buy_info, "field 'tvBuyInfo'", TextView.class);
		target.ivArrowT = Utils.findRequiredViewAsType(source,
				R.id.iv_arrow_t, "field 'ivArrowT'", ImageView.class);
		// The buy button is cast to StateButton, so a view of any other class with this id would
		// fail the cast and throw.
		view = Utils.findRequiredView(source, R.id.btn_buy,
				"field 'btnBuy' and method 'onClick'");
		target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'",
				StateButton.class);
		buyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.llAreaBuy = Utils.findRequiredViewAsType(source,
				R.id.ll_area_buy, "field 'llAreaBuy'", LinearLayout.class);
		target.activityQuestionSetShoppingGuide = Utils
				.findRequiredViewAsType(source,
						R.id.activity_question_set_shopping_guide,
						"field 'activityQuestionSetShoppingGuide'",
						RelativeLayout.class);
		// Only llAreaBuyLeft gets a click listener here. llAreaBuyLeft2, bound below, is stored as
		// a field alone.
		view = Utils.findRequiredView(source, R.id.ll_area_buy_left,
				"field 'llAreaBuyLeft' and method 'onClick'");
		target.llAreaBuyLeft = Utils.castView(view, R.id.ll_area_buy_left,
				"field 'llAreaBuyLeft'", LinearLayout.class);
		areaBuyLeftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.areaBuyUnderline = Utils.findRequiredView(source,
				R.id.area_buy_underline, "field 'areaBuyUnderline'");
		target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root,
				"field 'slRoot'", CoordinatorLayout.class);
		target.tvBuyInfo2 = Utils.findRequiredViewAsType(source,
				R.id.tv_buy_info2, "field 'tvBuyInfo2'", TextView.class);
		target.llAreaBuyLeft2 = Utils.findRequiredViewAsType(source,
				R.id.ll_area_buy_left2, "field 'llAreaBuyLeft2'",
				LinearLayout.class);
		target.ivPrompt = Utils.findRequiredViewAsType(source, R.id.iv_prompt,
				"field 'ivPrompt'", ImageView.class);
		target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt,
				"field 'tvPrompt'", TextView.class);
		target.llPromptBg = Utils.findRequiredViewAsType(source,
				R.id.ll_prompt_bg, "field 'llPromptBg'", LinearLayout.class);
		target.llPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt,
				"field 'llPrompt'", LinearLayout.class);
		target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon,
				"field 'llCoupon'", LinearLayout.class);
		// Bound without a cast, so this accepts any view type with this id, and the activity sees
		// it only as a View.
		target.tv_subtitlev = Utils.findRequiredView(source,
				R.id.tv_subtitlev, "field 'tv_subtitlev'");
	}

	@Override
	@CallSuper
	public void unbind() {
		UserQuestionSetShoppingGuideActivity target = this.target;
		// Reading target into a local before this.target is nulled lets the rest of the method
		// clear the fields. Calling unbind() again throws here.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivTopbarLeft = null;
		target.llTopbarLeft = null;
		target.tvTopbarTitle = null;
		target.ivTopbarMiddle = null;
		target.llMiddleType1 = null;
		target.llMiddleType2 = null;
		target.flTopbarMiddle = null;
		target.ivTopbarRight = null;
		target.tvTopbarRight = null;
		target.llTopbarRight = null;
		target.topbarUnderline = null;
		target.barLayout = null;
		target.tvTitle = null;
		target.tvSubtitle = null;
		target.ivIcon1 = null;
		target.tvLabel1 = null;
		target.ivIcon2 = null;
		target.tvLabel2 = null;
		target.llAreaInfo = null;
		target.blankLineTopline = null;
		target.blankLine = null;
		target.blankLineUnderline = null;
		target.stlLabel = null;
		target.vpContent = null;
		target.tvBuyInfo = null;
		target.ivArrowT = null;
		target.btnBuy = null;
		target.llAreaBuy = null;
		target.activityQuestionSetShoppingGuide = null;
		target.llAreaBuyLeft = null;
		target.areaBuyUnderline = null;
		target.slRoot = null;
		target.tvBuyInfo2 = null;
		target.llAreaBuyLeft2 = null;
		target.ivPrompt = null;
		target.tvPrompt = null;
		target.llPromptBg = null;
		target.llPrompt = null;
		target.llCoupon = null;
		target.tv_subtitlev = null;

		// Listeners are detached through the binding's own references, since the matching activity
		// fields were nulled just above. Each anonymous listener holds the activity, so leaving
		// one attached keeps the activity reachable through that view.
		topbarLeftView.setOnClickListener(null);
		topbarLeftView = null;
		topbarRightView.setOnClickListener(null);
		topbarRightView = null;
		buyView.setOnClickListener(null);
		buyView = null;
		areaBuyLeftView.setOnClickListener(null);
		areaBuyLeftView = null;
	}
}
