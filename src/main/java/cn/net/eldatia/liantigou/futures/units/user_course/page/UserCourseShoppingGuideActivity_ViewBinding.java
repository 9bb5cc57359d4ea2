/*
 * Fills UserCourseShoppingGuideActivity's view fields from its layout and sends clicks on four
 * views to the activity's onClick: the left and right top-bar areas, the left buy area and the buy
 * button. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. The four clickable views are also kept in fields of this class, so
 * unbind can remove their listeners after it has nulled every target field. unbind works once and
 * throws on a second call.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.page;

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
import cn.net.eldatia.liantigou.futures.widgets.StateButton;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserCourseShoppingGuideActivity_ViewBinding implements Unbinder {
  private UserCourseShoppingGuideActivity target;

  /**
   * Held only so unbind can detach the click listeners; they point to the same objects as the
   * matching target fields.
   */
  private View llTopbarLeftView;
  private View llTopbarRightView;
  private View llAreaBuyLeftView;
  private View btnBuyView;

  @UiThread
  public UserCourseShoppingGuideActivity_ViewBinding(UserCourseShoppingGuideActivity target) {
    // The decor view contains the layout only after it has been set, so creating the binding
    // earlier makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCourseShoppingGuideActivity_ViewBinding(final UserCourseShoppingGuideActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view. The view is first found untyped, then cast into the target
    // field, so one object serves both the field and the listener.
    View view;
    // Each required lookup throws when the id is absent or the view has a different type, and the
    // error text names the field.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view, and that is how a single handler can tell the four
        // sources apart.
        target.onClick(p0);
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
    target.llMiddleType1 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
    target.llMiddleType2 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
    target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    // Right top-bar area, wired the same way as the left one.
    view = Utils.findRequiredView(source, R.id.ll_topbar_right, "field 'llTopbarRight' and method 'onClick'");
    target.llTopbarRight = Utils.castView(view, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    llTopbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up without a type check, so any kind of view is accepted; the same applies to the
    // blank lines, areaBuyUnderline and tv_subtitlev.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.blankLineTopline = Utils.findRequiredView(source, R.id.blank_line_topline, "field 'blankLineTopline'");
    target.blankLine = Utils.findRequiredView(source, R.id.blank_line, "field 'blankLine'");
    target.blankLineUnderline = Utils.findRequiredView(source, R.id.blank_line_underline, "field 'blankLineUnderline'");
    target.llAreaInfo = Utils.findRequiredViewAsType(source, R.id.ll_area_info, "field 'llAreaInfo'", LinearLayout.class);
    target.stlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'stlLabel'", SmartTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tvBuyInfo = Utils.findRequiredViewAsType(source, R.id.tv_buy_info, "field 'tvBuyInfo'", TextView.class);
    target.ivArrowT = Utils.findRequiredViewAsType(source, R.id.iv_arrow_t, "field 'ivArrowT'", ImageView.class);
    // Left part of the buy area, also routed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_area_buy_left, "field 'llAreaBuyLeft' and method 'onClick'");
    target.llAreaBuyLeft = Utils.castView(view, R.id.ll_area_buy_left, "field 'llAreaBuyLeft'", LinearLayout.class);
    llAreaBuyLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBuyInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_buy_info2, "field 'tvBuyInfo2'", TextView.class);
    target.llAreaBuyLeft2 = Utils.findRequiredViewAsType(source, R.id.ll_area_buy_left2, "field 'llAreaBuyLeft2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    // The buy button must be the app's StateButton widget, or the cast throws.
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", StateButton.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAreaBuy = Utils.findRequiredViewAsType(source, R.id.ll_area_buy, "field 'llAreaBuy'", LinearLayout.class);
    target.areaBuyUnderline = Utils.findRequiredView(source, R.id.area_buy_underline, "field 'areaBuyUnderline'");
    target.activityUserCourseShoppingGuide = Utils.findRequiredViewAsType(source, R.id.activity_user_course_shopping_guide, "field 'activityUserCourseShoppingGuide'", RelativeLayout.class);
    target.ivPrompt = Utils.findRequiredViewAsType(source, R.id.iv_prompt, "field 'ivPrompt'", ImageView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.llPromptBg = Utils.findRequiredViewAsType(source, R.id.ll_prompt_bg, "field 'llPromptBg'", LinearLayout.class);
    target.llPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    // Bound untyped, even though its id follows the text-view naming.
    target.tv_subtitlev = Utils.findRequiredView(source, R.id.tv_subtitlev, "field 'tv_subtitlev'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseShoppingGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the guard above.
    this.target = null;

    // Dropping these references lets the activity's views be released while the binding object is
    // still around.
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
    target.blankLineTopline = null;
    target.blankLine = null;
    target.blankLineUnderline = null;
    target.llAreaInfo = null;
    target.stlLabel = null;
    target.vpContent = null;
    target.tvBuyInfo = null;
    target.ivArrowT = null;
    target.llAreaBuyLeft = null;
    target.tvBuyInfo2 = null;
    target.llAreaBuyLeft2 = null;
    target.btnBuy = null;
    target.llAreaBuy = null;
    target.areaBuyUnderline = null;
    target.activityUserCourseShoppingGuide = null;
    target.ivPrompt = null;
    target.tvPrompt = null;
    target.llPromptBg = null;
    target.llPrompt = null;
    target.llCoupon = null;
    target.tv_subtitlev = null;

    // Listeners are detached after the fields are nulled; all four views are non-null here because
    // the constructor always assigns them.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
    llTopbarRightView.setOnClickListener(null);
    llTopbarRightView = null;
    llAreaBuyLeftView.setOnClickListener(null);
    llAreaBuyLeftView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
