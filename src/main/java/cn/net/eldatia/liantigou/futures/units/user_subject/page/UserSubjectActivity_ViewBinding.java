/*
 * Binds the subject screen: each view id in the tree is looked up, type-checked and stored in the
 * activity. Three areas, the left and middle of the top bar and the bottom strip, send taps to the
 * activity's single onClick method. The constructor runs the lookups in a fixed order and throws
 * on the first id that is absent or of the wrong type, so it never returns a partly bound
 * activity. unbind clears every field set here and removes the three listeners; calling it twice
 * throws.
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

public class UserSubjectActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and its null check depends on that.
   */
  private UserSubjectActivity target;

  private View llTopbarLeftView;
  private View flTopbarMiddleView;
  /**
   * Holds the bottom strip apart from llSubjectBottom so its listener can still be removed after
   * the activity field is cleared.
   */
  private View llSubjectBottomView;

  @UiThread
  public UserSubjectActivity_ViewBinding(UserSubjectActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSubjectActivity_ViewBinding(final UserSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    // findRequiredView returns a plain View, and castView then checks that it is a LinearLayout,
    // so the same object serves as the listener host and as the typed field.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // A field bound with findRequiredView and no type argument keeps the plain View type, as this
    // divider and underline below do.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.activityUserSubject = Utils.findRequiredViewAsType(source, R.id.activity_user_subject, "field 'activityUserSubject'", LinearLayout.class);
    target.rvSubjectExtand = Utils.findRequiredViewAsType(source, R.id.rv_subject_extand, "field 'rvSubjectExtand'", RecyclerView.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
    // Taps on the bottom strip go to the same onClick as the top bar, so the handler must pick out
    // the strip by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_subject_bottom, "field 'llSubjectBottom' and method 'onClick'");
    target.llSubjectBottom = Utils.castView(view, R.id.ll_subject_bottom, "field 'llSubjectBottom'", LinearLayout.class);
    llSubjectBottomView = view;
    // The debounce is shared by all debounced views, so a tap on the strip right after a handled
    // tap on the back area is dropped until the main thread runs the posted reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPlace = Utils.findRequiredViewAsType(source, R.id.iv_place, "field 'ivPlace'", ImageView.class);
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.llBottomArea = Utils.findRequiredViewAsType(source, R.id.ll_bottom_area, "field 'llBottomArea'", LinearLayout.class);
    // Last lookup; if any earlier id was missing, the constructor has already thrown before
    // reaching here.
    target.tvDataNull = Utils.findRequiredViewAsType(source, R.id.tv_data_null, "field 'tvDataNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above rejects any later call.
    this.target = null;

    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ivTopbarMiddle = null;
    target.flTopbarMiddle = null;
    target.ivTopbarRight = null;
    target.tvTopbarRight = null;
    target.llTopbarRight = null;
    target.topbarUnderline = null;
    target.barLayout = null;
    target.activityUserSubject = null;
    target.rvSubjectExtand = null;
    target.rvSubject = null;
    target.llSubjectBottom = null;
    target.ivPlace = null;
    target.underline = null;
    target.llBottomArea = null;
    target.tvDataNull = null;

    // Listeners are removed through the saved references, because the matching activity fields are
    // already null at this point.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
    flTopbarMiddleView.setOnClickListener(null);
    flTopbarMiddleView = null;
    llSubjectBottomView.setOnClickListener(null);
    llSubjectBottomView = null;
  }
}
