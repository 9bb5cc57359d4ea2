/*
 * RecyclerView adapter for special exams. Each row takes its name and status from an ExamBean. Its
 * question count and full score come from questionVolume, keyed by the bean's qv_no. All labels
 * and the click command are read from the area_list JSON. A click writes the row's qv_no and se_id
 * into the configured command parameters and runs the command through Pdu.cmd. questionVolume is
 * supplied through setJsonObject, separately from the constructor.
 */
package cn.net.eldatia.liantigou.futures.units.exam_item.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.exam_item.model.ExamBean;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 专项考试列表：名称、试卷题量和满分、用户状态、得分和排名；点击按 area_list.cmd_click 打开封面
 */
public class ExamItemAdapter extends RecyclerView.Adapter<ExamItemAdapter.ExamViewHolder> {

    private Context context;
    private List<ExamBean> list;
    private LayoutInflater mLayoutInflater;
    /**
     * Parsed once in the constructor; text() reads every label and both parts of the click command
     * from it by path.
     */
    private JSONObject areaList;
    private JSONObject questionVolume;

    public ExamItemAdapter(Context context, List<ExamBean> list, String areaListJson) {
        this.context = context;
        this.list = list;
        this.areaList = JsonUtil.toJSONObject(areaListJson);
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 教师和课程在列表行里不显示，只用试卷信息
     */
    public void setJsonObject(JSONObject teacher, JSONObject course, JSONObject questionVolume) {
        this.questionVolume = questionVolume;
    }

    @Override
    public ExamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamViewHolder(mLayoutInflater.inflate(R.layout.item_exam_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ExamViewHolder holder, int position) {
        final ExamBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // Looks up this exam's paper by qv_no; e.g. qv_no "12" reads questiontotal and exam_score
        // from questionVolume's "12" entry.
        JSONObject paper = JsonUtil.getJSONObject(questionVolume, bean.getQv_no());
        holder.tvInfo.setText(text("question_text") + JsonUtil.getJsonData(paper, "questiontotal")
                + "    " + text("full_score_text") + JsonUtil.getJsonData(paper, "exam_score"));
        String status = bean.getStatus();
        // "1" means finished and shows score and ranking. "0" means in progress. Any other value,
        // null included, means not done and is shown in gray.
        if ("1".equals(status)) {
            holder.tvStatus.setText(text("status.finished"));
            holder.tvStatus.setTextColor(Style.themeA1);
            // Score visibility is set in both branches because holders are reused; otherwise a
            // recycled finished row would keep its score line.
            holder.tvScore.setVisibility(View.VISIBLE);
            holder.tvScore.setText(text("score_text") + bean.getScore() + "    " + text("ranking_text") + bean.getRanking());
        } else {
            holder.tvStatus.setText(text("0".equals(status) ? "status.doing" : "status.not_done"));
            holder.tvStatus.setTextColor("0".equals(status) ? Style.themeA1 : Style.gray3);
            holder.tvScore.setVisibility(View.GONE);
        }
        // A fresh listener per bind captures this row's bean, replacing the one left from the
        // holder's previous row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes this exam's qv_no and se_id into options.constructParam of the configured
                // param, then runs the command type named at cmd_click.cmdType.
                String param = Pdu.dp.updateNode(text("cmd_click.param"), "options.constructParam.qv_no", bean.getQv_no());
                param = Pdu.dp.updateNode(param, "options.constructParam.se_id", bean.getSeid());
                Pdu.cmd.run(context, text("cmd_click.cmdType"), param);
            }
        });
    }

    private String text(String path) {
        String text = JsonUtil.getJsonData(areaList, path);
        // A null lookup becomes an empty string, so a missing label adds nothing to the
        // concatenated text.
        return text != null ? text : "";
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    static class ExamViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvInfo;
        TextView tvStatus;
        TextView tvScore;

        ExamViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_exam_name);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_exam_info);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_exam_status);
            tvScore = (TextView) itemView.findViewById(R.id.tv_exam_score);
            // Colors and sizes are fixed once per holder; only text, status color and score
            // visibility change on each bind.
            itemView.setBackgroundColor(Style.white1);
            tvName.setTextColor(Style.black1);
            tvName.setTextSize(SkbApp.style.fontsize(30, false));
            tvInfo.setTextColor(Style.gray2);
            tvInfo.setTextSize(SkbApp.style.fontsize(24, false));
            tvStatus.setTextSize(SkbApp.style.fontsize(26, false));
            tvScore.setTextColor(Style.themeA1);
            tvScore.setTextSize(SkbApp.style.fontsize(24, false));
        }
    }
}
