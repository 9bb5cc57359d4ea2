/*
 * Fills one course row from a CourseBean: the tag badge and title, a one-line summary, the price
 * text, a count line, up to three teachers in a grid, and a live-status label. The constructors
 * look up the views in item_user_course_center_test and set their colors and font sizes once.
 * setData then changes only content and visibility. Each branch of setData sets visibility both
 * ways, so a reused holder does not keep the state of the course it showed before. The teacher
 * list is cleared before it is filled again.
 */
package cn.net.eldatia.liantigou.futures.units.user_course_center.ViewHolder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.CourseBean;
import cn.net.eldatia.liantigou.futures.model.LiveCourseBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.user_course_center.adapter.UserMyCourseCenterGridAdapter;
import cn.net.eldatia.liantigou.futures.units.user_course_center.bean.UserCourseCenterTeacherBean;
import cn.net.eldatia.liantigou.futures.utils.DrawableUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;
import cn.net.eldatia.liantigou.futures.widgets.MyGridView;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * item_user_course_center_test.xml加载布局
 *
 */

public class UserMyCourseCenterViewHolder extends BaseViewHolder<CourseBean> {
    ImageView ivPic;
    TextView title;
    TextView tvBuys;
    TextView tvIntro;
    TextView titlemark;
    MyGridView mygrid;
    TextView tvPrice;
    LinearLayout llTags;
    ImageView ivCoupon;
    TextView tvCoupon;
    ImageView ivExpress;
    TextView tvExpress;
    View v1;
    View iconLine;
    LinearLayout llItemUserCourseCenter;
    TextView tvLiveStatus;
    LinearLayout vlltags;

    /**
     * Holds the teacher beans for the course now bound. It is cleared and refilled on each setData
     * call and then handed to a new grid adapter.
     */
    List<UserCourseCenterTeacherBean> strlist=new ArrayList<>();

    String  key;
    List<LiveCourseBean> list;
    /**
     * Both constructors must call bindViewtest after super, because the $ lookups need the item
     * view that super inflates.
     */
    public UserMyCourseCenterViewHolder(ViewGroup parent, String key) {
        super(parent, R.layout.item_user_course_center_test);
        this.key=key;
        bindViewtest();
    }
    public UserMyCourseCenterViewHolder(ViewGroup parent, List<LiveCourseBean> list, String key) {
        super(parent, R.layout.item_user_course_center_test);
        this.key=key;
        this.list=list;
        bindViewtest();
    }
    /**
     * Runs once for each holder. The colors come from Style, and the sizes are base values (32 for
     * title and price, 24 for the badge, 26 for the rest) scaled by SkbApp.style.fontsize. setData
     * never changes them, so they apply to every course this holder shows.
     */
    private void bindViewtest(){
        iconLine= $(R.id.icon_line);
        title= $(R.id.title);
        titlemark= $(R.id.title_mark);
        tvLiveStatus= $(R.id.tv_live_status);
        tvIntro= $(R.id.tv_intro);
        tvPrice= $(R.id.tv_price);
        mygrid= $(R.id.tv_grid);
        tvBuys= $(R.id.tv_buys);
        llItemUserCourseCenter= $(R.id.ll_item_user_course_center);
        vlltags= $(R.id.vll_tags);


        Drawable drawable = DrawableUtil.generateDrawable(Style.white1, 0);
        llItemUserCourseCenter.setBackground(drawable);
        iconLine.setBackgroundColor(Style.themeA1);
        title.setTextColor(Style.black1);
        title.setTextSize(SkbApp.style.fontsize(32,false));
        titlemark.setTextColor(Style.white1);
        titlemark.setTextSize(SkbApp.style.fontsize(24,false));
        tvLiveStatus.setTextColor(Style.red1);
        tvLiveStatus.setTextSize(SkbApp.style.fontsize(26,false));
        tvIntro.setTextColor(Style.gray1);
        tvIntro.setTextSize(SkbApp.style.fontsize(26,false));
        tvPrice.setTextColor(Style.themeA1);
        tvPrice.setTextSize(SkbApp.style.fontsize(32,false));
        tvBuys.setTextColor(Style.gray2);
        tvBuys.setTextSize(SkbApp.style.fontsize(26,false));
    }



