/*
 * Connects UserCourseVideoListFragment's ervCourse field to the view with id courselist_course
 * under the given root. This is the same id the live-list fragment binds, so both can share one
 * layout. unbind clears the field and throws if called a second time.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.liantigou.futures.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserCourseVideoListFragment_ViewBinding implements Unbinder {
  private UserCourseVideoListFragment target;

  @UiThread
  public UserCourseVideoListFragment_ViewBinding(UserCourseVideoListFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not an EasyRecyclerView.
    target.ervCourse = Utils.findRequiredViewAsType(source, R.id.courselist_course, "field 'ervCourse'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseVideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a repeated unbind is caught by the guard.
    this.target = null;

    target.ervCourse = null;
  }
}
