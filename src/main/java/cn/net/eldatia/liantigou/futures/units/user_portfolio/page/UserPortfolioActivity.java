/*
 * Builds a study portfolio page with three blocks: totals from the user's daily study record, a
 * grid of chapter progress for the selected subject, and a list of the user's courses. initView
 * styles the views and creates both adapters. Each onResume calls constructUnitData.
 * onConstructUnitData fills texts and icons from the unit's data object and then rebuilds all
 * three blocks from the data pool. The progress block can be cleared in place. Clicks on a course,
 * on the top bar middle and on back each run a command whose type and parameter are read from the
 * unit data.
 */
package cn.net.eldatia.liantigou.futures.units.user_portfolio.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.CourseBean;
import cn.net.eldatia.liantigou.futures.model.SubjectBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.pdu.widget.Alert;
import cn.net.eldatia.liantigou.futures.ui.base.BaseActivity;
import cn.net.eldatia.liantigou.futures.units.user_course_center.adapter.UserMyCourseCenterAdapter;
import cn.net.eldatia.liantigou.futures.units.user_portfolio.adapter.PortfolioProgressAdapter;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The study portfolio. From the user's records in the pool: the study days, questions done and
 * minutes of p.user.record.study (date -> {done, time in seconds}); the progress of each chapter
 * of the current subject (p.point.&lt;subject&gt;, questiontotal) as done in
 * p.user.process.exercise.chapter.point.&lt;subject&gt;.&lt;chapter&gt;; the user's courses
 * (p.user.virtual_goods.course). port_clear clears the subject's progress record, the middle of
 * the top bar runs its command (the subject choice), back closes.
 */
public class UserPortfolioActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {
    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    LinearLayout llMiddleType1;
    SmartTabLayout stlMiddle;
    LinearLayout llMiddleType2;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;
    TextView tvTitle1;
    TextView tvDays1;
    TextView tvDays2;
    TextView tvQuestions1;
    TextView tvQuestions2;
    TextView tvTimes1;
    TextView tvTimes2;
    View underline1;
    ImageView ivLeft2;
    TextView tvTitle2;
    ImageView ivRight2;
    GridView gridProgress;
    TextView tvclear;
    View underline2;
    ImageView ivLeft3;
    TextView tvTitle3;
    ImageView ivRight3;
    EasyRecyclerView ervCourse;
    LinearLayout activityUserPortfolio;

    /**
     * The unit's data object. Every label, icon name and command on this page is read from it, so
     * onClick, onItemClick and onBackPressed depend on onConstructUnitData having set it first.
     */
    private JSONObject unitData;
    private PortfolioProgressAdapter progressAdapter;
    private UserMyCourseCenterAdapter courseAdapter;

