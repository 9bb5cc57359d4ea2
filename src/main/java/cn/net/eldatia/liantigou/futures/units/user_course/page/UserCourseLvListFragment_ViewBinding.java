/*
 * Connects UserCourseLvListFragment's ervLive field to the view with id courselist_course under
 * the given root, and clears it again in unbind, which works only once.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.liantigou.futures.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserCourseLvListFragment_ViewBinding implements Unbinder {
  private UserCourseLvListFragment target;

  @UiThread
  public UserCourseLvListFragment_ViewBinding(UserCourseLvListFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not an EasyRecyclerView.
    target.ervLive = Utils.findRequiredViewAsType(source, R.id.courselist_course, "field 'ervLive'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseLvListFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ervLive = null;
  }
}
