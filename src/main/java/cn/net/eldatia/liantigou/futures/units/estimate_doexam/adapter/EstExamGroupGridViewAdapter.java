/*
 * Draws one numbered square cell for each question in a grid and colours its ring by the
 * question's answer status. Cell size, text size and ring size are computed once in the
 * constructor, and getView reuses them for every cell. The action string decides the colours:
 * "submit" draws answered questions in blue, and any other value shows correct and wrong answers
 * in green and red. Cells are counted from this adapter's own list, which setGridData can replace.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.exer_doexercise.model.ExerGroupBean;
import cn.net.eldatia.liantigou.futures.utils.DensityUtil;
import cn.net.eldatia.liantigou.futures.utils.DrawableUtil;
import cn.net.eldatia.liantigou.futures.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class EstExamGroupGridViewAdapter extends ArrayAdapter<ExerGroupBean.QuestionBean> {
    private Context mContext;
    private int layoutResourceId;
    private List<ExerGroupBean.QuestionBean> mGridData = new ArrayList<>();
    private String action;
    private final int sp30;
    private final int dp30;
    private final int gridW;

    public EstExamGroupGridViewAdapter(Context mContext, int layoutResourceId,
                                    List<ExerGroupBean.QuestionBean> mGridData, String action) {
        super(mContext, layoutResourceId, mGridData);
        this.mContext = mContext;
        this.layoutResourceId = layoutResourceId;
        this.mGridData = mGridData;
        this.action = action;

        // The text size comes from the app style for 30. dp30 holds 25 dp converted to pixels and
        // is passed as the first argument to every genRoundDrawable call.
        sp30 = SkbApp.style.fontsize(30, false);
        dp30 = DensityUtil.dp2px(mContext, 25);

        // Each cell is one eighth of the screen width; a 1080 px wide screen gives square cells of
        // 135 px.
        gridW = (int) (ScreenUtils.getScreenWidth() * 0.125);
    }

    /**
     * Replaces only this adapter's own list; the list given to the ArrayAdapter constructor is
     * left as it was, and the cells count from the new one.
     */
    public void setGridData(List<ExerGroupBean.QuestionBean> mGridData) {
        this.mGridData = mGridData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts mGridData, so after setGridData the number of cells follows the new list.
        return mGridData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        if (row == null) {
            // Casts the context to Activity, so the adapter must be built with an Activity
            // context.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();

            holder.textView = (TextView) row.findViewById(R.id.tv_question_num);
            holder.itemGridGroup = (FrameLayout) row.findViewById(R.id.item_grid_group);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        //设置宽高
        holder.itemGridGroup.setLayoutParams(new AbsListView.LayoutParams(gridW, gridW));

        // The label is the group's start offset plus the index within the group, counted from 1:
        // startIndex 10 and groupQuestionIndex 2 show "13".
        ExerGroupBean.QuestionBean item = mGridData.get(position);
        holder.textView.setText("" + (item.startIndex + item.groupQuestionIndex + 1));


        holder.textView.setTextSize(sp30);
        Drawable drawable;
        // Statuses 1 and 2 both draw blue when action is "submit"; otherwise 1 draws green and 2
        // draws red. Status 0 draws a white fill with a gray ring whatever the action. Any other
        // code sets no background or colour, so a recycled cell keeps the look of the item it
        // showed before.
        switch (item.answerStatusCode) {
            case 1:
                if (action.equals("submit")) {
                    drawable = DrawableUtil.genRoundDrawable(dp30, Style.blue2, Style.blue1, 2);
                    holder.textView.setBackground(drawable);
                    holder.textView.setTextColor(Style.blue1);
                } else {
                    drawable = DrawableUtil.genRoundDrawable(dp30, Style.green2, Style.green1, 2);
                    holder.textView.setBackground(drawable);
                    holder.textView.setTextColor(Style.green1);
                }
                break;

            case 2:
                if (action.equals("submit")) {
                    drawable = DrawableUtil.genRoundDrawable(dp30, Style.blue2, Style.blue1, 2);
                    holder.textView.setBackground(drawable);
                    holder.textView.setTextColor(Style.blue1);
                } else {
                    drawable = DrawableUtil.genRoundDrawable(dp30, Style.red2, Style.red1, 2);
                    holder.textView.setBackground(drawable);
                    holder.textView.setTextColor(Style.red1);
                }
                break;

            case 0:
                drawable = DrawableUtil.genRoundDrawable(dp30, Style.white1, Style.gray3, 2);
                holder.textView.setBackground(drawable);
                holder.textView.setTextColor(Style.gray2);

                break;
        }
        return row;
    }

    /**
     * Cached in the row's tag so that recycled rows skip the findViewById calls.
     */
    private class ViewHolder {
        TextView textView;
        FrameLayout itemGridGroup;
    }
}