    @Override
    public void setData(CourseBean data) {
        super.setData(data);
        String notes = data.tags;
        // With no tags, the badge is removed from the layout (GONE) and the title is just the
        // course name.
        if (TextUtils.isEmpty(notes)) {
            titlemark.setVisibility(View.GONE);
            StringBuilder sb=new StringBuilder();
            sb.append(data.name);
            title.setText(sb);
        } else {
            titlemark.setVisibility(View.VISIBLE);
            // The badge is a rounded rectangle filled with the theme color, 7 px corner radius,
            // with its padding set in code.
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
            // The leading blank grows with the tag length: two tabs for each tag character. For
            // example, tags "新课" (two characters) give four tabs, then two spaces, then the name.
            for (int i = 0; i < nolenght; i++) {
                sb.append("\t\t");
            }
            sb.append("  "+data.name);
            title.setText(sb);
        }
        // Newlines become three spaces so the summary stays on one line. A null or empty summary
        // sets empty text, which the next check hides.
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
        }else {
            tvIntro.setVisibility(View.VISIBLE);
        }
        tvPrice.setText(data.statusText);
        // The seat count is shown when present and not "0". Otherwise the participant count is
        // used, if any. Each label marks the number's place with "-". For example, seatsNum "0",
        // particNum "35" and the label "-人" give "35人".
        String busdata = null;
        if (data.seatsNum == null) {
            if (data.particNum != null) {
                busdata = data.participantsLabel.replace("-", data.particNum);
            }
        } else {
            if (!data.seatsNum.equals("0")) {
                busdata = data.seatsLabel.replace("-", data.seatsNum);
            } else {
                if (data.particNum != null) {
                    busdata = data.participantsLabel.replace("-", data.particNum);
                }
            }
        }
        // A non-zero halt-sales count is appended after two tabs, or used alone if no count text
        // was built.
        if (data.halt_salesNum != null && !data.halt_salesNum.equals("0")) {
            if (TextUtils.isEmpty(busdata)) {
                busdata = data.halt_salesLabel.replace("-", data.halt_salesNum);
            } else {
                busdata += "\t\t" + data.halt_salesLabel.replace("-", data.halt_salesNum);
            }
        }
        tvBuys.setText(busdata);
        // Only colors the halt-sales number. If building the span fails, the error is logged and
        // the plain text set just above stays.
        if (data.halt_salesNum != null && !data.halt_salesNum.equals("0")) {
            try {
                SpannableStringBuilder ssb = getSpannableString(busdata, data.halt_salesNum);
                tvBuys.setText(ssb);
            } catch (Exception e) {
                LogUtil.e(" e " + e);
            }
        }
        // Status 4 replaces the whole count line with the participant count, dropping the seat and
        // halt-sales parts.
        if (data.status == 4&&data.particNum!=null){
            tvBuys.setText(data.participantsLabel.replace("-", data.particNum));
        }
        //教师信息
        strlist.clear();
        // teacherinfo is parsed into an object keyed by the ids in referral_teachers. Only the
        // first three ids are looked up. If the JSON does not parse, the grid stays empty.
        JSONObject teacherObj= JsonUtil.toJSONObject(data.teacherinfo);
        if (data.referral_teachers!=null) {
            int datasize=data.referral_teachers.size();
            for (int i=0;i<datasize;i++){
                if (i<3) {
                    if (teacherObj!=null){
                        JSONObject parsemanJsonObj=teacherObj.getJSONObject(data.referral_teachers.get(i));
                        UserCourseCenterTeacherBean teacherBean=JsonUtil.toJSONObject(parsemanJsonObj, UserCourseCenterTeacherBean.class);
                        strlist.add(teacherBean);
                    }
                }
            }
        }
        // A new adapter is made on each bind, so the grid shows exactly the teachers just
        // collected.
        UserMyCourseCenterGridAdapter adapter = new UserMyCourseCenterGridAdapter(SkbApp.getmContext(), strlist);
        mygrid.setAdapter(adapter);

        if (data.isLive) {
            tvLiveStatus.setVisibility(View.VISIBLE);
            tvLiveStatus.setText(data.liveLabel);
        } else {
            // INVISIBLE rather than GONE, so the label's space is kept and the row layout stays
            // the same.
            tvLiveStatus.setVisibility(View.INVISIBLE);
        }
    }


    // 将末尾的停售数字着色（数字后还跟一个字符）
    private SpannableStringBuilder getSpannableString(String s1, String s2) {
        // Colors the last s2.length() characters before the final character of s1. For example, s1
        // = "停售12人" (length 5) and s2 = "12" give the range 2..4, which covers "12". If s1 is
        // shorter than s2 plus one, the start index is negative and setSpan throws; setData
        // catches this.
        SpannableStringBuilder ssb = new SpannableStringBuilder(s1);
        int start = ssb.length();
        int end = s2.length();
        ssb.setSpan(new ForegroundColorSpan(Style.themeA1), start - end - 1, start - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