    @Override
    public void initData(Bundle extras) {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_portfolio;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarTitle.setTextColor(Style.black1);
        // INVISIBLE hides the right slot of the top bar but keeps its layout space.
        llTopbarRight.setVisibility(View.INVISIBLE);
        activityUserPortfolio.setBackgroundColor(Style.white1);
        underline1.setBackgroundColor(Style.gray5);
        underline2.setBackgroundColor(Style.gray5);
        for (TextView title : new TextView[]{tvTitle1, tvTitle2, tvTitle3}) {
            title.setTextSize(SkbApp.style.fontsize(32, false));
            title.setTextColor(Style.black1);
        }
        for (TextView value : new TextView[]{tvDays1, tvQuestions1, tvTimes1}) {
            value.setTextSize(SkbApp.style.fontsize(44, false));
            value.setTextColor(Style.themeA1);
        }
        for (TextView label : new TextView[]{tvDays2, tvQuestions2, tvTimes2}) {
            label.setTextSize(SkbApp.style.fontsize(26, false));
            label.setTextColor(Style.gray2);
        }
        tvclear.setTextSize(SkbApp.style.fontsize(28, false));
        tvclear.setTextColor(Style.themeA1);
        progressAdapter = new PortfolioProgressAdapter();
        gridProgress.setAdapter(progressAdapter);
        ervCourse.setLayoutManager(new LinearLayoutManager(this));
        // Built with the unit key; its item clicks come back to onItemClick of this activity.
        courseAdapter = new UserMyCourseCenterAdapter(this, unit.unitKey);
        ervCourse.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the subject choice: the progress follows the new subject.
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {
        // Only the data member of the unit JSON is kept; paths such as topbar.title below are
        // relative to it.
        unitData = JsonUtil.getJSONObject(JsonUtil.toJSONObject(curUnitData), "data");
        tvTopbarTitle.setText(JsonUtil.getJsonData(unitData, "topbar.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "topbar.middle.icon")), Style.gray2, ivTopbarMiddle);
        tvTitle1.setText(JsonUtil.getJsonData(unitData, "statistics.title"));
        tvDays2.setText(JsonUtil.getJsonData(unitData, "statistics.days"));
        tvQuestions2.setText(JsonUtil.getJsonData(unitData, "statistics.questions"));
        tvTimes2.setText(JsonUtil.getJsonData(unitData, "statistics.times"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "progress.icon")), Style.themeA1, ivLeft2);
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "progress.icon_right")), Style.gray3, ivRight2);
        tvclear.setText(JsonUtil.getJsonData(unitData, "progress.clear"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "course.icon")), Style.themeA1, ivLeft3);
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "course.icon_right")), Style.gray3, ivRight3);
        tvTitle3.setText(JsonUtil.getJsonData(unitData, "course.title"));
        // The course list shows this view, with the course.noitem text, when the user holds no
        // course.
        ervCourse.setEmptyView(CommonUtil.getEmptyView(JsonUtil.getJsonData(unitData, "course.noitem")));
        // Each block reads the pool again on every call instead of caching, so values changed
        // elsewhere show after the next construction.
        setStatistics();
        setProgress();
        setCourses();
    }

    /** Days with a record, questions done and minutes, over the whole study record. */
    private void setStatistics() {
        JSONObject study = Pdu.dp.getJsonObject("p.user.record.study");
        int days = 0;
        long done = 0;
        long seconds = 0;
        // A missing study record loops over an empty list, which leaves all three totals at 0.
        for (String date : study == null ? new ArrayList<String>() : study.keySet()) {
            JSONObject day = study.getJSONObject(date);
            // A date counts as a study day only if it has questions done or time spent; a missing
            // day entry, or one with both at 0, adds nothing.
            if (day != null && (day.getIntValue("done") > 0 || day.getLongValue("time") > 0)) {
                days++;
                done += day.getIntValue("done");
                seconds += day.getLongValue("time");
            }
        }
        tvDays1.setText(String.valueOf(days));
        tvQuestions1.setText(String.valueOf(done));
        // Whole minutes, rounded down. Example: days with 600, 90 and 0 seconds give 690 seconds,
        // shown as 11.
        tvTimes1.setText(String.valueOf(seconds / 60));
    }

    /** One cell per chapter of the current subject with the done count of its progress record. */
    private void setProgress() {
        // One subject key selects both the chapter list and the progress record, so both refer to
        // the same subject.
        String subjectKey = Pdu.dp.get("p.user.setting.subject");
        SubjectBean subject = CommonUtil.getSubject();
        // The subject name is appended after a " · " separator only when CommonUtil returns a
        // subject.
        tvTitle2.setText(JsonUtil.getJsonData(unitData, "progress.title") + (subject != null ? " · " + subject.name : ""));
        JSONArray chapters = Pdu.dp.getJsonArray("p.point." + subjectKey);
        JSONObject process = Pdu.dp.getJsonObject("p.user.process.exercise.chapter.point." + subjectKey);
        List<JSONObject> cells = new ArrayList<>();
        // If the subject has no chapter list, the grid is left empty.
        for (int i = 0; chapters != null && i < chapters.size(); i++) {
            JSONObject chapter = chapters.getJSONObject(i);
            // Each chapter's record is looked up by the chapter's key inside the subject's
            // progress object; with no progress object, every chapter gets 0.
            JSONObject record = process == null ? null : process.getJSONObject(chapter.getString("key"));
            // The count is written into the chapter object itself, because the adapter reads done
            // from the same object it displays.
            chapter.put("done", record == null ? 0 : record.getIntValue("done"));
            cells.add(chapter);
        }
        // The progress.done label holds the "-" that the adapter replaces with each chapter's
        // count.
        progressAdapter.setData(cells, JsonUtil.getJsonData(unitData, "progress.done"));
    }

    private void setCourses() {
        String statusText = JsonUtil.getJsonData(unitData, "course.status_text");
        // The same teacher text from the pool is attached to every course.
        String teacherinfo = Pdu.dp.get("p.teacher");
        JSONArray nos = Pdu.dp.getJsonArray("p.user.virtual_goods.course");
        List<CourseBean> courses = new ArrayList<>();
        // Each held course number is resolved through p.course plus the number; a number with no
        // course object in the pool is skipped.
        for (int i = 0; nos != null && i < nos.size(); i++) {
            JSONObject course = Pdu.dp.getJsonObject("p.course." + nos.getString(i));
            if (course != null) {
                CourseBean bean = course.toJavaObject(CourseBean.class);
                // Every listed course gets status 4 and the status_text label from the unit data,
                // overwriting whatever the pool object held.
                bean.status = 4;
                bean.statusText = statusText;
                bean.teacherinfo = teacherinfo;
                courses.add(bean);
            }
        }
        // Clearing before adding replaces the list, so repeated calls from onConstructUnitData do
        // not duplicate courses.
        courseAdapter.clear();
        courseAdapter.addAll(courses);
    }

    /** Clears the current subject's chapter progress (per chapter and the subject's total). */
    private void clearProgress() {
        String subjectKey = Pdu.dp.get("p.user.setting.subject");
        // Both the per-chapter record and the subject total are set to null for the current
        // subject only; other subjects keep their progress.
        Pdu.dp.set("p.user.process.exercise.chapter.point." + subjectKey, null);
        Pdu.dp.set("p.user.process.exercise.chapter.subject." + subjectKey, null);
        // Rebuilding at once shows every chapter at 0 percent in gray, because every record is now
        // missing.
        setProgress();
        // The confirmation text is taken from progress.cleared in the unit data.
        Alert.open(JsonUtil.getJsonData(unitData, "progress.cleared"));
    }

    @Override
    public void onItemClick(int position) {
        // The clicked course's no is written into options.constructParam.no of the configured
        // parameter JSON, so the command receives that course.
        String param = Pdu.dp.updateNode(JsonUtil.getJsonData(unitData, "course.cmd_listclick.param"),
                "options.constructParam.no", courseAdapter.getItem(position).no);
        Pdu.cmd.run(this, JsonUtil.getJsonData(unitData, "course.cmd_listclick.cmdType"), param);
    }

    @Override
    public void reload(String options) {
    }

    /**
     * Dispatches on the view id. The middle of the top bar runs the command configured for it, and
     * port_clear clears progress right away.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                onBackPressed();
                break;
            case R.id.fl_topbar_middle:
                Pdu.cmd.run(this, JsonUtil.getJsonData(unitData, "topbar.middle.cmd_click.cmdType"),
                        JsonUtil.getJsonData(unitData, "topbar.middle.cmd_click.param"));
                break;
            case R.id.port_clear:
                clearProgress();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key runs the same command as the top-left button and does not call the default
        // back handling, so both leave the page the way the unit data specifies.
        Pdu.cmd.run(this, JsonUtil.getJsonData(unitData, "topbar.btn_left.cmd_click.cmdType"),
                JsonUtil.getJsonData(unitData, "topbar.btn_left.cmd_click.param"));
    }
}
