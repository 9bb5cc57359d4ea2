/*
 * Looks up every view the question set detail activity uses inside one root view, stores each in
 * the activity's fields, and routes clicks on five views to the activity's single onClick method.
 * The constructor must run on the UI thread after the layout is in place, because any id that is
 * missing or of the wrong type makes the lookup fail at once. The private View fields keep the
 * clickable views so that unbind() can later take their listeners off. unbind() nulls the
 * activity's fields and these references, and it may run only once per binding.
 */
package cn.net.eldatia.liantigou.futures.units.user_question_set.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import cn.net.eldatia.liantigou.futures.widgets.ObservableScrollView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserQuestionSetDetailActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are filled in. unbind() sets it to null, which is how a repeated
	 * unbind() is detected.
	 */
	private UserQuestionSetDetailActivity target;

	/**
	 * These clickable views are held here only so that unbind() can remove the listeners set on
	 * them. The activity's own fields are cleared separately.
	 */
	private View headLeftView;
	private View headRightView;
	private View labelRightView;
	private View noticeView;
	private View topRightView;

	@UiThread
	public UserQuestionSetDetailActivity_ViewBinding(
			UserQuestionSetDetailActivity target) {
		// Uses the window's decor view as the search root, so the activity's content view must
		// already be set when this runs, or the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public UserQuestionSetDetailActivity_ViewBinding(
			final UserQuestionSetDetailActivity target, View source) {
		this.target = target;

		// Each required lookup throws IllegalStateException if the id is absent from source or the
		// view cannot be cast to the given class. The quoted text names the field in that error.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
				"field 'tvTitle'", TextView.class);
		target.tvSubtitle = Utils.findRequiredViewAsType(source,
				R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
		target.tvValidity = Utils.findRequiredViewAsType(source,
				R.id.tv_validity, "field 'tvValidity'", TextView.class);
		target.tvLabelLeft1 = Utils.findRequiredViewAsType(source,
				R.id.tv_label_left1, "field 'tvLabelLeft1'", TextView.class);
		target.tvLabelLeft2 = Utils.findRequiredViewAsType(source,
				R.id.tv_label_left2, "field 'tvLabelLeft2'", TextView.class);
		target.tvLabelMiddle1 = Utils.findRequiredViewAsType(source,
				R.id.tv_label_middle1, "field 'tvLabelMiddle1'", TextView.class);
		target.tvLabelMiddle2 = Utils.findRequiredViewAsType(source,
				R.id.tv_label_middle2, "field 'tvLabelMiddle2'", TextView.class);
		target.tvLabelRight1 = Utils.findRequiredViewAsType(source,
				R.id.tv_label_right1, "field 'tvLabelRight1'", TextView.class);
		target.tvLabelRight2 = Utils.findRequiredViewAsType(source,
				R.id.tv_label_right2, "field 'tvLabelRight2'", TextView.class);
		target.llHeaderContainer = Utils.findRequiredViewAsType(source,
				R.id.ll_header_container, "field 'llHeaderContainer'",
				LinearLayout.class);
		target.ivTopRight = Utils.findRequiredViewAsType(source,
				R.id.iv_top_right, "field 'ivTopRight'", ImageView.class);
		target.activityQuestionSetDetail = Utils.findRequiredViewAsType(source,
				R.id.activity_question_set_detail,
				"field 'activityQuestionSetDetail'", RelativeLayout.class);
		target.ivHeadLeft = Utils.findRequiredViewAsType(source,
				R.id.iv_head_left, "field 'ivHeadLeft'", ImageView.class);
		// The header-left view is found once and then used twice: it is cast into the llHeadLeft
		// field and given a click listener. The quoted text names both uses for the error message.
		View view = Utils.findRequiredView(source, R.id.ll_head_left,
				"field 'llHeadLeft' and method 'onClick'");
		target.llHeadLeft = Utils.castView(view, R.id.ll_head_left,
				"field 'llHeadLeft'", LinearLayout.class);
		// Kept so that unbind() can reach this view even after target.llHeadLeft has been set to
		// null.
		headLeftView = view;
		// The debouncing listener drops repeat clicks that arrive before Butter Knife re-enables
		// clicking on the main thread. It then forwards the click, with the clicked view, to the
		// activity's onClick, which must tell the five sources apart by the view it receives.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.ivHeadRight = Utils.findRequiredViewAsType(source,
				R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
		target.tvHeadRight = Utils.findRequiredViewAsType(source,
				R.id.tv_head_right, "field 'tvHeadRight'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_head_right,
				"field 'llHeadRight' and method 'onClick'");
		target.llHeadRight = Utils.castView(view, R.id.ll_head_right,
				"field 'llHeadRight'", LinearLayout.class);
		headRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_label_right,
				"field 'llLabelRight' and method 'onClick'");
		target.llLabelRight = Utils.castView(view, R.id.ll_label_right,
				"field 'llLabelRight'", LinearLayout.class);
		labelRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.ivNoticeIcon = Utils.findRequiredViewAsType(source,
				R.id.iv_notice_icon, "field 'ivNoticeIcon'", ImageView.class);
		target.tvNoticeTitle = Utils.findRequiredViewAsType(source,
				R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
		target.ivNoticeArrow = Utils.findRequiredViewAsType(source,
				R.id.iv_notice_arrow, "field 'ivNoticeArrow'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.ll_notice,
				"field 'llNotice' and method 'onClick'");
		target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
		noticeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvNoticeContent = Utils.findRequiredViewAsType(source,
				R.id.tv_notice_content, "field 'tvNoticeContent'",
				TextView.class);
		// Bound as a plain View with no type check, so any view type with this id is accepted.
		target.underline = Utils.findRequiredView(source, R.id.underline,
				"field 'underline'");
		target.flHeaderContainer = Utils.findRequiredViewAsType(source,
				R.id.fl_header_container, "field 'flHeaderContainer'",
				FrameLayout.class);
		target.scrollview = Utils.findRequiredViewAsType(source,
				R.id.scrollview, "field 'scrollview'",
				ObservableScrollView.class);
		target.tvLabelLeft1Sub = Utils.findRequiredViewAsType(source,
				R.id.tv_label_left1_sub, "field 'tvLabelLeft1Sub'",
				TextView.class);
		target.tvLabelMiddle1Sub = Utils.findRequiredViewAsType(source,
				R.id.tv_label_middle1_sub, "field 'tvLabelMiddle1Sub'",
				TextView.class);
		target.tvLabelRight1Sub = Utils.findRequiredViewAsType(source,
				R.id.tv_label_right1_sub, "field 'tvLabelRight1Sub'",
				TextView.class);
		target.rlHeadTop = Utils.findRequiredViewAsType(source, R.id.rl_head_top,
				"field 'rlHeadTop'", RelativeLayout.class);
		target.title_bar_underline = Utils.findRequiredView(source,
				R.id.title_bar_underline, "field 'title_bar_underline'");
		target.tv_head_title = Utils.findRequiredViewAsType(source,
				R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
		target.stlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label,
				"field 'stlLabel'", SmartTabLayout.class);
		target.vpContent = Utils.findRequiredViewAsType(source,
				R.id.vp_content, "field 'vpContent'", ViewPager.class);
		// This view has only a click handler and no field in the activity, so topRightView is the
		// only reference to it in this binding.
		view = Utils.findRequiredView(source, R.id.ll_top_right,
				"method 'onClick'");
		topRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		UserQuestionSetDetailActivity target = this.target;
		// Reading target into a local before clearing this.target lets the method still null the
		// activity's fields after marking the binding as cleared. A second call throws here.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.tvSubtitle = null;
		target.tvValidity = null;
		target.tvLabelLeft1 = null;
		target.tvLabelLeft2 = null;
		target.tvLabelMiddle1 = null;
		target.tvLabelMiddle2 = null;
		target.tvLabelRight1 = null;
		target.tvLabelRight2 = null;
		target.llHeaderContainer = null;
		target.ivTopRight = null;
		target.activityQuestionSetDetail = null;
		target.ivHeadLeft = null;
		target.llHeadLeft = null;
		target.ivHeadRight = null;
		target.tvHeadRight = null;
		target.llHeadRight = null;
		target.llLabelRight = null;
		target.ivNoticeIcon = null;
		target.tvNoticeTitle = null;
		target.ivNoticeArrow = null;
		target.llNotice = null;
		target.tvNoticeContent = null;
		target.underline = null;
		target.flHeaderContainer = null;
		target.scrollview = null;
		target.tvLabelLeft1Sub = null;
		target.tvLabelMiddle1Sub = null;
		target.tvLabelRight1Sub = null;
		target.rlHeadTop = null;
		target.title_bar_underline = null;
		target.tv_head_title = null;
		target.stlLabel = null;
		target.vpContent = null;

		// Listeners are removed after the fields are cleared. These views come from the binding's
		// own references, so the activity's nulled fields do not matter here.
		headLeftView.setOnClickListener(null);
		headLeftView = null;
		headRightView.setOnClickListener(null);
		headRightView = null;
		labelRightView.setOnClickListener(null);
		labelRightView = null;
		noticeView.setOnClickListener(null);
		noticeView = null;
		// Without this step the ll_top_right view would keep an anonymous listener that holds the
		// activity, since no activity field points at that view.
		topRightView.setOnClickListener(null);
		topRightView = null;
	}
}
