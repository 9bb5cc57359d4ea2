/*
 * Binds the five views of a ranking row into the fields of
 * EstExamRankinginfoAdapter.ListViewHolder by resource id, and clears them again on unbind. Every
 * lookup is required, so a missing id or a view of the wrong type fails at binding time with a
 * message that names the field.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.adapter.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.liantigou.futures.R;

public class EstExamRankinginfoAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private EstExamRankinginfoAdapter.ListViewHolder target;

  @UiThread
  public EstExamRankinginfoAdapter$ListViewHolder_ViewBinding(EstExamRankinginfoAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_estscore, "field 'tvScore'", TextView.class);
    target.tvmark = Utils.findRequiredViewAsType(source, R.id.tv_estmark, "field 'tvmark'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_estname, "field 'tvName'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.tv_esttopline, "field 'line'");
    target.topbg = Utils.findRequiredViewAsType(source, R.id.tv_esttoplinear, "field 'topbg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EstExamRankinginfoAdapter.ListViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null. The holder's fields are
    // then nulled so that they stop referring to the row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvmark = null;
    target.tvName = null;
    target.line = null;
    target.topbg = null;
  }
}
