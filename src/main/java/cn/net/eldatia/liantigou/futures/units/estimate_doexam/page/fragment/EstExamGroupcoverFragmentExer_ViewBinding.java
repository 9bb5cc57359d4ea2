/*
 * Fills EstExamGroupcoverFragmentExer's view fields by looking up ids in the given source view,
 * and clears them again in unbind. Every lookup is required. If an id is missing, or the view has
 * another type, the constructor throws IllegalStateException naming the field.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.liantigou.futures.R;

public class EstExamGroupcoverFragmentExer_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private EstExamGroupcoverFragmentExer target;

  @UiThread
  public EstExamGroupcoverFragmentExer_ViewBinding(EstExamGroupcoverFragmentExer target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound as a plain View, so no type check applies to this one.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.grid_question_number = Utils.findRequiredViewAsType(source, R.id.grid_question_number, "field 'grid_question_number'", GridView.class);
    target.tvAnswerCode = Utils.findRequiredViewAsType(source, R.id.tv_answer_code, "field 'tvAnswerCode'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EstExamGroupcoverFragmentExer target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the target with no references into the layout that was bound.
    target.flContainer = null;
    target.flLoading = null;
    target.tvTitle = null;
    target.line = null;
    target.tvSubtitle = null;
    target.grid_question_number = null;
    target.tvAnswerCode = null;
    target.llCode = null;
  }
}
