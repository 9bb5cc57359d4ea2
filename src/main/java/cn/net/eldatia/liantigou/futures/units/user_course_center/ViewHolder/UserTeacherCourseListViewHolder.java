/*
 * Fills one row of a teacher's course list from a CourseBean: a top divider line, the title with
 * an optional tag badge, a one-line summary and a live-status label. Views are looked up in
 * item_user_course_teacher_list and styled once in the constructors. setData sets only content and
 * visibility. It has no price, count or teacher grid.
 */
package cn.net.eldatia.liantigou.futures.units.user_course_center.ViewHolder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.CourseBean;
import cn.net.eldatia.liantigou.futures.model.LiveCourseBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.utils.DrawableUtil;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 加载布局
 *
 */

public class UserTeacherCourseListViewHolder extends BaseViewHolder<CourseBean> {
    public UserTeacherCourseListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_course_teacher_list);
        bindViewtest();
    }
    /**
     * The list argument is only stored; the shown code never reads it.
     */
    public UserTeacherCourseListViewHolder(ViewGroup parent, List<LiveCourseBean> list) {
        super(parent, R.layout.item_user_course_teacher_list);
        this.list=list;
        bindViewtest();
    }
    List<LiveCourseBean> list;
    View topline;
    TextView title;
    TextView titlemark;
    TextView tvIntro;
    View iconLine;
    LinearLayout llItemUserCourseCenter;
    TextView tvLiveStatus;
    /**
     * Finds views by their tea-prefixed ids and applies colors and scaled font sizes once. The
     * divider gets Style.gray4.
     */
    private void bindViewtest(){
        iconLine = $(R.id.teaicon_line);
        topline = $(R.id.teall_item_user_course_line);
        title = $(R.id.teatitle);
        titlemark = $(R.id.teatitle_mark);
        tvLiveStatus = $(R.id.teatv_live_status);
        tvIntro = $(R.id.teatv_intro);
        llItemUserCourseCenter = $(R.id.teall_item_user_course_center);

        Drawable drawable = DrawableUtil.generateDrawable(Style.white1, 0);
        llItemUserCourseCenter.setBackground(drawable);
        iconLine.setBackgroundColor(Style.themeA1);
        topline.setBackgroundColor(Style.gray4);
        title.setTextColor(Style.black1);
        title.setTextSize(SkbApp.style.fontsize(32,false));
        titlemark.setTextColor(Style.white1);
        titlemark.setTextSize(SkbApp.style.fontsize(24,false));
        tvLiveStatus.setTextColor(Style.red1);
        tvLiveStatus.setTextSize(SkbApp.style.fontsize(26,false));
        tvIntro.setTextColor(Style.gray1);
        tvIntro.setTextSize(SkbApp.style.fontsize(26,false));

    }
    @Override
    public void setData(CourseBean data) {
        super.setData(data);

        // A true isshowline hides the divider; false shows it. Both cases are set, so a reused row
        // does not keep the old state.
        if (data.isshowline){
            topline.setVisibility(View.GONE);
        }else {
            topline.setVisibility(View.VISIBLE);
        }
        String notes = data.tags;
        // Without tags, the badge is GONE and the title is just the name.
        if (TextUtils.isEmpty(notes)) {
            titlemark.setVisibility(View.GONE);
            StringBuilder sb=new StringBuilder();
            sb.append(data.name);
            title.setText(sb);
        } else {
            titlemark.setVisibility(View.VISIBLE);
            int roundRadius = 7; // 圆角半径
            int fillColor = Style.themeA1;//内部填充颜色
            GradientDrawable gd = new GradientDrawable();//创建drawable
            gd.setColor(fillColor);
            gd.setCornerRadius(roundRadius);
            titlemark.setBackground(gd);
            titlemark.setPadding(10, 5, 10, 5);
            titlemark.setText(notes);

            // 标题前留出标签所占的空白
            int nolenght = notes.length();
            StringBuilder sb=new StringBuilder();
            // Two tabs for each tag character, then two spaces, go before the name. For example, a
            // three-character tag gives six tabs, so the blank grows with the badge text.
            for (int i = 0; i < nolenght; i++) {
                sb.append("\t\t");
            }
            sb.append("  "+data.name);
            title.setText(sb);
        }

        // Newlines become three spaces. A null or empty summary becomes empty text, and the check
        // below then hides the view.
        if (!TextUtils.isEmpty(data.summary)) {
            if (data.summary.contains("\n")) {
                tvIntro.setText(data.summary.replace("\n", "   "));
            } else {
                tvIntro.setText(data.summary);
            }

        } else {
            tvIntro.setText("");
        }
        if (tvIntro.getText().toString().equals("")){
            tvIntro.setVisibility(View.GONE);
        } else {
            tvIntro.setVisibility(View.VISIBLE);
        }
        if (data.isLive) {
            tvLiveStatus.setVisibility(View.VISIBLE);
            tvLiveStatus.setText(data.liveLabel);
        } else {
            // INVISIBLE keeps the label's space, so rows line up whether or not the course is
            // live.
            tvLiveStatus.setVisibility(View.INVISIBLE);
        }
    }

}
