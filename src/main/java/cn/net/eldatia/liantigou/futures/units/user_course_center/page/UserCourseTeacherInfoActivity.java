/*
 * Shows one teacher's profile and the courses that list that teacher among their first three
 * referral teachers. initData takes the teacher id from the launch bundle, initView styles the
 * fixed views and attaches a course adapter to a list that does not scroll by itself, and
 * doBusiness calls constructUnitData. onConstructUnitData reads page settings from
 * "u.user_course_center" and teacher and course data from "p.teacher", "p.course_order" and
 * "p.course". It fills the profile, filters the courses on an io thread and hands the result to
 * the adapter on the main thread. Taps on the top-bar button and on list rows run commands taken
 * from that page data.
 */
package cn.net.eldatia.liantigou.futures.units.user_course_center.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.CourseBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.base.BaseActivity;
import cn.net.eldatia.liantigou.futures.units.user_course_center.adapter.UserTeacherCourseListAdapter;
import cn.net.eldatia.liantigou.futures.units.user_course_center.bean.UserCourseCenterTeacherBean;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.DensityUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * initView registers this activity as the adapter's item listener, so taps on a course row arrive
 * at onItemClick.
 */
public class UserCourseTeacherInfoActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener{


    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;


    /**
     * Command type and parameter for the top-bar left button. onConstructUnitData sets them and
     * onClick reads them.
     */
    private String btn_left_cmdType;
    private String btn_left_param;

    @BindView(R.id.uc_teacher_headicon)
    ImageView teahead;
    @BindView(R.id.uc_teacher_name)
    TextView teaname;
    @BindView(R.id.uc_teacher_info)
    TextView teainfo;
    @BindView(R.id.uc_teacher_text)
    TextView teatext;
    @BindView(R.id.uc_teacher_line)
    View tv_line;
    @BindView(R.id.uc_teacher_cyetitle)
    TextView cyctitle;

    @BindView(R.id.uc_teacher_recycler)
    EasyRecyclerView ervBtn;
    @BindView(R.id.uc_teacher_scroll)
    ScrollView scroll;
    @BindView(R.id.uc_teacher_clinear)
    LinearLayout clinear;


    private UserTeacherCourseListAdapter adapter;
    /**
     * The whole "p.course" object, keyed by course key; the worker reads one entry from it for
     * each key in courselist.
     */
    JSONObject courseObj;
    /**
     * The filter points this field at tempCourseBeanList, so after one run both names refer to the
     * same list and the two clear calls at the start of the next run empty that one list.
     */
    private List<CourseBean> courseBeanList;
    private List<CourseBean> tempCourseBeanList;
    /**
     * Command run when a course row is tapped; onItemClick rewrites the parameter on every tap and
     * stores it back here.
     */
    private String cmdListClickCmdType;
    private String cmdListClickParam;
    /**
     * All of "p.teacher" as a string; the worker parses a fresh object from it for every course it
     * checks.
     */
    String teacherinfo;
    private String teacherid;

    @Override
    public void initData(Bundle bundle) {
        // A missing key leaves teacherid null, which onConstructUnitData treats the same as an
        // empty id.
        teacherid=bundle.getString("teacherid");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_course_teacherinfo;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Binding must come first because every styled field below is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, view);

        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        topbarUnderline.setBackgroundColor(Style.gray4);
        view.setBackgroundColor(Style.white1);
        tvTopbarTitle.setTextColor(Style.black1);
        tv_line.setBackgroundColor(Style.gray5);
        llTopbarLeft.setVisibility(View.VISIBLE);


        teaname.setTextColor(Style.black1);
        teaname.setTextSize(SkbApp.style.fontsize(30, false));

        teainfo.setTextColor(Style.gray2);
        teainfo.setTextSize(SkbApp.style.fontsize(28, false));

        teatext.setTextColor(Style.gray3);
        teatext.setTextSize(SkbApp.style.fontsize(24, false));

        cyctitle.setTextColor(Style.black1);
        cyctitle.setTextSize(SkbApp.style.fontsize(28, false));


