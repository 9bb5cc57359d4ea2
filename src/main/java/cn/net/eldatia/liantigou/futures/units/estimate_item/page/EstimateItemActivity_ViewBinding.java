/*
 * Connects EstimateItemActivity's @BindView fields to the views of its layout, and disconnects
 * them again. The constructors look up each id in the source view and assign the result straight
 * into the activity's package-private fields. unbind sets the same fields back to null and drops
 * the activity, so a second unbind fails.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_item.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.liantigou.futures.R;

public class EstimateItemActivity_ViewBinding implements Unbinder {
  private EstimateItemActivity target;

  @UiThread
  public EstimateItemActivity_ViewBinding(EstimateItemActivity target) {
    // Without an explicit root, the search starts at the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EstimateItemActivity_ViewBinding(EstimateItemActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type. A layout that drops or retypes one of these ids therefore stops the binding
    // here.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.llTopbarLeft = Utils.findRequiredViewAsType(source, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'ivTopbarRight'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tv_title'", TextView.class);
    // topbarUnderline is a plain View, so no type check is needed.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.estoplinear = Utils.findRequiredViewAsType(source, R.id.estll_prompt_bg, "field 'estoplinear'", LinearLayout.class);
    target.esproduce = Utils.findRequiredViewAsType(source, R.id.estll_produce, "field 'esproduce'", TextView.class);
    target.ivimage = Utils.findRequiredViewAsType(source, R.id.estll_ivprompt, "field 'ivimage'", ImageView.class);
    target.estrecyc = Utils.findRequiredViewAsType(source, R.id.estll_estrecyc, "field 'estrecyc'", RecyclerView.class);
    target.esparentlinear = Utils.findRequiredViewAsType(source, R.id.estll_view, "field 'esparentlinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EstimateItemActivity target = this.target;
    // A second call throws instead of doing nothing. target is cleared before the fields, so each
    // binding is undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.ivTopbarRight = null;
    target.tv_title = null;
    target.topbarUnderline = null;
    target.estoplinear = null;
    target.esproduce = null;
    target.ivimage = null;
    target.estrecyc = null;
    target.esparentlinear = null;
  }
}
