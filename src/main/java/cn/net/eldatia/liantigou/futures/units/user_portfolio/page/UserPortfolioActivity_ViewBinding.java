/*
 * Binds the views of a UserPortfolioActivity layout to the activity's fields, sends clicks on
 * three of them to the activity's onClick, and undoes both in unbind. The constructor looks up
 * each id under the source view and keeps its own references to the three clickable views, so
 * unbind can detach their listeners after the activity's fields are cleared. The target field is
 * the only state shared by construction and unbind. Once unbind has nulled it, a second unbind
 * throws. Construction runs on the UI thread, and every bound id must already exist under the
 * source view.
 */
package cn.net.eldatia.liantigou.futures.units.user_portfolio.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.eldatia.liantigou.futures.R;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserPortfolioActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, then null; the null value is how a repeated unbind is
   * detected.
   */
  private UserPortfolioActivity target;

  /**
   * Kept apart from the activity's own field so unbind can still reach the view to remove its
   * click listener after that field is nulled.
   */
  private View llTopbarLeftView;

  /**
   * Kept for the same reason as llTopbarLeftView, for the middle top-bar frame.
   */
  private View flTopbarMiddleView;

  /**
   * Kept for the same reason as llTopbarLeftView, for the view with id port_clear.
   */
  private View tvclearView;

  @UiThread
  public UserPortfolioActivity_ViewBinding(UserPortfolioActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPortfolioActivity_ViewBinding(final UserPortfolioActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class; the quoted text names the field in that error.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    // Looked up as a plain View first so the same object can be cast into the typed field and also
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    // The debouncing listener ignores rapid repeat clicks, then passes the view to the activity's
    // single onClick, which must tell the three clickable views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
    target.llMiddleType1 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
    target.stlMiddle = Utils.findRequiredViewAsType(source, R.id.stl_middle, "field 'stlMiddle'", SmartTabLayout.class);
    target.llMiddleType2 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
    // The local view variable is reused for the second clickable view, following the same find,
    // cast, keep and listen steps.
    view = Utils.findRequiredView(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle' and method 'onClick'");
    target.flTopbarMiddle = Utils.castView(view, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
    flTopbarMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    // Left as a plain View because no narrower class is requested.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvDays1 = Utils.findRequiredViewAsType(source, R.id.tv_days1, "field 'tvDays1'", TextView.class);
    target.tvDays2 = Utils.findRequiredViewAsType(source, R.id.tv_days2, "field 'tvDays2'", TextView.class);
    target.tvQuestions1 = Utils.findRequiredViewAsType(source, R.id.tv_questions1, "field 'tvQuestions1'", TextView.class);
    target.tvQuestions2 = Utils.findRequiredViewAsType(source, R.id.tv_questions2, "field 'tvQuestions2'", TextView.class);
    target.tvTimes1 = Utils.findRequiredViewAsType(source, R.id.tv_times1, "field 'tvTimes1'", TextView.class);
    target.tvTimes2 = Utils.findRequiredViewAsType(source, R.id.tv_times2, "field 'tvTimes2'", TextView.class);
    target.underline1 = Utils.findRequiredView(source, R.id.underline1, "field 'underline1'");
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.gridProgress = Utils.findRequiredViewAsType(source, R.id.grid_progress, "field 'gridProgress'", GridView.class);
    // The id port_clear is bound to the field tvclear; the two names differ, so match by id when
    // changing the layout.
    view = Utils.findRequiredView(source, R.id.port_clear, "field 'tvclear' and method 'onClick'");
    target.tvclear = Utils.castView(view, R.id.port_clear, "field 'tvclear'", TextView.class);
    tvclearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.underline2 = Utils.findRequiredView(source, R.id.underline2, "field 'underline2'");
    target.ivLeft3 = Utils.findRequiredViewAsType(source, R.id.iv_left3, "field 'ivLeft3'", ImageView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.ivRight3 = Utils.findRequiredViewAsType(source, R.id.iv_right3, "field 'ivRight3'", ImageView.class);
    target.ervCourse = Utils.findRequiredViewAsType(source, R.id.erv_course, "field 'ervCourse'", EasyRecyclerView.class);
    target.activityUserPortfolio = Utils.findRequiredViewAsType(source, R.id.activity_user_portfolio, "field 'activityUserPortfolio'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPortfolioActivity target = this.target;
    // Without this guard, a second call would reach the listener views, which are already null,
    // and fail there.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call trips the guard above.
    this.target = null;

    // Drops every view reference the activity holds, covering the same fields the constructor
    // filled.
    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ivTopbarMiddle = null;
    target.llMiddleType1 = null;
    target.stlMiddle = null;
    target.llMiddleType2 = null;
    target.flTopbarMiddle = null;
    target.ivTopbarRight = null;
    target.tvTopbarRight = null;
    target.llTopbarRight = null;
    target.topbarUnderline = null;
    target.barLayout = null;
    target.tvTitle1 = null;
    target.tvDays1 = null;
    target.tvDays2 = null;
    target.tvQuestions1 = null;
    target.tvQuestions2 = null;
    target.tvTimes1 = null;
    target.tvTimes2 = null;
    target.underline1 = null;
    target.ivLeft2 = null;
    target.tvTitle2 = null;
    target.ivRight2 = null;
    target.gridProgress = null;
    target.tvclear = null;
    target.underline2 = null;
    target.ivLeft3 = null;
    target.tvTitle3 = null;
    target.ivRight3 = null;
    target.ervCourse = null;
    target.activityUserPortfolio = null;

    // Listeners come off the kept views so those views no longer hold callbacks that reach the
    // activity.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
    flTopbarMiddleView.setOnClickListener(null);
    flTopbarMiddleView = null;
    tvclearView.setOnClickListener(null);
    tvclearView = null;
  }
}