        // Profile texts start empty and the course heading starts with its default text until the
        // teacher data is read.
        teaname.setText("");
        teainfo.setText("");
        teatext.setText("");
        cyctitle.setText("在授课程");



        // The list does not scroll vertically on its own; the ScrollView held in scroll is what
        // smoothScrollTo moves later.
        ervBtn.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Zero dp of spacing, so the course rows sit directly against each other.
        SpaceDecoration itemDecoration = new SpaceDecoration(DensityUtil.dp2px(this, 0));
        ervBtn.addItemDecoration(itemDecoration);
        ervBtn.setBackgroundColor(Style.gray4);

        // Both lists are created here, and onConstructUnitData clears them, so it relies on
        // initView having run first.
        courseBeanList = new ArrayList<>();
        tempCourseBeanList = new ArrayList<>();
        adapter = new UserTeacherCourseListAdapter(this);
        ervBtn.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness() {

        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {

        // Page settings come from the unit data: the top-bar title, the left button's icon and
        // command, and the list-click command.
        String teacherdata = Pdu.dp.getJsonObject("u.user_course_center").toJSONString();
        JSONObject pageDataJsonObj = JsonUtil.toJSONObject(teacherdata);
        btn_left_cmdType = JsonUtil.getJsonData(pageDataJsonObj, "data.pages.teacher.topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(pageDataJsonObj, "data.pages.teacher.topbar.btn_left.cmd_click.param");

        //顶部布局
        String title = JsonUtil.getJsonData(pageDataJsonObj, "data.pages.teacher.topbar.title");
        tvTopbarTitle.setText(title);

        //左侧按钮
        String btn_left_icon = JsonUtil.getJsonData(pageDataJsonObj, "data.pages.teacher.topbar.btn_left.icon");
        btn_left_icon = SkbApp.style.iconStr(btn_left_icon);
        CommonUtil.bindImgWithColor(btn_left_icon, Style.gray2, ivTopbarLeft);

        // Stored for onItemClick, which fills in the tapped course's number before running it.
        cmdListClickCmdType = JsonUtil.getJsonData(pageDataJsonObj, "data.pages.teacher.area_list.cmd_listclick.cmdType");
        cmdListClickParam = JsonUtil.getJsonData(pageDataJsonObj, "data.pages.teacher.area_list.cmd_listclick.param");



        // Without a teacherid, or with one that is no key under "p.teacher", the profile stays
        // blank and no course matches it.
        if (!TextUtils.isEmpty(teacherid)) {
            JSONObject parsemanJsonObj = Pdu.dp.getJsonObject("p.teacher");
            JSONObject teachers = parsemanJsonObj.getJSONObject(teacherid);
            UserCourseCenterTeacherBean teacherBean = JsonUtil.toJSONObject(teachers, UserCourseCenterTeacherBean.class);

            if (teacherBean != null) {
                teaname.setText(teacherBean.getName());
                teainfo.setText(teacherBean.getTitle());
                teatext.setText(teacherBean.getSummary());
                // The heading is set again to the same text once a teacher has been found.
                cyctitle.setText("在授课程");

                // Picasso loads the portrait URL asynchronously into the header image.
                Picasso.with(this).load(teacherBean.getPortrait()).into(teahead);
            }


        }

        // A JSON array of course keys; its order becomes the order of the course list.
        String course_order = Pdu.dp.get("p.course_order");

        //获取老师
        JSONObject teacherObj = JsonUtil.toJSONObject(Pdu.dp.get("p.teacher"));

        teacherinfo = teacherObj.toString();

        JSONArray courseOrderJsonArr = JsonUtil.toJSONArray(course_order);



        // If no course-order array is available, the adapter is never filled and the course
        // section keeps its initial visibility.
        if (courseOrderJsonArr != null) {
            LogUtil.e("总大小:::  " + courseOrderJsonArr.size());
            // Cleared so that a repeated run does not append the same keys a second time.
            courselist.clear();
            for (int i = 0; i < courseOrderJsonArr.size(); i++) {

                courselist.add(courseOrderJsonArr.get(i).toString());


            }

            courseObj = JsonUtil.toJSONObject(Pdu.dp.get("p.course"));

            // Runs on an io thread and emits one list. The result is delivered on the main thread,
            // where it is safe to touch the views.
            Observable.create(new Observable.OnSubscribe<List<CourseBean>>() {
                @Override
                public void call(Subscriber<? super List<CourseBean>> subscriber) {
                    courseBeanList.clear();
                    tempCourseBeanList.clear();
                    for (int i = 0; i < courselist.size(); i++) {
                        String courseOrderKey = courselist.get(i).toString();

                        CourseBean courseBean = JsonUtil.toJSONObject(courseObj.getJSONObject(courseOrderKey), CourseBean.class);
                        if (null != courseBean) {
                            // The filter is a substring test. For example, subjectKey "s1" keeps a
                            // course whose subject_key is "s12". subjectKey is "sall" when
                            // declared and no shown code changes it, so every course passes this
                            // test.
                            if (null != courseBean.subject_key && !subjectKey.equals("sall")) {
                                boolean flag = courseBean.subject_key.contains(subjectKey);
                                if (!flag) {
                                    continue;

                                }

                            }

                            JSONObject teacherObj = JsonUtil.toJSONObject(teacherinfo);
                            if (null != courseBean.referral_teachers) {
                                int datasize = courseBean.referral_teachers.size();
                                // only the first three referral teachers are checked
                                for (int k = 0; k < datasize; k++) {
                                    if (k < 3) {
                                        if (teacherObj != null) {
                                            JSONObject parsemanJsonObj = teacherObj.getJSONObject(courseBean.referral_teachers.get(k));
                                            UserCourseCenterTeacherBean teabean = JsonUtil.toJSONObject(parsemanJsonObj, UserCourseCenterTeacherBean.class);
                                            // The ids must be equal: teacherid "12" does not match "112".
                                            if (teabean!=null&& teabean.getId().equals(teacherid)) {
                                                // A course is added once for each match among its
                                                // first three entries, so one that names the same
                                                // teacher twice appears twice.
                                                tempCourseBeanList.add(courseBean);
                                            }
                                        }
                                    }


                                }
                            }
                        }

                        // This runs after every key, not only after the last. Only element 0 is
                        // ever marked here, which sets the flag on the first course shown.
                        if (tempCourseBeanList.size() > 0) {
                            tempCourseBeanList.get(0).isshowline = true;
                        }
                        courseBeanList = tempCourseBeanList;
                    }
                    // The emitted list is the same object as tempCourseBeanList whenever at least
                    // one key was processed.
                    subscriber.onNext(courseBeanList);


                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<CourseBean>>() {
                        @Override
                        public void call(List<CourseBean> courseBeanList) {
                            LogUtil.e("最后大小:::  " + courseBeanList.size());

                            // With no matching courses the whole course section is hidden.
                            if(courseBeanList.size()<1){
                            clinear.setVisibility(View.GONE);
                            }

                            scroll.smoothScrollTo(0, 1);
                            // Clearing first replaces the previous result instead of adding to it.
                            adapter.clear();
                            adapter.addAll(courseBeanList);
                        }
                    });
        }
    }


    @Override
    public void reload(String options) {
    }

    @OnClick(R.id.ll_topbar_Left)
    public void onClick() {
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

    @Override
    public void onItemClick(int position) {
        // -1 is RecyclerView's "no position", which can arrive for a row that is being removed.
        if (position != -1) {
            CourseBean item = adapter.getItem(position);
            // For example, if item.no is "c7", the node options.constructParam.no becomes "c7".
            // The result is stored in the field, so the next tap replaces that same node again.
            cmdListClickParam = Pdu.dp.updateNode(cmdListClickParam, "options.constructParam.no", item.no);
            LogUtil.e("cmdListClickParam" + cmdListClickParam);
            Pdu.cmd.run(this, cmdListClickCmdType, cmdListClickParam);
        }


    }

    /**
     * Declared with a value, so it is ready before onConstructUnitData runs.
     */
    String subjectKey = "sall";
    List<String> courselist = new ArrayList<>();
}
