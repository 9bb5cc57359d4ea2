/*
 * Binds the news fragment's nine views from the inflated root passed in, throwing if any id is
 * missing or has the wrong type. Unlike the login binding, it sets no click listeners and so keeps
 * no views of its own. unbind may run once and only clears the fragment's fields.
 */
package cn.net.eldatia.liantigou.futures.units.user_news.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.net.eldatia.liantigou.futures.R;

public class UserNewsFragment_ViewBinding implements Unbinder {
  private UserNewsFragment target;

  /**
   * Needs the fragment's inflated root as the source; there is no constructor that looks views up
   * through a window.
   */
  @UiThread
  public UserNewsFragment_ViewBinding(UserNewsFragment target, View source) {
    this.target = target;

    target.stlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'stlLabel'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.newsbanner = Utils.findRequiredViewAsType(source, R.id.news_banner_view_pager, "field 'newsbanner'", BGABanner.class);
    target.newslinear = Utils.findRequiredViewAsType(source, R.id.news_banner_view_linear, "field 'newslinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNewsFragment target = this.target;
    // A second call fails here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are cleared; the banner's adapter and delegate stay set on
    // the views themselves.
    target.stlLabel = null;
    target.vpContent = null;
    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ivTopbarRight = null;
    target.tvCarNum = null;
    target.barLayout = null;
    target.newsbanner = null;
    target.newslinear = null;
  }
}
