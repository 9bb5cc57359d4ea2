/*
 * Binds ExamItemActivity's view fields by id, each lookup required. Clicks on the top-bar left
 * icon go to onViewClicked through a debouncing listener. unbind clears the fields and removes
 * that click listener, and a second unbind throws.
 */
package cn.net.eldatia.liantigou.futures.units.exam_item.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.eldatia.liantigou.futures.R;

public class ExamItemActivity_ViewBinding implements Unbinder {
  private ExamItemActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been cleared.
   */
  private View ivTopbarLeftView;

  @UiThread
  public ExamItemActivity_ViewBinding(ExamItemActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamItemActivity_ViewBinding(final ExamItemActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the error message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.iv_topbar_left, "field 'ivTopbarLeft' and method 'onViewClicked'");
    target.ivTopbarLeft = Utils.castView(view, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    ivTopbarLeftView = view;
    // Debouncing ignores further clicks until the main thread's next pass, so a rapid double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.activityExamItem = Utils.findRequiredViewAsType(source, R.id.activity_exam_item, "field 'activityExamItem'", LinearLayout.class);
    target.rvExamItem = Utils.findRequiredViewAsType(source, R.id.rv_exam_item, "field 'rvExamItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamItemActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.iv = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.activityExamItem = null;
    target.rvExamItem = null;

    // Removing the listener drops its reference to the activity, which it held through target.
    ivTopbarLeftView.setOnClickListener(null);
    ivTopbarLeftView = null;
  }
}
