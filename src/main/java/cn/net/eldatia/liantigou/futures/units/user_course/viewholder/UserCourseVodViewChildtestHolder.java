/*
 * Binds one child row of a video course list by showing the item's name. For items whose is_free
 * and type are both "1", it also shows a subtitle, an exercise icon and a progress ring, and a tap
 * on the exercise area runs a Pdu command. The command type, parameter string, icon URL and
 * subtitle text are fixed for each holder by the constructor and shared by every item it binds. On
 * each qualifying tap, the item id is written into the parameter's options.constructParam.id node
 * before the command runs.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.viewholder;

import android.graphics.drawable.Drawable;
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
import cn.net.eldatia.liantigou.futures.units.user_course.model.CourseVodBean;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.DensityUtil;
import cn.net.eldatia.liantigou.futures.utils.DrawableUtil;
import cn.net.eldatia.liantigou.futures.widgets.DonutProgress;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserCourseVodViewChildtestHolder extends BaseViewHolder<CourseVodBean> {
    TextView tv_title;
    TextView tv_subtitle;
    View bottom_line;
    LinearLayout ll_container;
    ImageView iv_dot;
    ImageView iv_doexercise;
    DonutProgress donut_process;
    FrameLayout fl_exercise;
    View underline;
    /**
     * cmdType and param are the command and argument passed to Pdu.cmd.run. The click handler
     * rewrites param.
     */
    private String cmdType;
    private String param;
    private String iconUrl;
    private String param2;

    public UserCourseVodViewChildtestHolder(ViewGroup parent, String cmd_type, String param, String iconUrl, String param2) {
        super(parent, R.layout.item_vod_lv1);
        tv_title = $(R.id.tv_title);
        tv_subtitle = $(R.id.tv_subtitle);
        bottom_line = $(R.id.bottom_line);
        ll_container = $(R.id.fl_container);
        iv_dot = $(R.id.iv_dot);
        iv_doexercise = $(R.id.iv_doexercise);
        donut_process = $(R.id.donut_process);
        fl_exercise = $(R.id.fl_exercise);
        underline = $(R.id.underline);

        this.cmdType = cmd_type;
        this.param = param;
        this.iconUrl = iconUrl;
        this.param2 = param2;

        tv_title.setTextSize(SkbApp.style.fontsize(30, false));
        tv_title.setTextColor(Style.gray1);

        ll_container.setBackgroundColor(Style.gray6);
        // The dot is a round drawable in the theme colour, sized from 3 dp converted to pixels
        // with the app context.
        Drawable drawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
        iv_dot.setImageDrawable(drawable);

        tv_subtitle.setTextColor(Style.themeA1);
        tv_subtitle.setTextSize(SkbApp.style.fontsize(24, false));

        underline.setBackgroundColor(Style.gray4);
        donut_process.setFinishedStrokeColor(Style.themeA1);


        // Both lines are made visible once here, and setData never changes them.
        bottom_line.setVisibility(View.VISIBLE);
        underline.setVisibility(View.VISIBLE);

    }

    @Override
    public void setData(final CourseVodBean data) {
        super.setData(data);
        tv_title.setText(data.getName());
        // Progress is reset to 0 on every bind, so a recycled holder shows no earlier value.
        donut_process.setProgress(0);
        // With an empty iconUrl, none of the subtitle, icon or ring views are touched, so they
        // keep whatever the layout or an earlier bind left.
        if (!TextUtils.isEmpty(iconUrl)) {
            if (!TextUtils.isEmpty(data.getIs_free())) {
                // The exercise widgets appear only when is_free is "1" and type is "1". For
                // example, is_free "1" with type "2" takes the else path and hides them.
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

        // Each bind replaces the previous listener with one that captures this bind's data, so a
        // tap acts on the item currently shown.
        fl_exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind's is_free and type check is repeated here, so taps on rows without
                // exercise widgets do nothing, even when iconUrl is empty and nothing was hidden.
                if (!TextUtils.isEmpty(data.getIs_free()) && data.getIs_free().equals("1") && data.getType().equals("1")) {
                    // The updated string is stored back into the field. The next tap starts from
                    // the already updated text and overwrites the same node with its own id.
                    param = genParam(param, data.getId());
                    Pdu.cmd.run(getContext(), cmdType, param);
                }
            }
        });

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
