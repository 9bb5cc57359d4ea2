/*
 * Wires MyCourseActivity's view fields to the views in its layout and releases them again. The
 * two-argument constructor looks up each view by id, casts it to its field's type and stores it on
 * the activity. It also attaches a click listener to the left top-bar container that calls the
 * activity's onClick. unbind clears every field and that listener, and may be called only once per
 * binding.
 */
package cn.net.eldatia.liantigou.futures.units.user_course_center.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.jude.easyrecyclerview.EasyRecyclerView;

public class MyCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private MyCourseActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field has been nulled.
   */
  private View llTopbarLeftView;

  @UiThread
  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    View view;
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    // Found as a plain View first because the same view is both stored in a field and given the
    // click listener; the message names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so rapid taps on the
    // left button do not run its command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
    target.llMiddleType1 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
    target.llMiddleType2 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
    target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    // No cast is needed here because the field is declared as a plain View.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.ervMyCourse = Utils.findRequiredViewAsType(source, R.id.erv_my_course, "field 'ervMyCourse'", EasyRecyclerView.class);
    target.activityMyCourse = Utils.findRequiredViewAsType(source, R.id.activity_my_course, "field 'activityMyCourse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.ervMyCourse = null;
    target.activityMyCourse = null;

    // Clearing the listener drops its reference to the activity, which it holds through target.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
  }
}
