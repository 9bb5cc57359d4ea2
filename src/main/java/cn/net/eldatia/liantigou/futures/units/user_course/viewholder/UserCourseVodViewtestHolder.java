/*
 * Binds one row of a two-level video course list and picks its look from the item's type. Rows of
 * type "1" are lessons with an optional exercise area whose tap runs a Pdu command carrying the
 * item id. Any other type is a group row: its plus or minus icon and its nested child list follow
 * isExpanded. The children are shown through a UserCourseVodmyListAdapter built with the same
 * command type, parameter, icon URL and subtitle this holder received, so nested rows launch the
 * same command.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.viewholder;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.user_course.adapter.UserCourseVodmyListAdapter;
import cn.net.eldatia.liantigou.futures.units.user_course.model.CourseVodBean;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.DensityUtil;
import cn.net.eldatia.liantigou.futures.utils.DrawableUtil;
import cn.net.eldatia.liantigou.futures.utils.MyListView;
import cn.net.eldatia.liantigou.futures.widgets.DonutProgress;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserCourseVodViewtestHolder extends BaseViewHolder<CourseVodBean> {
    TextView tv_title;
    TextView tv_subtitle;
    ImageView iv_dot2;
    LinearLayout ll_dot;
    ImageView iv_dot;
    View bottom_line;
    View underline;
    ImageView iv_doexercise;
    DonutProgress donut_process;
    FrameLayout fl_exercise;
    /**
     * Nested list for a group's children. Its adapter is replaced or cleared on every bind.
     */
    MyListView vodlist;
    View topline;
    private String cmdType;
    private String param;
    private String iconUrl;
    private String param2;

    public UserCourseVodViewtestHolder(ViewGroup parent, String cmd_type, String param, String iconUrl, String param2) {
        super(parent, R.layout.item_vodlist);
        tv_title = $(R.id.vodtv_title);
        tv_subtitle = $(R.id.vodtv_subtitle);
        iv_dot = $(R.id.vodiv_dot);
        iv_dot2 = $(R.id.vodiv_dot2);
        ll_dot = $(R.id.vodll_dot);
        bottom_line = $(R.id.vodbottom_line);
        underline = $(R.id.vodunderline);
        topline = $(R.id.vodtop_line);
        iv_doexercise = $(R.id.vodiv_doexercise);
        donut_process = $(R.id.voddonut_process);
        fl_exercise = $(R.id.vodfl_exercise);
        vodlist = $(R.id.vodlist);
        this.cmdType = cmd_type;
        this.param = param;
        this.iconUrl = iconUrl;
        this.param2 = param2;
        // Only text styles and the underline colour are fixed here. The dot drawable, ring colour
        // and all visibilities depend on the row type and are set in setData.
        tv_title.setTextSize(SkbApp.style.fontsize(30, false));
        tv_title.setTextColor(Style.gray1);
        tv_subtitle.setTextColor(Style.themeA1);
        tv_subtitle.setTextSize(SkbApp.style.fontsize(24, false));
        underline.setBackgroundColor(Style.gray4);
    }

    @Override
    public void setData(final CourseVodBean data) {
        super.setData(data);
        tv_title.setText(data.getName());
        // The type is compared as a string, so any value other than "1", including an empty
        // string, takes the group branch.
        if (data.getType().equals("1")) {
            // Lesson rows get a round theme-coloured dot sized from 3 dp in pixels, which replaces
            // any plus or minus icon a group bind set on the same view.
            Drawable drawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
            iv_dot.setImageDrawable(drawable);
            donut_process.setFinishedStrokeColor(Style.themeA1);
            bottom_line.setVisibility(View.VISIBLE);
            topline.setVisibility(View.VISIBLE);
            // A holder that held a group row had hidden the exercise area and may show its list.
            fl_exercise.setVisibility(View.VISIBLE);
            vodlist.setVisibility(View.GONE);
            underline.setVisibility(View.VISIBLE);
            // Progress resets to 0 on every lesson bind, so recycled rows show no earlier value.
            donut_process.setProgress(0);
            // With an empty iconUrl, the subtitle and exercise widgets are left as an earlier bind
            // set them.
            if (!TextUtils.isEmpty(iconUrl)) {
                if (!TextUtils.isEmpty(data.getIs_free())) {
                    // Inside this branch the type test is always true, so only is_free decides.
                    // The value "1" shows param2 as the subtitle along with the icon and ring, and
                    // any other value hides them.
                    if (data.getIs_free().equals("1") && data.getType().equals("1")) {
                        tv_subtitle.setText(param2);
                        iv_doexercise.setVisibility(View.VISIBLE);
                        donut_process.setVisibility(View.VISIBLE);
                        CommonUtil.bindImgWithColor(iconUrl, Style.themeA1, iv_doexercise);
                    } else {
                        tv_subtitle.setText("");
                        iv_doexercise.setVisibility(View.GONE);
                        donut_process.setVisibility(View.GONE);
                    }
                } else {
                    tv_subtitle.setText("");
                    iv_doexercise.setVisibility(View.GONE);
                    donut_process.setVisibility(View.GONE);
                }
            }

            // Each lesson bind replaces the listener with one that captures this bind's data.
            fl_exercise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(data.getIs_free()) && data.getIs_free().equals("1") && data.getType().equals("1")) {
                        // The updated parameter is stored back in the field. Later taps, and child
                        // adapters built on later binds, receive the text with the last tapped id.
                        param = genParam(param, data.getId());
                        Pdu.cmd.run(getContext(), cmdType, param);
                    }
                }
            });
        } else {
            // Group rows hide the exercise area with INVISIBLE rather than GONE, so it still takes
            // its space. They also clear any subtitle a lesson bind set.
            iv_dot2.setVisibility(View.INVISIBLE);
            topline.setVisibility(View.INVISIBLE);
            ll_dot.setVisibility(View.VISIBLE);
            tv_subtitle.setText("");
            fl_exercise.setVisibility(View.INVISIBLE);
            // An expanded group shows a minus icon, the bottom line and the child list, and hides
            // the underline. A collapsed group shows a plus icon and the underline, and hides the
            // list. Both icons are tinted with the theme colour.
            if (data.isExpanded()) {
                Drawable drawable = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null);
                Drawable tint_drawable = DrawableUtil.tintDrawable(drawable, Style.themeA1);
                iv_dot.setImageDrawable(tint_drawable);
                bottom_line.setVisibility(View.VISIBLE);
                vodlist.setVisibility(View.VISIBLE);
                underline.setVisibility(View.GONE);
            } else {
                Drawable drawable = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_add, null);
                Drawable tint_drawable = DrawableUtil.tintDrawable(drawable, Style.themeA1);
                iv_dot.setImageDrawable(tint_drawable);
                bottom_line.setVisibility(View.INVISIBLE);
                underline.setVisibility(View.VISIBLE);
                vodlist.setVisibility(View.GONE);
            }
        }
        // A fresh adapter is built on every bind that has children; without children the list
        // drops the adapter a previous row set.
        if (data.getChild() != null) {
            // The adapter gets this holder's current param, which may already carry an id from an
            // earlier tap. Lesson rows with children also get an adapter, but their list stays
            // hidden because the lesson branch set it to GONE.
            UserCourseVodmyListAdapter userCourseVodmyListAdapter = new UserCourseVodmyListAdapter(getContext(), data.getChild(), cmdType, param, iconUrl, param2);
            vodlist.setAdapter(userCourseVodmyListAdapter);
        } else {
            vodlist.setAdapter(null);
        }
    }

    /**
     * 把id更新到参数的 options.constructParam.id 节点中
     */
    private String genParam(String value, String id) {
        return Pdu.dp.updateNode(
                value,
                "options.constructParam.id",
                id
        );
    }
}
