/*
 * ListView adapter for course video rows, each with a title, a subtitle, and an exercise icon with
 * a progress donut. getView inflates a row once, caches its views in a ChildViewHolder kept as the
 * view's tag, and restyles and rebinds it on every call. When iconUrl is set, only rows with
 * is_free "1" and type "1" show the exercise icon, the donut and param2 as subtitle. Tapping their
 * exercise area writes the row's id into param and runs cmdType through Pdu.cmd.run.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.user_course.model.CourseVodBean;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.DensityUtil;
import cn.net.eldatia.liantigou.futures.utils.DrawableUtil;
import cn.net.eldatia.liantigou.futures.widgets.DonutProgress;

import java.util.List;

public class UserCourseVodmyListAdapter extends BaseAdapter {

    Context context;
    List<CourseVodBean> courselist;
    private String cmdType;
    private String param;
    private String iconUrl;
    private String param2;

    public UserCourseVodmyListAdapter(Context context, List<CourseVodBean> courselist, String cmdType, String param, String iconUrl, String param2) {
        this.context = context;
        this.courselist = courselist;
        this.cmdType = cmdType;
        this.param = param;
        this.iconUrl = iconUrl;
        this.param2 = param2;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are not reached with it.
        return courselist == null ? 0 : courselist.size();
    }

    @Override
    public Object getItem(int position) {
        return courselist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ChildViewHolder holder;
        // A new row is inflated and its views found once; a recycled convertView brings its holder
        // back from the tag.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_vod_lv1, null);
            holder = new ChildViewHolder();
            holder.tv_title = view.findViewById(R.id.tv_title);
            holder.tv_subtitle = view.findViewById(R.id.tv_subtitle);
            holder.bottom_line = view.findViewById(R.id.bottom_line);
            holder.ll_container = view.findViewById(R.id.fl_container);
            holder.iv_dot = view.findViewById(R.id.iv_dot);
            holder.iv_doexercise = view.findViewById(R.id.iv_doexercise);
            holder.donut_process = view.findViewById(R.id.donut_process);
            holder.fl_exercise = view.findViewById(R.id.fl_exercise);
            holder.underline = view.findViewById(R.id.underline);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildViewHolder) convertView.getTag();
        }

        CourseVodBean data = courselist.get(position);
        holder.tv_title.setTextSize(SkbApp.style.fontsize(30, false));
        holder.tv_title.setTextColor(Style.gray1);
        holder.ll_container.setBackgroundColor(Style.gray6);

        //生成drawable
        Drawable drawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3.0F));
        // The dot is a round drawable in themeA1 sized from 3 dp converted to pixels, and a new
        // one is built on every bind.
        holder.iv_dot.setImageDrawable(drawable);

        holder.tv_subtitle.setTextColor(Style.themeA1);
        holder.tv_subtitle.setTextSize(SkbApp.style.fontsize(24, false));
        holder.underline.setBackgroundColor(Style.gray4);
        holder.donut_process.setFinishedStrokeColor(Style.themeA1);

        // Visibility and progress are reset on each bind, since the view may come from another
        // row.
        holder.bottom_line.setVisibility(View.VISIBLE);
        holder.underline.setVisibility(View.VISIBLE);

        holder.tv_title.setText(data.getName());
        holder.donut_process.setProgress(0);

        // With an empty iconUrl this block is skipped, so the subtitle, exercise icon and donut
        // keep the state the layout or an earlier bind left.
        if (!TextUtils.isEmpty(iconUrl)) {
            if (!TextUtils.isEmpty(data.getIs_free())) {
                // Only is_free "1" with type "1" counts as an exercise row; for example, is_free
                // "1" with type "2", or an empty is_free, clears the subtitle and hides both
                // widgets.
                if (data.getIs_free().equals("1") && data.getType().equals("1")) {
                    holder.tv_subtitle.setText(param2);
                    holder.iv_doexercise.setVisibility(View.VISIBLE);
                    holder.donut_process.setVisibility(View.VISIBLE);
                    CommonUtil.bindImgWithColor(iconUrl, Style.themeA1, holder.iv_doexercise);
                } else {
                    holder.tv_subtitle.setText("");
                    holder.iv_doexercise.setVisibility(View.GONE);
                    holder.donut_process.setVisibility(View.GONE);
                }
            } else {
                holder.tv_subtitle.setText("");
                holder.iv_doexercise.setVisibility(View.GONE);
                holder.donut_process.setVisibility(View.GONE);
            }
        }

        // A new listener is set on every bind and captures this row's data, so a recycled view
        // never fires for its old row, and rows that are not exercise rows do nothing on click.
        holder.fl_exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getIs_free())) {
                    if (data.getIs_free().equals("1") && data.getType().equals("1")) {
                        // The result is stored back in the param field shared by all rows, so each
                        // click rewrites the id in the param left by the previous click and runs
                        // with the new one.
                        param = genParam(param, data.getId());
                        Pdu.cmd.run(context, cmdType, param);
                    }
                }
            }
        });

        return view;
    }


    /**
     * Holds the views found once per inflated row; ll_container is looked up by R.id.fl_container.
     */
    class ChildViewHolder {
        View bottom_line;
        LinearLayout ll_container;
        TextView tv_title;
        TextView tv_subtitle;
        ImageView iv_dot;
        View underline;
        ImageView iv_doexercise;
        DonutProgress donut_process;
        FrameLayout fl_exercise;
    }


    /**
     * Writes id at the dotted path options.constructParam.id of the param string through
     * Pdu.dp.updateNode and returns the new string.
     */
    private String genParam (String param, String id){
        String path = "options.constructParam.id";
        return Pdu.dp.updateNode(param, path, id);
    }
}
