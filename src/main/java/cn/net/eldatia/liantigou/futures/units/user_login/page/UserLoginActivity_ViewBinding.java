/*
 * Wires the views of the login activity's layout into the activity's fields and routes clicks on
 * five of them to the activity's single onClick method. Those five are the top-bar left area, the
 * two clear buttons, the login button and the forgot-password text. The constructor must run after
 * the activity's content view is set, because every lookup is required and fails when an id is
 * absent or has the wrong type. Each clickable view is also kept in a private field, so that
 * unbind, which may run only once, can remove its listener and drop every reference.
 */
package cn.net.eldatia.liantigou.futures.units.user_login.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.widgets.StateButton;
import cn.net.eldatia.liantigou.futures.widgets.edittext.MaterialEditText;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and that null is how a second unbind is detected.
   */
  private UserLoginActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the same holds for the four view fields
   * below.
   */
  private View llTopbarLeftView;

  private View phoneClearView;

  private View passwordClearView;

  private View logingView;

  private View forgetPasswordView;

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout has to be attached
    // to the window already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is of
    // another type; the quoted text names the field in that message.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    // Clickable views are first found as a plain View so that the same object can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next frame, so a
    // fast double tap reaches onClick once. All five listeners call the same target method, which
    // must tell the views apart by id.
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
    target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    // Kept as a plain View because no cast type is requested for it.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.phone_clear, "field 'phoneClear' and method 'onClick'");
    target.phoneClear = Utils.castView(view, R.id.phone_clear, "field 'phoneClear'", Button.class);
    phoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.password_clear, "field 'passwordClear' and method 'onClick'");
    target.passwordClear = Utils.castView(view, R.id.password_clear, "field 'passwordClear'", Button.class);
    passwordClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPager1 = Utils.findRequiredViewAsType(source, R.id.ll_pager1, "field 'llPager1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loging, "field 'loging' and method 'onClick'");
    target.loging = Utils.castView(view, R.id.loging, "field 'loging'", StateButton.class);
    logingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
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
    UserLoginActivity target = this.target;
    // A second call fails here instead of working on fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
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
    target.tvTitle = null;
    target.etPhone = null;
    target.phoneClear = null;
    target.etPassword = null;
    target.passwordClear = null;
    target.llPager1 = null;
    target.loging = null;
    target.forgetPassword = null;

    // Each anonymous listener holds the activity, so the listener is removed from its view before
    // the stored view reference is released.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    passwordClearView.setOnClickListener(null);
    passwordClearView = null;
    logingView.setOnClickListener(null);
    logingView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
