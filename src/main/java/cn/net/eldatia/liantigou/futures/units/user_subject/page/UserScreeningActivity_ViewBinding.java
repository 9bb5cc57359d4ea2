/*
 * Looks up the screening screen's views in a view tree, stores them in the activity's fields, and
 * sends taps on the left and middle top-bar areas to the activity's onClick. The constructor does
 * every lookup at once. Each lookup throws if its id is missing or holds another view type, so the
 * layout must be inflated first. unbind reverses this: it clears every field set here and detaches
 * the two listeners, and it may run only once per instance.
 */
package cn.net.eldatia.liantigou.futures.units.user_subject.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class UserScreeningActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private UserScreeningActivity target;

  /**
   * Kept apart from the activity field so unbind can still remove the listener after that field is
   * cleared.
   */
  private View llTopbarLeftView;
  private View flTopbarMiddleView;

  @UiThread
  public UserScreeningActivity_ViewBinding(UserScreeningActivity target) {
    // Searches the window's decor view, so this form works only after the activity has set its
    // content view; before that, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserScreeningActivity_ViewBinding(final UserScreeningActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field only for the error raised when the id is absent or the view
    // is not an ImageView.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    // After one click is handled, this debounced listener ignores further clicks on any debounced
    // view until the main thread runs a posted reset, so a double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this one handler, so the activity must tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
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
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.activityUserSubject = Utils.findRequiredViewAsType(source, R.id.activity_user_screening, "field 'activityUserSubject'", LinearLayout.class);
    target.rvSubjectExtand = Utils.findRequiredViewAsType(source, R.id.rv_screening_extand, "field 'rvSubjectExtand'", RecyclerView.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_screening, "field 'rvSubject'", RecyclerView.class);
    target.tvDataNull = Utils.findRequiredViewAsType(source, R.id.tv_screening_null, "field 'tvDataNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserScreeningActivity target = this.target;
    // A second call finds target already null and fails here instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ivTopbarMiddle = null;
    target.flTopbarMiddle = null;
    target.ivTopbarRight = null;
    target.tvTopbarRight = null;
    target.llTopbarRight = null;
    target.barLayout = null;
    target.activityUserSubject = null;
    target.rvSubjectExtand = null;
    target.rvSubject = null;
    target.tvDataNull = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so a view that
    // outlives the activity does not keep it alive.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
    flTopbarMiddleView.setOnClickListener(null);
    flTopbarMiddleView = null;
  }
}
