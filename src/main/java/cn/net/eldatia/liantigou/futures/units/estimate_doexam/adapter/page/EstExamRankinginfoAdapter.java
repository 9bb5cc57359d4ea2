/*
 * Shows ranking rows in a RecyclerView. Row 0 reads the getEstimate_* values of its
 * EstRankinginfoBean, and every later row reads the getStation_* values. Tapping a row's score
 * appends the bean's no to the URL at options.constructParam.wv.url inside that row's ranking
 * parameter JSON. The updated JSON is then run through Pdu.cmd with the matching ranking type. Row
 * views are bound through ListViewHolder and its ButterKnife binding.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.adapter.page;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.model.EstRankinginfoBean;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class EstExamRankinginfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<EstRankinginfoBean> list;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds only the holder bound most recently, since each bind overwrites it; the click
     * listeners do not read it.
     */
    private ListViewHolder holder;

    public EstExamRankinginfoAdapter(Context mContext, List<EstRankinginfoBean> list) {
        this.mContext = mContext;
        this.list = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_exam_estranking, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        holder = (ListViewHolder) vh;

        // Colours and sizes are set again on every bind, so recycled rows always take the current
        // Style values.
        holder.tvName.setTextColor(Style.gray1);
        holder.tvName.setTextSize(SkbApp.style.fontsize(28, false));

        holder.tvScore.setTextColor(Style.themeA1);
        holder.tvScore.setTextSize(SkbApp.style.fontsize(24, false));

        holder.topbg.setBackgroundColor(Style.gray4);
        holder.line.setBackgroundColor(Style.gray3);

        holder.tvmark.setBackgroundColor(Style.themeA1);

        final EstRankinginfoBean rank = list.get(position);
        // Visibility is reset to visible on each bind because a recycled holder may have been
        // hidden by an earlier row that had no count.
        holder.tvScore.setVisibility(View.VISIBLE);

        if (position == 0) {
            holder.tvName.setText(rank.getEstimate_label() + rank.getEstimate_count() + "/" + rank.getAllestimate_count());
            holder.tvScore.setText(rank.getEstimate_text());
            // If the count or the total is zero or negative, the label followed by rangingnote
            // replaces "count/total" and the score is hidden. For example, count 5 and total 200
            // show the label plus "5/200", while count 0 shows the label plus the note.
            if (rank.getEstimate_count() <= 0 || rank.getAllestimate_count() <= 0) {
                holder.tvName.setText(rank.getEstimate_label() + rank.getRangingnote());
                holder.tvScore.setVisibility(View.GONE);
            }
        } else {
            holder.tvName.setText(rank.getStation_label() + rank.getStation_count() + "/" + rank.getAllstation_count());
            holder.tvScore.setText(rank.getStation_text());
            if (rank.getStation_count() <= 0 || rank.getAllstation_count() <= 0) {
                holder.tvName.setText(rank.getStation_label() + rank.getRangingnote());
                holder.tvScore.setVisibility(View.GONE);
            }
        }
        // The top divider shows on every row except the first.
        if (position > 0) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
        holder.tvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps the position from bind time and reads the list item only when
                // the click happens.
                if (position == 0) {
                    JSONObject examobj = JsonUtil.toJSONObject(list.get(position).getRankingparam());
                    // The bean's no is joined as text to the end of the existing URL, and the
                    // result is written back to the same path in a copy of the parameter JSON.
                    String url = JsonUtil.getJsonData(examobj, "options.constructParam.wv.url") + list.get(position).getNo();
                    String param = Pdu.dp.updateNode(list.get(position).getRankingparam(), "options.constructParam.wv.url", url);
                    LogUtil.e("  param " + param);
                    Pdu.cmd.run(mContext, list.get(position).getRankingtype(), param);
                } else {
                    JSONObject examobj = JsonUtil.toJSONObject(list.get(position).getStatrankingparam());
                    // Same steps as row 0, but using the station ranking parameter and type.
                    String url = JsonUtil.getJsonData(examobj, "options.constructParam.wv.url") + list.get(position).getNo();
                    String param = Pdu.dp.updateNode(list.get(position).getStatrankingparam(), "options.constructParam.wv.url", url);
                    LogUtil.e("  param " + param);
                    Pdu.cmd.run(mContext, list.get(position).getStatrankingtype(), param);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_estscore)
        TextView tvScore;

        @BindView(R.id.tv_estmark)
        ImageView tvmark;

        @BindView(R.id.tv_estname)
        TextView tvName;

        @BindView(R.id.tv_esttopline)
        View line;

        @BindView(R.id.tv_esttoplinear)
        LinearLayout topbg;

        public ListViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through
            // EstExamRankinginfoAdapter$ListViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
