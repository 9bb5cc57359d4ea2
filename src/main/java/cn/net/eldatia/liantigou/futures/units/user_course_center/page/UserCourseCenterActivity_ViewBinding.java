/*
 * Binds UserCourseCenterActivity's annotated views and its two top-bar click handlers, then undoes
 * the binding on unbind. The constructor looks up each required view in the source view, assigns
 * it to the activity's fields and wires both click areas to the activity's onClick. unbind clears
 * those fields and listeners, and it may be called only once.
 */
package cn.net.eldatia.liantigou.futures.units.user_course_center.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.eldatia.liantigou.futures.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserCourseCenterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private UserCourseCenterActivity target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View llTopbarLeftView;
  private View llTopbarRightView;

  @UiThread
  public UserCourseCenterActivity_ViewBinding(UserCourseCenterActivity target) {
    // With no source given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCourseCenterActivity_ViewBinding(final UserCourseCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout; the
    // typed variant also checks the view's class.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.ervCourse = Utils.findRequiredViewAsType(source, R.id.erv_course, "field 'ervCourse'", EasyRecyclerView.class);
    // Both areas share target.onClick, which tells them apart by view id.
    // DebouncingOnClickListener drops clicks that follow too quickly after one it has just passed
    // on.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "method 'onClick'");
    llTopbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topbar_right, "method 'onClick'");
    llTopbarRightView = view;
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
    UserCourseCenterActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.tvTopbarRight = null;
    target.topbarUnderline = null;
    target.ervCourse = null;

    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
    llTopbarRightView.setOnClickListener(null);
    llTopbarRightView = null;
  }
}
