/*
 * Wires an EstExamCoverActivity's views to its fields and click handling, and later undoes that
 * wiring. The constructor finds each view by resource id under a root view and writes it into the
 * activity's field. Four clickable views also get a debouncing listener that forwards to the
 * activity's single onViewClicked method. Those four views are also remembered here so unbind can
 * detach their listeners. unbind may run only once after construction: it nulls the activity's
 * fields and this object's references, and a second call throws.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.eldatia.liantigou.futures.R;

public class EstExamCoverActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private EstExamCoverActivity target;

  /**
   * These four references exist only so unbind can clear the click listeners; ll_topbar_Left has
   * no field on the activity, so llTopbarLeftView is its only handle.
   */
  private View tvAllRankingView;
  private View tvLeftBottomView;
  private View tvRightBottomView;
  private View llTopbarLeftView;

  @UiThread
  public EstExamCoverActivity_ViewBinding(EstExamCoverActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EstExamCoverActivity_ViewBinding(final EstExamCoverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different class,
    // naming the quoted field, so a layout change that drops or retypes a view fails here at bind
    // time.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMyScoreLabel = Utils.findRequiredViewAsType(source, R.id.tv_my_score_label, "field 'tvMyScoreLabel'", TextView.class);
    target.tvMyScoreestLabel = Utils.findRequiredViewAsType(source, R.id.tv_my_score_estlabel, "field 'tvMyScoreestLabel'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    // Field and id names don't match one-to-one: tvTotalestScore comes from
    // tv_my_score_estscorelabel, and liScore from tv_my_score_estrelat.
    target.tvTotalestScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score_estscorelabel, "field 'tvTotalestScore'", TextView.class);
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tvMyScore'", TextView.class);
    target.tvMyestScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score_estscore, "field 'tvMyestScore'", TextView.class);
    target.tvMyestScoretext = Utils.findRequiredViewAsType(source, R.id.tv_my_score_estscoretext, "field 'tvMyestScoretext'", TextView.class);
    target.ivScoreBottom = Utils.findRequiredViewAsType(source, R.id.iv_score_bottom, "field 'ivScoreBottom'", ImageView.class);
    target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
    target.liScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score_estrelat, "field 'liScore'", LinearLayout.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    target.tvDescOne = Utils.findRequiredViewAsType(source, R.id.tv_desc_one, "field 'tvDescOne'", TextView.class);
    target.tvDescTwo = Utils.findRequiredViewAsType(source, R.id.tv_desc_two, "field 'tvDescTwo'", TextView.class);
    target.tvDescThree = Utils.findRequiredViewAsType(source, R.id.tv_desc_three, "field 'tvDescThree'", TextView.class);
    target.llExam = Utils.findRequiredViewAsType(source, R.id.ll_exam, "field 'llExam'", LinearLayout.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.llSchedule = Utils.findRequiredViewAsType(source, R.id.ll_schedule, "field 'llSchedule'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDescTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_desc_total_score, "field 'tvDescTotalScore'", TextView.class);
    target.tvDescExplain = Utils.findRequiredViewAsType(source, R.id.tv_desc_explain, "field 'tvDescExplain'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.rvScore = Utils.findRequiredViewAsType(source, R.id.rv_score, "field 'rvScore'", RecyclerView.class);
    target.tvRankingLabel = Utils.findRequiredViewAsType(source, R.id.tv_ranking_label, "field 'tvRankingLabel'", TextView.class);
    // Clickable views are found first as plain Views and then cast, so the raw View can be kept
    // for unbind; the description names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.tv_all_ranking, "field 'tvAllRanking' and method 'onViewClicked'");
    target.tvAllRanking = Utils.castView(view, R.id.tv_all_ranking, "field 'tvAllRanking'", TextView.class);
    tvAllRankingView = view;
    // The debouncing listener drops a click that arrives before the previous click has been let
    // through, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so onViewClicked must tell them apart
        // by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'rvRanking'", RecyclerView.class);
    target.llRanking = Utils.findRequiredViewAsType(source, R.id.ll_ranking, "field 'llRanking'", LinearLayout.class);
    // The id is spelled tv_parentlienar while the field is tvlinear; both must stay in step with
    // the layout.
    target.tvlinear = Utils.findRequiredViewAsType(source, R.id.tv_parentlienar, "field 'tvlinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left_bottom, "field 'tvLeftBottom' and method 'onViewClicked'");
    target.tvLeftBottom = Utils.castView(view, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
    tvLeftBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_bottom, "field 'tvRightBottom' and method 'onViewClicked'");
    target.tvRightBottom = Utils.castView(view, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
    tvRightBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "method 'onViewClicked'");
    llTopbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EstExamCoverActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference already-null view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call sees null and throws instead of running the
    // teardown again.
    this.target = null;

    // After this, activity code that touches these fields sees null, so view access must not
    // outlive unbind.
    target.ivTopbarLeft = null;
    target.tvContent = null;
    target.tvMyScoreLabel = null;
    target.tvMyScoreestLabel = null;
    target.tvRanking = null;
    target.tvTotalScore = null;
    target.tvTotalestScore = null;
    target.tvMyScore = null;
    target.tvMyestScore = null;
    target.tvMyestScoretext = null;
    target.ivScoreBottom = null;
    target.rlScore = null;
    target.liScore = null;
    target.llLine = null;
    target.tvDescOne = null;
    target.tvDescTwo = null;
    target.tvDescThree = null;
    target.llExam = null;
    target.tvSchedule = null;
    target.tvUseTime = null;
    target.llSchedule = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDescTotalScore = null;
    target.tvDescExplain = null;
    target.llDesc = null;
    target.rvScore = null;
    target.tvRankingLabel = null;
    target.tvAllRanking = null;
    target.rvRanking = null;
    target.llRanking = null;
    target.tvlinear = null;
    target.tvLeftBottom = null;
    target.tvRightBottom = null;

    // Listeners are removed through the stored views, not through the activity, because the
    // activity's fields were just nulled and ll_topbar_Left never had one.
    tvAllRankingView.setOnClickListener(null);
    tvAllRankingView = null;
    tvLeftBottomView.setOnClickListener(null);
    tvLeftBottomView = null;
    tvRightBottomView.setOnClickListener(null);
    tvRightBottomView = null;
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
  }
}
