/*
 * Feeds a grid with one cell per chapter JSON object. Each cell shows a rounded percentage of done
 * over questiontotal, the chapter name, and a label that carries the done count. setData replaces
 * the whole list and refreshes the grid. getView reads only the done, questiontotal and name
 * fields of a chapter and reuses convertView when the grid offers one.
 */
package cn.net.eldatia.liantigou.futures.units.user_portfolio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of the portfolio's progress grid, one per chapter: the share done (done of
 * questiontotal, in percent), the chapter name and the done label ("-" replaced by the count).
 * A chapter with progress shows in the theme colour, one without in gray.
 */
public class PortfolioProgressAdapter extends BaseAdapter {
    /**
     * The adapter's own list: setData copies the elements in, so later changes to the caller's
     * list do not change the grid's rows.
     */
    private final List<JSONObject> chapters = new ArrayList<>();
    private String doneLabel = "";

    public void setData(List<JSONObject> chapters, String doneLabel) {
        this.chapters.clear();
        this.chapters.addAll(chapters);
        // A null label becomes empty, so the replace call in getView never runs on null.
        this.doneLabel = doneLabel == null ? "" : doneLabel;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when there is one; inflating with attachToRoot false leaves
        // attaching to the grid.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_portfolio_progress, parent, false);
        JSONObject chapter = chapters.get(position);
        int done = chapter.getIntValue("done");
        int total = chapter.getIntValue("questiontotal");
        // Rounds to the nearest percent, caps the result at 100, and shows 0 for a chapter with no
        // questions. Example: 7 done of 9 gives 77.8 + 0.5 = 78.3, cut to 78; 12 done of 10 gives
        // 120, capped at 100.
        int percent = total > 0 ? Math.min(100, (int) (done * 100f / total + 0.5f)) : 0;

        TextView tvProgress = (TextView) view.findViewById(R.id.tv_progress);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvDone = (TextView) view.findViewById(R.id.tv_done);
        tvProgress.setText(percent + "%");
        tvProgress.setTextSize(SkbApp.style.fontsize(36, false));
        tvProgress.setTextColor(done > 0 ? Style.themeA1 : Style.gray3);
        tvName.setText(chapter.getString("name"));
        tvName.setTextSize(SkbApp.style.fontsize(26, false));
        tvName.setTextColor(Style.gray1);
        // Every "-" in the label is replaced by the count, so a label "- done" with 12 done reads
        // "12 done"; a label without "-" shows unchanged.
        tvDone.setText(doneLabel.replace("-", String.valueOf(done)));
        tvDone.setTextSize(SkbApp.style.fontsize(22, false));
        tvDone.setTextColor(Style.gray2);
        return view;
    }
}
