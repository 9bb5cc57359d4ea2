/*
 * ButterKnife binding for UserCourseTeacherInfoActivity. The constructor finds each bound view by
 * id under the given root, stores it in the activity's field, and routes clicks on the top-bar
 * left layout to onClick. ButterKnife.bind(this, view) in initView reaches the two-argument
 * constructor. unbind undoes all of this and may run only once per binding.
 */
package cn.net.eldatia.liantigou.futures.units.user_course_center.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.eldatia.liantigou.futures.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserCourseTeacherInfoActivity_ViewBinding implements Unbinder {
  private UserCourseTeacherInfoActivity target;

  private View llTopbarLeftView;

  @UiThread
  public UserCourseTeacherInfoActivity_ViewBinding(UserCourseTeacherInfoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCourseTeacherInfoActivity_ViewBinding(final UserCourseTeacherInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names the field when the id is not
    // found, so a layout missing any of these ids fails at bind time.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    // Kept separately because unbind clears the target's fields but still has to remove this
    // listener.
    llTopbarLeftView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    // No type is given, so this is kept as a plain View without a cast.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.teahead = Utils.findRequiredViewAsType(source, R.id.uc_teacher_headicon, "field 'teahead'", ImageView.class);
    target.teaname = Utils.findRequiredViewAsType(source, R.id.uc_teacher_name, "field 'teaname'", TextView.class);
    target.teainfo = Utils.findRequiredViewAsType(source, R.id.uc_teacher_info, "field 'teainfo'", TextView.class);
    target.teatext = Utils.findRequiredViewAsType(source, R.id.uc_teacher_text, "field 'teatext'", TextView.class);
    target.tv_line = Utils.findRequiredView(source, R.id.uc_teacher_line, "field 'tv_line'");
    target.cyctitle = Utils.findRequiredViewAsType(source, R.id.uc_teacher_cyetitle, "field 'cyctitle'", TextView.class);
    target.ervBtn = Utils.findRequiredViewAsType(source, R.id.uc_teacher_recycler, "field 'ervBtn'", EasyRecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.uc_teacher_scroll, "field 'scroll'", ScrollView.class);
    target.clinear = Utils.findRequiredViewAsType(source, R.id.uc_teacher_clinear, "field 'clinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseTeacherInfoActivity target = this.target;
    // The target is nulled on the first call, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.topbarUnderline = null;
    target.teahead = null;
    target.teaname = null;
    target.teainfo = null;
    target.teatext = null;
    target.tv_line = null;
    target.cyctitle = null;
    target.ervBtn = null;
    target.scroll = null;
    target.clinear = null;

    // Removing the listener stops the view from holding the activity through it.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
  }
}
