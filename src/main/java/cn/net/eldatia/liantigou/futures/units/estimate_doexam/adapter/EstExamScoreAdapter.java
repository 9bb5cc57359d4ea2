/*
 * Adapter that fills one row per EstExamGroupBean: the group's label, then the user's score text
 * and the full-marks text. The list and the inflater are set once in the constructor; holders
 * style their three text views once when they are created, and binding only sets text.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.model.EstExamGroupBean;

import java.util.List;

/**
 * 各题组得分：题组名  得分  总分
 */
public class EstExamScoreAdapter extends RecyclerView.Adapter<EstExamScoreAdapter.ScoreViewHolder> {

    /**
     * The caller's list is stored as given, not copied, so rows follow whatever that list holds
     * when RecyclerView next binds.
     */
    private List<EstExamGroupBean> list;
    private LayoutInflater mLayoutInflater;

    public EstExamScoreAdapter(Context context, List<EstExamGroupBean> list) {
        this.list = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the row gets the parent's layout params
        // while RecyclerView does the attaching itself.
        return new ScoreViewHolder(mLayoutInflater.inflate(R.layout.item_exam_score, parent, false));
    }

    @Override
    public void onBindViewHolder(ScoreViewHolder holder, int position) {
        EstExamGroupBean bean = list.get(position);
        holder.tvLabel.setText(bean.label);
        // Both score cells get whatever the + of the two bean fields yields, passed straight to
        // setText.
        holder.tvMyScore.setText(bean.defen + bean.myScore);
        holder.tvScore.setText(bean.zongfen + bean.score);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return list != null ? list.size() : 0;
    }

    static class ScoreViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;
        TextView tvMyScore;
        TextView tvScore;

        /**
         * Colours and the size-28 font are applied here, once per holder, so recycled rows keep
         * them and binding only needs to change text.
         */
        ScoreViewHolder(View itemView) {
            super(itemView);
            tvLabel = (TextView) itemView.findViewById(R.id.tv_score_label);
            tvMyScore = (TextView) itemView.findViewById(R.id.tv_score_my);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score_total);
            tvLabel.setTextColor(Style.black1);
            tvLabel.setTextSize(SkbApp.style.fontsize(28, false));
            tvMyScore.setTextColor(Style.themeA1);
            tvMyScore.setTextSize(SkbApp.style.fontsize(28, false));
            tvScore.setTextColor(Style.gray2);
            tvScore.setTextSize(SkbApp.style.fontsize(28, false));
        }
    }
}
