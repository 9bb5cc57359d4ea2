/*
 * Connects HomeFragment's view fields to the views of its layout, and later disconnects them. The
 * constructor looks up each id in source, throws if a required view is missing or of the wrong
 * type, stores it on the fragment, and sends clicks on the two replace views to onViewClicked.
 * unbind nulls every field and removes both listeners, so the fragment no longer holds its views.
 */
package cn.net.eldatia.liantigou.futures.units.home.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.widgets.ObservableScrollView;

/**
 * Binds the home tab's views into the fragment's fields by id; tv_replace and rl_replace send
 * their clicks to onViewClicked.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * This and rlReplaceView keep the clicked views so unbind can clear their listeners after the
   * fragment's own fields are nulled.
   */
  private View replaceView;

  private View rlReplaceView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // fl is cast to RelativeLayout, so the view with id fl must be that type or binding throws.
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_replace, "field 'tvReplace' and method 'onViewClicked'");
    // The view is fetched once and then cast, because it serves both the field and the click
    // binding.
    target.tvReplace = Utils.castView(view, R.id.tv_replace, "field 'tvReplace'", TextView.class);
    replaceView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReplace = Utils.findRequiredViewAsType(source, R.id.iv_replace, "field 'ivReplace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_replace, "field 'rlReplace' and method 'onViewClicked'");
    target.rlReplace = Utils.castView(view, R.id.rl_replace, "field 'rlReplace'", FrameLayout.class);
    rlReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.rl = null;
    target.fl = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.tvReplace = null;
    target.ivReplace = null;
    target.rlReplace = null;
    target.tvLabel = null;

    replaceView.setOnClickListener(null);
    replaceView = null;
    rlReplaceView.setOnClickListener(null);
    rlReplaceView = null;
  }
}
