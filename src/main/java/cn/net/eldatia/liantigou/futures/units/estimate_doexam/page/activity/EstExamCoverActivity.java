/*
 * Builds the cover screen for a mock exam, either a plain paper ("normal") or a timed special
 * exercise ("special"), and sends the user on to start, continue, redo or review it. initView
 * reads cached paper and progress records from Pdu.dp into dataArray as ordered "desc", "score"
 * and "ranking" entries. onConstructUnitData then loads label and icon settings and renders each
 * entry through setAreasUIData. setDesc works out the status field and the CoverStatus code (0 no
 * action, 1 start, 2 continue, 3 results) from the progress record and, for special exercises,
 * from the start, submit and latest times compared with an estimated current time, and it arms
 * CountDownTimers that switch the screen when a time is reached. Clicks read CoverStatus to choose
 * which screen to open and with which extras. Reaching the submit time requests rankings and
 * redraws the score sections.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.pdu.widget.Alert;
import cn.net.eldatia.liantigou.futures.ui.base.BaseActivity;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.adapter.EstExamScoreAdapter;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.adapter.page.EstExamRankinginfoAdapter;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.model.EstExamGroupBean;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.model.EstRankingBean;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.model.EstRankinginfoBean;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.widget.EstBottomDialog;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.widget.EstExamSelector;
import cn.net.eldatia.liantigou.futures.units.user_address.widget.OnAddressSelectedListener;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;
import cn.net.eldatia.liantigou.futures.utils.TimeUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*综合模拟考卷      (专项 , 常规)     封面  */
public class EstExamCoverActivity extends BaseActivity implements OnAddressSelectedListener, EstExamSelector.OnDialogCloseListener {


    /**
     * Raw launch parameter JSON taken from the unit. type, qv_no and se_id are all read from it,
     * so it has to be set in initData before initView uses it.
     */
    String jsonData;
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_content)
    TextView tvContent; /*标题 */
    @BindView(R.id.tv_desc_total_score)
    TextView tvDescTotalScore; /* 总分*/
    @BindView(R.id.tv_desc_explain)
    TextView tvDescExplain;   /*考卷介绍*/
    @BindView(R.id.tv_desc_one)
    TextView tvDescOne;  /*考试时间*/
    @BindView(R.id.tv_desc_two)
    TextView tvDescTwo; /*时间*/
    @BindView(R.id.tv_desc_three)
    TextView tvDescThree; /*时间*/
    @BindView(R.id.tv_start_time)
    TextView tvStartTime; /*考试开始时间*/
    @BindView(R.id.tv_end_time)
    TextView tvEndTime; /*考试结束时间*/
    @BindView(R.id.ll_exam)
    LinearLayout llExam;  /* 时间倒计时  格式*/

    @BindView(R.id.tv_schedule)
    TextView tvSchedule;    /*参考题数*/
    @BindView(R.id.tv_use_time)
    TextView tvUseTime; /*使用时间*/
    @BindView(R.id.ll_schedule)
    LinearLayout llSchedule; /* 底部继续 延续等*/
    @BindView(R.id.iv_score_bottom)
    ImageView ivScoreBottom;/*分数底部图标*/
    @BindView(R.id.rv_ranking)
    RecyclerView rvRanking; /*排名列表*/

    @BindView(R.id.tv_my_score)
    TextView tvMyScore;    /*我的分数 */
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore; /*总分*/
    @BindView(R.id.tv_my_score_label)
    TextView tvMyScoreLabel; /*我的分数 */
    @BindView(R.id.tv_ranking_label)
    TextView tvRankingLabel; /*  排名*/
    @BindView(R.id.tv_ranking)
    TextView tvRanking;


    @BindView(R.id.tv_left_bottom)
    TextView tvLeftBottom;
    @BindView(R.id.tv_right_bottom)
    TextView tvRightBottom;
    @BindView(R.id.ll_ranking)
    LinearLayout llRanking;

    @BindView(R.id.rv_score)
    RecyclerView rvScore;
    @BindView(R.id.tv_parentlienar)
    LinearLayout tvlinear;
    /**
     * Cover mode read from the launch JSON. "normal" shows a plain paper with a retry button;
     * "special" adds start, submit and latest times, countdowns and server rankings.
     */
    private String type;

    private JSONObject coverQuestionObj;
    private JSONObject unitObject;
    /**
     * Progress state copied from the "desc" entry: null when the user has no progress record, "0"
     * while unfinished and "1" once finished. setDesc sets it, and setScore and setRanking read it
     * later in the same pass, so "desc" must be rendered first. The submit timer and the
     * past-submit branch also force it to "1".
     */
    private String status;
    private String examName;
    /**
     * Ordered section entries, each a JSON object whose "key" is "desc", "score" or "ranking".
     * "desc" is always added first, which lets refreshScore re-render from index 1 and keep the
     * description already on screen.
     */
    private JSONArray dataArray = new JSONArray();

    private String qv_key;//试卷id
    private String se_id;//专项id

    private JSONArray groupArray;//专项考试分组
    private JSONArray myGroupArray;//专项考试我的分组
    private String usedTime;//专项考试使用时间
    private String examTotalQuestion;//专项考试总数
    private String examTotalScore;//专项考试总分
    private String examType;//专项考试类型
    private String examScore;//专项考试我的分数
    private String examDone;//专项考试完成数量
    private String examExplain;//专项考试说明
    /**
     * Start, submit and latest times are millisecond strings made by appending "000" to second
     * values. A zero time therefore becomes "0000" and parses to 0, which the code reads as no
     * such time.
     */
    private String examLastTime;//专项考试截止时间
    private String examSubmitTime;//专项考试提交时间
    private String examStartTime;// 专项考试开始时间
    /**
     * Station id chosen in the station dialog. When it is non-empty it is passed on to the exam
     * screen.
     */
    private String station_id;
    /**
     * Decides what the bottom buttons do: 0 nothing, 1 start the exam, 2 continue it, 3 view
     * results. The left button only acts at 2 or 3.
     */
    private int CoverStatus = 0;//封面状态

    private String leftIcon;
    private String scoretext1;
    private String start_timetext1;
    private String submit_timetext1;
    private String explanationtext1;
    private String myscoreicon;
    private String myscoretext1;
    private String myscoretext2;
    private String myscoretext3;
    private String myscoretext4;

    private String countdownlabel;
    private String latestlabel;
    private String continuelabel;
    private String resultslabel;
    private String againlabel;
    private String not_donelabel;

    private String countdowntext1;
    private String countdowntext2;

    private String scoreinfotext1;
    private String scoreinfotext2;
    private String scoreinfotext3;

    private String rankingtext1;
    private String rankingtext;
    private String rankingtext2;

    private String continuetext1;
    private String continuetext2;

    private String latesttext1;
    private String latesttext2;

    /**
     * Command type run by both the top-bar back button and the system back key.
     */
    private String BackCmdType;
    /**
     * Created on the first open and reused afterwards, so later opens keep the se_id it was built
     * with.
     */
    private EstBottomDialog addressDialog;

    private String exercise_time; //专项做题时间
    private String exam_time;//综合模拟考试时间
    /**
     * Group layout of the paper, set by the data loaders and passed as a JSON string to every exam
     * or parse screen this class launches.
     */
    private JSONArray examGroup;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    @BindView(R.id.tv_my_score_estlabel)
    TextView tvMyScoreestLabel;/*结束后的最上层试卷得分*/
    @BindView(R.id.tv_my_score_estscorelabel)
    TextView tvTotalestScore;/* 结束后总分*/
    @BindView(R.id.tv_my_score_estscore)
    TextView tvMyestScore;/*结束后分数*/
    @BindView(R.id.tv_my_score_estscoretext)
    TextView tvMyestScoretext; //排名
    @BindView(R.id.tv_my_score_estrelat)
    LinearLayout liScore; /* 结束后得分布局*/
    @BindView(R.id.ll_line)
    LinearLayout llLine; /* 线布布局*/
    @BindView(R.id.tv_all_ranking)
    TextView tvAllRanking;
    private String allranking;
    private String statranking;
    private String staranktext;
    private String rankinglabel;
    private String allranktext;
    /**
     * Per-row click settings for the all and station rankings, copied into each ranking bean.
     */
    private String rankingparam;
    private String statrankingparam;
    /**
     * Click-event JSON for the all-ranking link. genParamSeid inserts the exercise id after its
     * "wb_no=" text before RankCmdType runs it.
     */
    private String RankParam;
    private String RankCmdType;
    /**
     * Id of the exercise record. It keys the user's progress lookup and is passed on when
     * continuing an attempt.
     */
    private String use_exam_id;
    /**
     * Rows for the ranking list, rebuilt on every getRankinginfo call.
     */
    List<EstRankinginfoBean> ranklist;
    private String rangingnote;
    private String statraingknote;
    private String rankingtype;
    private String statrankingtype;
    /**
     * Single slot shared by the start countdown, the submit timer and the deadline timer. Each new
     * timer replaces the reference, and onDestroy or a right-button click cancel whichever one it
     * holds at that moment.
     */
    CountDownTimer countDownTimer;


    //综合模拟
    @Override
    public void initData(Bundle savedInstanceState) {
        // Only stores the launch JSON and reads its type; everything else is read later in
        // initView.
        jsonData = unit.constructParam;
        type = JsonUtil.getJsonData(JsonUtil.toJSONObject(jsonData), "type"); /* special 专项  normal 常规*/
    }

    /*获取试卷结果并缓存*/
    private void getNormalData(String qv_key, JSONObject questionObj) {
        // Looks up the paper by qv_key in the cached question volumes and appends entries to
        // dataArray. A "desc" entry is always added, plus "score" and "ranking" entries once the
        // progress record has status "1". With no progress record only "desc" is added, without a
        // status, which later shows the start button. A progress status other than "0" or "1" adds
        // nothing. An unknown paper only raises an alert and leaves dataArray empty.
        JSONObject examObj = JsonUtil.getJSONObject(questionObj, qv_key); /*考试数据*/
        if (examObj == null) {
            Alert.open("该测验已不存在");
        } else {
            examGroup = examObj.getJSONArray("exam_group");
            exam_time = examObj.getString("exam_time");
            // The "desc" entry carries the fields setDesc reads. Status and progress fields are
            // added only when a progress record exists.
            JSONObject dataObj = new JSONObject();
            dataObj.put("key", "desc");
            dataObj.put("examName", examObj.getString("name"));
            dataObj.put("examTotalScore", examObj.getString("exam_score"));
            dataObj.put("examExplain", examObj.getString("exam_explanation"));
            dataObj.put("examTotalQuestion", examObj.getString("questiontotal"));
            JSONObject userObj = Pdu.dp.getJsonObject("p.user.process.exam.volume");/*试卷答题状况*/
            userObj = JsonUtil.getJSONObject(userObj, qv_key);
            if (userObj != null) {
                dataObj.put("status", userObj.getString("status")); /* 根据状态显示数据*/
                if (userObj.getString("status").equals("0")) { /* 未完成*/
                    // used_time is in seconds. Appending "000" turns it into a millisecond string,
                    // e.g. "95" becomes "95000", the form TimeUtils.getStrDiff is given later.
                    dataObj.put("usedTime", userObj.getString("used_time") + "000");
                    dataObj.put("examDone", userObj.getString("exam_done"));
                    dataArray.add(dataObj);
                } else if (userObj.getString("status").equals("1")) { /* 已完成*/
                    dataArray.add(dataObj);
                    dataObj = new JSONObject();
                    dataObj.put("key", "score");
                    dataObj.put("examScore", userObj.getString("score"));
                    dataObj.put("usedTime", userObj.getString("used_time") + "000");
                    dataObj.put("examTotalScore", examObj.getString("exam_score"));
                    dataArray.add(dataObj);
                    dataObj = new JSONObject();
                    dataObj.put("key", "ranking");
                    dataObj.put("examType", examObj.getString("type"));
                    dataObj.put("examTotalScore", examObj.getString("exam_score"));
                    dataObj.put("examScore", userObj.getString("score"));
                    dataObj.put("myGroupArray", userObj.getJSONArray("group"));
                    dataObj.put("groupArray", examObj.getJSONArray("exam_group"));
                    dataArray.add(dataObj);
                }
            } else {
                dataArray.add(dataObj);
            }
        }
    }

    /**
     * Resolves the exercise record p.estimate.<se_id>, then the paper it points to by qv_no, and
     * rebuilds dataArray when both are found. Both status "0" and "1" produce "desc", "score" and
     * "ranking" entries, so score and ranking data exist even while unfinished; setScore and
     * setRanking then decide from status what to show. refreshScore calls this again after the
     * submit time, which is why the array is cleared first.
     */
    private void getSpecialData(String se_id, JSONObject questionObj) { /*获取专项数据并缓存*/

        JSONObject examObj = Pdu.dp.getJsonObject("p.estimate." + se_id);/*练习信息*/
        if (examObj != null) {
            JSONObject examDetailObj = JsonUtil.getJSONObject(questionObj, examObj.getString("qv_no"));/* 获取专项考试信息*/
            if (examObj == null || examDetailObj == null) {
                Alert.open("该测验已不存在");
            } else {
                examGroup = examDetailObj.getJSONArray("exam_group");
                exercise_time = examObj.getString("exercise_time");
                JSONObject dataObj = new JSONObject();
                dataObj.put("key", "desc");
                dataObj.put("examName", examObj.getString("name"));
                // Times arrive in seconds. Appending "000" gives milliseconds to compare with the
                // estimated current time, e.g. a start_time of "1000" becomes "1000000".
                dataObj.put("examStartTime", examObj.getString("start_time") + "000");
                dataObj.put("examSubmitTime", examObj.getString("submit_time") + "000");
                dataObj.put("examLastTime", examObj.getString("latest_time") + "000");
                dataObj.put("examTotalScore", examDetailObj.getString("exam_score"));
                // The exercise's own explanation wins, and the paper's explanation is used only
                // when the exercise has none.
                if (examObj.getString("exam_explanation") == null) {
                    dataObj.put("examExplain", examDetailObj.getString("exam_explanation"));
                } else {
                    dataObj.put("examExplain", examObj.getString("exam_explanation"));
                }
                dataObj.put("examTotalQuestion", examDetailObj.getString("questiontotal"));
                // Progress for special exercises is keyed by this id rather than by the paper key.
                use_exam_id = examObj.getString("id");
                JSONObject userObj = Pdu.dp.getJsonObject("p.user.process.exam.estimate_exam." + use_exam_id);

                // Clearing here stops a repeated call from refreshScore from appending a second
                // set of entries.
                dataArray.clear();

                if (userObj != null) {
                    dataObj.put("status", userObj.getString("status"));
                    String userStatus = userObj.getString("status");
                    // Any status other than "0" or "1" falls through the switch and adds no entry
                    // at all.
                    switch (userStatus) {
                        case "0":
                        case "1":
                            dataObj.put("usedTime", userObj.getString("used_time") + "000");
                            dataObj.put("examDone", userObj.getString("exam_done"));
                            dataArray.add(dataObj);
                            dataObj = new JSONObject();
                            dataObj.put("key", "score");
                            dataObj.put("examScore", userObj.getString("score"));
                            dataObj.put("usedTime", userObj.getString("used_time") + "000");
                            dataObj.put("examTotalScore", examDetailObj.getString("exam_score"));
                            dataArray.add(dataObj);
                            dataObj = new JSONObject();
                            dataObj.put("key", "ranking");
                            dataObj.put("examType", examDetailObj.getString("type"));
                            dataObj.put("examTotalScore", examDetailObj.getString("exam_score"));
                            dataObj.put("examScore", userObj.getString("score"));
                            dataObj.put("myGroupArray", userObj.getJSONArray("group"));
                            dataObj.put("groupArray", examDetailObj.getJSONArray("exam_group"));
                            dataArray.add(dataObj);

                            break;
                    }
                } else {
                    // No progress record: only "desc" is added, without a status, so setDesc
                    // treats the exercise as never attempted.
                    dataArray.add(dataObj);
                }
            }
        } else {
            LogUtil.e(" 专项为null ");
        }

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_exam_cover2;
    }

    /**
     * Binds views, applies styles and builds dataArray. Nothing is drawn from the data yet,
     * because the labels the section setters use are only loaded in onConstructUnitData.
     */
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        contentView.setBackgroundColor(Style.white1);
        tvLeftBottom.setTextColor(Style.white1);
        tvRightBottom.setTextColor(Style.white1);
        // bindStyle branches on type, so type must already be set by initData.
        bindStyle();
        qv_key = JsonUtil.getJsonData(JsonUtil.toJSONObject(jsonData), "qv_no");/* 试卷ID*/
        se_id = JsonUtil.getJsonData(JsonUtil.toJSONObject(jsonData), "se_id");/* 专项ID*/
        // Both loaders take paper details from this one cached map, keyed by paper number.
        coverQuestionObj = Pdu.dp.getJsonObject("p.question_volume");/* 练习试卷*/
        LogUtil.e(" coverQuestionObj " + coverQuestionObj);
        // Any other type builds no entries, so the cover stays empty.
        if (type.equals("normal")) {
            getNormalData(qv_key, coverQuestionObj);
        } else if (type.equals("special")) {
            getSpecialData(se_id, coverQuestionObj);
        }

    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    /**
     * Loads the unit's configuration, copies its labels into fields, sets the back icon and then
     * renders every dataArray entry from index 0. The callback parameters are not used; the
     * configuration is read from Pdu.dp.
     */
    @Override
    public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {
        unitObject = Pdu.dp.getJsonObject("u.estimate_doexam");
        LogUtil.e(" unitObject  " + unitObject);
        // Must come before setAreasUIData, because the section setters join these label fields
        // into their texts.
        bindUnitData(unitObject);
        String leftUrl = SkbApp.style.iconStr(leftIcon);
        CommonUtil.bindImgWithColor(leftUrl, Style.gray2, ivTopbarLeft);
        setAreasUIData(0);

    }

    /**
     * Sends each entry from startIndex on to its setter by key and skips unknown keys. Order
     * matters: setDesc sets status, which setScore and setRanking then read.
     */
    private void setAreasUIData(int startIndex) {
        for (int i = startIndex; i < dataArray.size(); i++) {
            JSONObject pageDataJsonObj = dataArray.getJSONObject(i);
            String pageKey = pageDataJsonObj.getString("key");
            switch (pageKey) {
                case "desc":
                    setDesc(pageDataJsonObj); /* 描述*/
                    break;
                case "score":
                    setScore(pageDataJsonObj); /* 分数*/
                    break;
                case "ranking":
                    setRanking(pageDataJsonObj); /* 排名之类*/
                    break;
            }
        }
    }

    /**
     * 刷新成绩
     */
    private void refreshScore() {
        // Runs once the submit time has passed. It re-reads the cached volumes, rebuilds dataArray
        // for the exercise and redraws only the score and ranking entries, keeping the description
        // on screen. status keeps the "1" set before the ranking request, so setScore shows the
        // final score and setRanking requests the ranking list again with isReturn false.
        coverQuestionObj = Pdu.dp.getJsonObject("p.question_volume");
        getSpecialData(se_id, coverQuestionObj);
        Log.e("TAG", "refreshScore: " + status);
        // Forces the results mode, so the right button now opens the parse screen.
        CoverStatus = 3;
        setAreasUIData(1);//服务器返回后再刷新界面
        tvRightBottom.setVisibility(View.VISIBLE);
        tvRightBottom.setText(resultslabel);
        tvRightBottom.setBackgroundColor(Style.themeA1);
    }

    /**
     * 获取总排名
     *
     * @param isReturn
     */
    private void getRankingData(boolean isReturn) {
        // Sends a get_ranking request for the current se_id under this unit's key. With isReturn
        // true the reply triggers refreshScore. With false the reply string is only logged, and
        // getRankinginfo draws the list from the locally cached progress record.
        Map<String, Object> map = new HashMap();
        map.put("se_id", se_id);  /*专项id*/
        String requestParam = new JSONObject(map).toJSONString();
        Api api = new Api(unit.unitKey, "get_ranking", requestParam, new ApiCallBack() {
            @Override
            public void onResponse(String success_result, boolean b) {
                if (isReturn) {
                    refreshScore();
                } else {
                    LogUtil.e(success_result);
                    getRankinginfo(isReturn);//服务器返回后再刷新界面
                }
            }

            @Override
            public void onError(String s) {
                // A failure only shows the message, and the screen keeps its current state.
                Alert.open(s);
            }
        });
        api.request();
    }

    /**
     * 排名展示
     *
     * @param isReturn
     */
    private void getRankinginfo(boolean isReturn) {
        // With isReturn true this only delegates to refreshScore. Otherwise it switches to the
        // post-exam layout and builds ranking rows from the user's record under se_id in
        // p.user.process.exam.estimate_exam. A station_id of "0" yields one row, and any other
        // value yields two. Nothing is drawn when that record is absent.
        if (isReturn) {
            refreshScore();
        } else {
            // Shows the post-exam score block and ranking area, and hides the divider and the
            // per-group score list.
            liScore.setVisibility(View.VISIBLE);
            llRanking.setVisibility(View.VISIBLE);
            llLine.setVisibility(View.GONE);
            rvScore.setVisibility(View.GONE);
            ranklist = new ArrayList<EstRankinginfoBean>();
            JSONObject examobj = Pdu.dp.getJsonObject("p.user.process.exam.estimate_exam"); /*各专项答题完成状态*/
            JSONObject cdata = examobj.getJSONObject(se_id);
            LogUtil.e(" examobj " + examobj);
            if (cdata != null) {
                EstRankingBean ranking = JsonUtil.toJSONObject(cdata.toJSONString(), EstRankingBean.class);
                JSONObject examObj = Pdu.dp.getJsonObject("p.estimate." + se_id);

                if (ranking.getStation_id().equals("0")) {
                    EstRankinginfoBean estrank = new EstRankinginfoBean();
                    if (examObj != null) {
                        estrank.setNo(examObj.getString("id"));
                    }
                    estrank.setEstimate_label(allranking); //全国综合模拟排名
                    estrank.setStation_label(statranking);//岗位综合模拟排名
                    estrank.setEstimate_count(ranking.getRanking());
                    estrank.setStation_count(ranking.getStation_rank());
                    estrank.setAllestimate_count(ranking.getEstimate_count());
                    estrank.setAllstation_count(ranking.getStation_count());

                    estrank.setEstimate_text(allranktext);
                    estrank.setStation_text(staranktext);
                    estrank.setRankingparam(rankingparam);
                    estrank.setStatrankingparam(statrankingparam);
                    estrank.setRankingtype(rankingtype);
                    estrank.setStatrankingtype(statrankingtype);
                    estrank.setRangingnote(rangingnote);
                    ranklist.add(estrank);
                } else {
                    // Two passes produce two beans with the same arguments in every setter, so the
                    // list length is the only difference the adapter receives.
                    for (int i = 0; i < 2; i++) {
                        EstRankinginfoBean estrank = new EstRankinginfoBean();
                        if (examObj != null) {
                            estrank.setNo(examObj.getString("id"));
                        }
                        estrank.setEstimate_label(allranking);
                        estrank.setStation_label(statranking);
                        estrank.setEstimate_count(ranking.getRanking());
                        estrank.setStation_count(ranking.getStation_rank());
                        estrank.setAllestimate_count(ranking.getEstimate_count());
                        estrank.setAllstation_count(ranking.getStation_count());

                        estrank.setEstimate_text(allranktext);
                        estrank.setStation_text(staranktext);
                        estrank.setRankingparam(rankingparam);
                        estrank.setStatrankingparam(statrankingparam);
                        estrank.setRankingtype(rankingtype);
                        estrank.setStatrankingtype(statrankingtype);
                        estrank.setRangingnote(rangingnote);
                        ranklist.add(estrank);
                    }
                }

                // Vertical scrolling is turned off on the list itself, so it never scrolls within
                // the page.
                rvRanking.setLayoutManager(new LinearLayoutManager(this) {
                    //设置RecyclerView 禁止滑动
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                EstExamRankinginfoAdapter adapter = new EstExamRankinginfoAdapter(this, ranklist);
                rvRanking.setAdapter(adapter);
            }

        }
    }

    /**
     * Stores the exam type and scores and, unless the type is "0", builds one row per paper group
     * from the group definition and the user's score at the same index. It then sets section
     * visibility from status. For finished special exercises it starts the ranking request; normal
     * papers just reveal the ranking area.
     */
    private void setRanking(JSONObject dataObject) { /*设置排名*/
        examType = dataObject.getString("examType");/*是否显示排名*/
        examScore = dataObject.getString("examScore");
        examTotalScore = dataObject.getString("examTotalScore");
        List<EstExamGroupBean> list_group = new ArrayList<>();
        // A null examType skips both the divider and the group list.
        if (examType != null) {
            if (examType.equals("0")) {
                // Type "0" shows only the divider line, with no per-group scores.
                llLine.setVisibility(View.VISIBLE);

            } else {
                groupArray = dataObject.getJSONArray("groupArray");
                myGroupArray = dataObject.getJSONArray("myGroupArray");
                EstExamGroupBean bean;
                // If myGroupArray is null or shorter than groupArray, the exception ends the loop
                // and the rows built so far are still shown.
                try {
                    for (int i = 0; i < groupArray.size(); i++) {
                        bean = new EstExamGroupBean();
                        bean.defen = scoreinfotext2;
                        bean.zongfen = scoreinfotext3;
                        bean.score = groupArray.getJSONObject(i).getString("score");
                        // The user's score is matched to a group by position, e.g. the label of
                        // groupArray entry 2 pairs with myGroupArray entry 2.
                        bean.myScore = myGroupArray.getString(i);
                        bean.label = groupArray.getJSONObject(i).getString("label");
                        list_group.add(bean);
                    }
                } catch (Exception e) {

                }
                rvScore.setLayoutManager(new LinearLayoutManager(this) {
                    //设置RecyclerView 禁止滑动
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                EstExamScoreAdapter scoreAdapter = new EstExamScoreAdapter(this, list_group);
                rvScore.setAdapter(scoreAdapter);
            }
        }
        // Ranking entries are only created for progress records that have a status, so status is
        // set whenever this runs.
        if (status.equals("1")) {
            llDesc.setVisibility(View.GONE);
            llSchedule.setVisibility(View.GONE);
        } else {
            llDesc.setVisibility(View.VISIBLE);
        }
        // For special exercises a finished status fetches server rankings, and
        // getRankingData(false) fills the list when the reply arrives.
        if (!type.equals("normal") && status.equals("1")) {
            Log.e("TAG", "setRanking: 进来了");
            getRankingData(false);

        } else if (type.equals("normal")) {
            llRanking.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills anything only once status is "1", writing the same score into the upper score block
     * and into the post-exam block.
     */
    private void setScore(JSONObject dataObject) { /*设置分数*/
        if (status.equals("1")) {
            examTotalScore = dataObject.getString("examTotalScore");
            examScore = dataObject.getString("examScore");
            usedTime = dataObject.getString("usedTime");
            String scoreUrl = SkbApp.style.iconStr(myscoreicon);
            CommonUtil.bindImgWithColor(scoreUrl, Style.themeA1, ivScoreBottom);
            tvMyScoreLabel.setText(myscoretext1);
            // Joins text3, the total (e.g. "100"), the unit suffix, two tabs, text4 and the
            // formatted time. The suffix is the ranking.text2 label, and the time comes from the
            // millisecond usedTime string.
            tvTotalScore.setText(myscoretext3 + examTotalScore + rankingtext2 + "\t\t" + myscoretext4 + TimeUtils.getStrDiff(usedTime));
            tvMyScore.setText(examScore);
            tvContent.setTextSize(SkbApp.style.fontsize(36, false));
            tvContent.setTextColor(Style.black1);
            // 总成绩下 分数
            tvMyScoreestLabel.setText(myscoretext1);
            tvTotalestScore.setText(myscoretext3 + examTotalScore + rankingtext2 + "\t\t" + myscoretext4 + TimeUtils.getStrDiff(usedTime));
            tvMyestScore.setText(examScore);
            tvMyestScoretext.setText(rankinglabel);
            liScore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws the title, total score and explanation, then chooses button labels and CoverStatus
     * from status and, for special exercises, from the start, submit and latest times. The current
     * time is estimated as Style.timeer plus SystemClock.elapsedRealtime, and each time string is
     * parsed as milliseconds. Depending on the case it starts the pre-start countdown, the
     * deadline timer or the submit timer. Two branches return early and skip the hiding of zero
     * time lines at the end.
     */
    private void setDesc(JSONObject dataObject) { /* 设置详细信息*/
        examName = dataObject.getString("examName");
        examExplain = dataObject.getString("examExplain");
        examTotalScore = dataObject.getString("examTotalScore");
        examStartTime = dataObject.getString("examStartTime");
        examSubmitTime = dataObject.getString("examSubmitTime");
        examLastTime = dataObject.getString("examLastTime");
        // Absent from the entry when there is no progress record; status is then null, which
        // selects the never-attempted branches below.
        status = dataObject.getString("status");
        tvContent.setText(examName);
        tvDescTotalScore.setText(scoretext1 + "：" + examTotalScore + rankingtext2);
        tvDescExplain.setText(explanationtext1 + "：" + examExplain);
        // Unfinished: shows progress as "done/total" plus the used time, then picks the right
        // button's label.
        if (status != null && status.equals("0")) {/*如果未完成显示 已完成数量  继续*/
            examDone = dataObject.getString("examDone");
            examTotalQuestion = dataObject.getString("examTotalQuestion");
            usedTime = dataObject.getString("usedTime");
            llSchedule.setVisibility(View.VISIBLE);
            llExam.setVisibility(View.GONE);
            Log.e("TAG", "setDesc: 我gone1");
            tvSchedule.setText(continuetext1 + "：" + examDone + "/" + examTotalQuestion);
            tvUseTime.setText(continuetext2 + "：" + TimeUtils.getStrDiff(usedTime));
            // Only normal papers offer the retry button, and it works here because CoverStatus
            // ends at 2.
            if (type.equals("normal")) {
                tvLeftBottom.setVisibility(View.VISIBLE);
                tvLeftBottom.setText(againlabel);
                tvLeftBottom.setBackgroundColor(Style.gray2);
            }
            tvRightBottom.setVisibility(View.VISIBLE);
            tvRightBottom.setBackgroundColor(Style.themeA1);

            if (!type.equals("normal")) {
                // Estimated current time in milliseconds, computed the same way in every time
                // check in this class.
                Long ServerTime = Style.timeer;/*服务器时间*/
                Long time1 = ServerTime + SystemClock.elapsedRealtime();

                // Past a non-zero submit time the right button is labelled for results while
                // CoverStatus stays 2 here; the time block below then switches to results once the
                // ranking reply arrives. A submit time of "0000" parses to 0, always lies in the
                // past, and is treated as no submit time, so the continue label is kept.
                if (time1 - Long.parseLong(examSubmitTime) > 0) {
                    if (Long.parseLong(examSubmitTime) != 0L) {
                        tvRightBottom.setText(resultslabel);
                    } else {
                        tvRightBottom.setText(continuelabel);
                    }
                } else {
                    tvRightBottom.setText(continuelabel);
                }
            } else {
                tvRightBottom.setText(continuelabel);
            }
            CoverStatus = 2;

        } else if (status != null && status.equals("1")) {/*如果已完成  继续练习都隐藏 显示结果show*/
            // Finished: hides the countdown area and points the right button at the results.
            llExam.setVisibility(View.GONE);
            Log.e("TAG", "setDesc: 我gone2");
            if (type.equals("normal")) {
                tvLeftBottom.setVisibility(View.VISIBLE);
                tvLeftBottom.setText(againlabel);
                tvLeftBottom.setBackgroundColor(Style.gray2);
            }
            tvRightBottom.setVisibility(View.VISIBLE);
            tvRightBottom.setText(resultslabel);
            tvRightBottom.setBackgroundColor(Style.themeA1);
            CoverStatus = 3;
        }

        // Only special exercises with both times set get the dated lines and the time checks
        // below. Normal entries carry no start or submit time, so TextUtils.isEmpty skips them.
        if (!TextUtils.isEmpty(examStartTime) && !TextUtils.isEmpty(examSubmitTime) && type.equals("special")) { /*判断考试时间是专属*/
            tvStartTime.setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);
            String sTime = TimeUtils.getStrTimeYMD(examStartTime);
            String eTime = TimeUtils.getStrTimeYMD(examSubmitTime);
            tvStartTime.setText(start_timetext1 + "：" + sTime);
            tvEndTime.setText(submit_timetext1 + "：" + eTime);
            llExam.setVisibility(View.VISIBLE);
            Long ServerTime = Style.timeer;/*服务器时间*/
            Long time1 = ServerTime + SystemClock.elapsedRealtime();//当前时间
            Long time2 = Long.parseLong(examStartTime);//开始时间s
            // Positive once the start time has passed. A negative value is the wait still left,
            // e.g. now 5000 and start 65000 give -60000, a one-minute countdown.
            Long timeer = time1 - time2;////当前时间与考试开始事件差
            if (timeer > 0) { /* 已过考试开始时间*/
                // Never attempted: the latest time decides whether a start is still allowed.
                if (status == null) { //没有任何练习
                    time1 = ServerTime + SystemClock.elapsedRealtime();//当前时间
                    time2 = Long.parseLong(examLastTime);//最后时间s
                    // A latest time of 0 always counts as passed here, so the inner check
                    // separates "no latest time" from a real latest time that has gone by.
                    if (time1 - time2 > 0) { /*超过最后时间*/
                        if (time2.equals((long) 0)) { /*判断最后时间==0*/
                            Long lStime = Long.parseLong(examSubmitTime);
                            // With no latest time the submit time closes the exercise instead. If
                            // that is also 0, the exam can always be started.
                            if (time1 > lStime && !lStime.equals((long) 0)) {
                                tvLeftBottom.setText(latestlabel);
                                tvLeftBottom.setBackgroundColor(Style.gray2);
                                tvLeftBottom.setVisibility(View.VISIBLE);
                                CoverStatus = 0;
                            } else {
                                setStartExamLabel();
                            }
                        } else {
                            tvLeftBottom.setText(latestlabel);
                            tvLeftBottom.setBackgroundColor(Style.gray2);
                            tvLeftBottom.setVisibility(View.VISIBLE);
                            CoverStatus = 0;
                        }
                    } else {
                        // Still before the latest time: allows a start and arms the timer that
                        // closes the exercise at that time.
                        setStartExamLabel();
                        startLastTimeDown();
                    }
                } else {
                    // Attempted: the submit time decides whether results are due.
                    llExam.setVisibility(View.GONE);
                    Log.e("TAG", "setDesc: 我gone4");
                    // Before the submit time a timer waits for it. Returning skips the zero-time
                    // line hiding at the end of this method.
                    if (time1 - Long.parseLong(examSubmitTime) <= 0) {
                        lastSubtimeTimer(time1);
                        return;
                    } else {
                        // A zero submit time never forces results, so neither status changes
                        // anything.
                        if (Long.parseLong(examSubmitTime) == 0L) {
                            if (status.equals("0")) {

                            } else if (status.equals("1")) {

                            }
                        } else {
                            // Past a real submit time: marks the attempt finished once and
                            // requests rankings, whose reply calls refreshScore to switch to
                            // results.
                            if (!status.equals("1")) {
                                status = "1";
                                getRankingData(true);/*请求排名*/
                                return;
                            }
                        }
                    }

                }

            } else { /*未到考试开始时间*/
                // Before the start only users without progress see the countdown, and timeer is
                // negative here.
                if (status == null) {
                    examDns(timeer);/* 计时中*/
                }
            }
        } else if (status == null) {
            // Normal paper, or special exercise lacking either time, never attempted: offer the
            // start button.
            tvRightBottom.setText(not_donelabel);
            tvRightBottom.setBackgroundColor(Style.themeA1);
            tvRightBottom.setVisibility(View.VISIBLE);
            CoverStatus = 1;
        }
        if (!type.equals("normal")) {
            // Zero times arrive as "0000" after the seconds-to-milliseconds step, so their date
            // lines are hidden rather than showing the zero date.
            if (examStartTime.equals("0000") || examSubmitTime.equals("0000")) {
                if (examStartTime.equals("0000")) {
                    tvStartTime.setVisibility(View.GONE);
                }
                if (examSubmitTime.equals("0000")) {
                    tvEndTime.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shared by the start branches: hides the countdown area and makes the right button start the
     * exam.
     */
    private void setStartExamLabel() {
        llExam.setVisibility(View.GONE);
        tvRightBottom.setText(not_donelabel);
        tvRightBottom.setBackgroundColor(Style.themeA1);
        tvRightBottom.setVisibility(View.VISIBLE);
        CoverStatus = 1;
    }

    /**
     * Waits from the given current time until the submit time; ticks only log. On finish it marks
     * the attempt finished and requests rankings with isReturn true, which leads to refreshScore
     * switching the screen to results.
     */
    private void lastSubtimeTimer(Long time1) {
        countDownTimer = new CountDownTimer((Long.parseLong(examSubmitTime) - time1), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("TAG", "onTick: " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                status = "1";
                Log.e("TAG", "onFinish: 开始刷新");
                getRankingData(true);/*请求排名*/
            }
        };
        countDownTimer.start();
    }


    /**
     * Shows the pre-start countdown. timeer is negative, so its negation is the wait in
     * milliseconds. The left button shows the countdown label with CoverStatus 0, so no click
     * acts, and the right button is hidden. When the timer ends the start button appears and
     * startLastTimeDown arms the deadline.
     */
    private void examDns(Long timeer) { /* 考时中*/

        llExam.setVisibility(View.VISIBLE);
        Log.e("TAG", "setDesc: 我VISIBLE1");
        // countdowntext1 holds a "-" placeholder that is replaced by the formatted start date,
        // e.g. "Starts -" becomes "Starts " followed by the date.
        String startTime = countdowntext1.replace("-", TimeUtils.getStrTimeYMD(examStartTime));//格式化时间
        tvDescOne.setText(startTime);

        tvDescTwo.setTextSize(SkbApp.style.fontsize(24, false));
        tvDescTwo.setText(countdowntext2);

        // Draws the remaining time once here; the same formatter then runs on every tick with the
        // milliseconds left.
        TimeUtils.getStrDiff(String.valueOf(timeer * -1), tvDescThree);//考试倒计时时间
        tvDescThree.setTextSize(SkbApp.style.fontsize(72, false));
        tvDescThree.setTextColor(Style.themeA1);
        countDownTimer = new CountDownTimer(timeer * -1, 1000) { /*最后考试前倒计时*/
            @Override
            public void onTick(long millisUntilFinished) {
                TimeUtils.getStrDiff(String.valueOf(millisUntilFinished), tvDescThree);
            }

            @Override
            public void onFinish() {
                tvLeftBottom.setVisibility(View.GONE);
                tvRightBottom.setText(not_donelabel);
                tvRightBottom.setBackgroundColor(Style.themeA1);
                tvRightBottom.setVisibility(View.VISIBLE);
                CoverStatus = 1;
                llExam.setVisibility(View.GONE);
                Log.e("TAG", "setDesc: 我gone5");
                startLastTimeDown();
            }
        };
        countDownTimer.start();
        tvLeftBottom.setText(countdownlabel);
        tvLeftBottom.setBackgroundColor(Style.gray2);
        tvLeftBottom.setVisibility(View.VISIBLE);
        tvRightBottom.setVisibility(View.GONE);
        CoverStatus = 0;
    }

    /**
     * 截至时间倒计时
     */
    private void startLastTimeDown() {
        // Closes the exercise at the latest time. On finish it hides the right button, shows the
        // closed label on the left with CoverStatus 0, and shows the ended notice to users without
        // progress. A latest time of 0 means there is none, so no timer starts.
        Long ServerTime = Style.timeer;/* 服务器时间*/
        long time1 = ServerTime + SystemClock.elapsedRealtime();//当前时间
        long time2 = Long.parseLong(examLastTime);//最后时间s
        if (time2 == 0) { // 无截止时间：一直可以开始
            return;
        }
        countDownTimer = new CountDownTimer((time2 - time1), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                tvRightBottom.setVisibility(View.GONE);
                tvLeftBottom.setText(latestlabel);
                tvLeftBottom.setBackgroundColor(Style.gray2);
                tvLeftBottom.setVisibility(View.VISIBLE);
                CoverStatus = 0;
                setLastTimeLable();//测验已结束
            }
        };
        countDownTimer.start();
    }

    /**
     * Only for users without progress: turns the countdown area into a bold red ended notice built
     * from latesttext1 and latesttext2.
     */
    public void setLastTimeLable() {
        if (status == null) {
            llExam.setVisibility(View.VISIBLE);
            tvDescTwo.setTextSize(SkbApp.style.fontsize(38, false));
            tvDescTwo.setTextColor(Style.red1);
            tvDescTwo.getPaint().setFakeBoldText(true);
            tvDescTwo.setText(latesttext1);
            tvDescThree.setText(latesttext2);
        }
    }


    /**
     * Left empty, so reload options have no effect on this screen.
     */
    @Override
    public void reload(String options) {

    }

    /**
     * Routes clicks by view id. The bottom buttons act on CoverStatus, not on their visible
     * labels.
     */
    @OnClick({R.id.tv_left_bottom, R.id.tv_right_bottom, R.id.ll_topbar_Left, R.id.tv_all_ranking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left_bottom: /* 次级解锁   重做  延续*/
                // Retry opens a fresh attempt with action "do". From the results state (3) it
                // passes type "normal" and se_id "0" instead of the exercise values.
                if (CoverStatus >= 2) {
                    Intent intent = new Intent(this, EstExamDoexamActivity.class);
                    intent.putExtra("type", CoverStatus == 3 ? "normal" : type);
                    intent.putExtra("action", "do");
                    intent.putExtra("qv_key", qv_key);
                    intent.putExtra("se_id", CoverStatus == 3 ? "0" : se_id);
                    intent.putExtra("continues", "0");
                    intent.putExtra("unit", unit);
                    intent.putExtra("examSubmitTime", examSubmitTime);
                    intent.putExtra("exercise_time", exercise_time);
                    intent.putExtra("exam_time", exam_time);
                    intent.putExtra("examGroup", examGroup.toJSONString());
                    startActivity(intent);
                }
                break;
            case R.id.tv_right_bottom: /* 未开始(考试开始按钮) 继续   查看结果*/
                // The right button does nothing unless an exercise record exists for se_id, and
                // this also holds for normal papers.
                JSONObject examObj = Pdu.dp.getJsonObject("p.estimate." + se_id);
                if (examObj != null) {
                    String is_station = examObj.getString("is_station");
                    if (CoverStatus == 1) { /*未开始*/ /*开始考试*/ /*answer 解析*/
                        // Station exercises ask for a station first, and the attempt then starts
                        // from onAddressSelected through intentup.
                        if (is_station.equals("1")) {
                            openAddressDialog(se_id);
                        } else {
                            Intent intent = new Intent(this, EstExamDoexamActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("action", "cover");
                            intent.putExtra("qv_key", qv_key);
                            intent.putExtra("se_id", se_id);
                            intent.putExtra("continues", "0");
                            intent.putExtra("unit", unit);
                            if (!TextUtils.isEmpty(station_id)) {
                                intent.putExtra("station_id", station_id);
                            }
                            intent.putExtra("examSubmitTime", examSubmitTime);
                            intent.putExtra("exercise_time", exercise_time);
                            intent.putExtra("exam_time", exam_time);
                            intent.putExtra("examGroup", examGroup.toJSONString());
                            startActivity(intent);
                        }
                    } else if (CoverStatus == 2) { /* 测验中*/
                        // Continue sets continues to "1" and passes use_exam_id to identify the
                        // saved progress.
                        Intent intent = new Intent(this, EstExamDoexamActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("action", "cover");
                        intent.putExtra("qv_key", qv_key);
                        intent.putExtra("se_id", se_id);
                        intent.putExtra("use_exam_id", use_exam_id);
                        if (!TextUtils.isEmpty(station_id)) {
                            intent.putExtra("station_id", station_id);
                        }
                        intent.putExtra("continues", "1");
                        intent.putExtra("unit", unit);
                        intent.putExtra("examSubmitTime", examSubmitTime);
                        intent.putExtra("exercise_time", exercise_time);
                        intent.putExtra("exam_time", exam_time);
                        intent.putExtra("examGroup", examGroup.toJSONString());
                        startActivity(intent);
                    } else if (CoverStatus == 3) { /*结束后答题*/
                        // Results open the parse screen, without any time extras.
                        Intent intent = new Intent(this, EstExamParseActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("action", "cover");
                        intent.putExtra("qv_key", qv_key);
                        if (!TextUtils.isEmpty(station_id)) {
                            intent.putExtra("station_id", station_id);
                        }
                        intent.putExtra("se_id", se_id);
                        intent.putExtra("continues", "0");
                        intent.putExtra("unit", unit);
                        intent.putExtra("examGroup", examGroup.toJSONString());
                        startActivity(intent);
                    }
                    //结束计时器
                    if (countDownTimer != null) {
                        // Runs after the branches above whether or not one of them matched,
                        // stopping whichever countdown is held.
                        countDownTimer.cancel();
                    }

                }

                break;
            case R.id.ll_topbar_Left:/* 返回*/
                // Back runs the configured command rather than finishing directly.
                Pdu.cmd.run(this, BackCmdType, null);
                break;
            case R.id.tv_all_ranking:
                // e.g. a param containing "wb_no=" with se_id "12" is sent with "wb_no=12".
                String param = genParamSeid(RankParam, se_id);
                Pdu.cmd.run(this, RankCmdType, param);
                break;

        }
    }

    /**
     * Starts a fresh attempt after a station has been chosen. It passes the same extras as the
     * start branch of the right button, with station_id set.
     */
    private void intentup() {
        Intent intent = new Intent(this, EstExamDoexamActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("action", "cover");
        intent.putExtra("qv_key", qv_key);
        intent.putExtra("se_id", se_id);
        intent.putExtra("continues", "0");
        intent.putExtra("unit", unit);
        if (!TextUtils.isEmpty(station_id)) {
            intent.putExtra("station_id", station_id);
        }
        intent.putExtra("examSubmitTime", examSubmitTime);
        intent.putExtra("exercise_time", exercise_time);
        intent.putExtra("exam_time", exam_time);
        intent.putExtra("examGroup", examGroup.toJSONString());
        startActivity(intent);
    }

    /*绑定单元样式*/
    private void bindStyle() {
        // Applies fixed font sizes and theme colours before data arrives, with every size passed
        // through SkbApp.style.fontsize. The time lines and the ranking link are styled only for
        // special exercises.
        tvContent.setTextSize(SkbApp.style.fontsize(46, false));
        tvContent.setTextColor(Style.black1);

        tvDescTotalScore.setTextSize(SkbApp.style.fontsize(28, false));
        tvDescExplain.setTextSize(SkbApp.style.fontsize(28, false));
        tvSchedule.setTextSize(SkbApp.style.fontsize(28, false));
        tvUseTime.setTextSize(SkbApp.style.fontsize(28, false));
        tvDescTotalScore.setTextColor(Style.gray1);
        tvDescExplain.setTextColor(Style.gray1);
        tvSchedule.setTextColor(Style.themeA1);
        tvUseTime.setTextColor(Style.themeA1);
        tvMyScore.setTextColor(Style.themeA1);
        tvMyScore.setTextSize(SkbApp.style.fontsize(72, false));
        tvMyScoreLabel.setTextColor(Style.gray1);
        tvMyScoreLabel.setTextSize(SkbApp.style.fontsize(36, false));
        tvRanking.setTextSize(SkbApp.style.fontsize(36, false));
        tvRanking.setTextColor(Style.themeA1);
        // 结束后的分数
        tvMyestScore.setTextColor(Style.themeA1);
        tvMyestScore.setTextSize(SkbApp.style.fontsize(90, false));
        tvMyestScoretext.setTextColor(Style.themeA1);
        tvMyestScoretext.setTextSize(SkbApp.style.fontsize(30, false));
        tvMyScoreestLabel.setTextColor(Style.gray1);
        tvMyScoreestLabel.setTextSize(SkbApp.style.fontsize(24, false));
        tvTotalestScore.setTextColor(Style.gray3);
        tvTotalestScore.setTextSize(SkbApp.style.fontsize(24, false));
        if (type.equals("special")) {
            tvDescOne.setTextColor(Style.gray1);
            tvDescOne.setTextSize(SkbApp.style.fontsize(28, false));
            tvStartTime.setTextColor(Style.gray1);
            tvStartTime.setTextSize(SkbApp.style.fontsize(28, false));
            tvEndTime.setTextColor(Style.gray1);
            tvEndTime.setTextSize(SkbApp.style.fontsize(28, false));
            tvAllRanking.setTextColor(Style.themeA1);
        }
        // Clears the title and ranking texts, so nothing shows until setDesc fills the title.
        tvContent.setText("");
        tvRanking.setText("");

    }

    /*绑定配置参数*/
    private void bindUnitData(JSONObject object) {
        // Copies labels, icons and click commands from the unit JSON into fields by dotted path.
        // Most come from the cover's area_introduction; the two row ranking texts come from
        // summary.myscore, button labels from area_btn and back settings from topbar. Every
        // section setter reads these fields.
        String area_introduction = "data.pages.cover.area_introduction.";
        String area_introduction2 = "data.pages.summary.myscore.";
        rankingtext = JsonUtil.getJsonData(object, area_introduction + "ranking.all_ranking.text");
        rankingtext1 = JsonUtil.getJsonData(object, area_introduction + "ranking.text1");
        rankingtext2 = JsonUtil.getJsonData(object, area_introduction + "ranking.text2");

        latesttext1 = JsonUtil.getJsonData(object, area_introduction + "latest.text1");
        latesttext2 = JsonUtil.getJsonData(object, area_introduction + "latest.text2");

        scoretext1 = JsonUtil.getJsonData(object, area_introduction + "score.text1");

        myscoreicon = JsonUtil.getJsonData(object, area_introduction + "myscore.icon");
        myscoretext1 = JsonUtil.getJsonData(object, area_introduction + "myscore.text1");
        myscoretext2 = JsonUtil.getJsonData(object, area_introduction + "myscore.text2");
        myscoretext3 = JsonUtil.getJsonData(object, area_introduction + "myscore.text3");
        myscoretext4 = JsonUtil.getJsonData(object, area_introduction + "myscore.text4");

        explanationtext1 = JsonUtil.getJsonData(object, area_introduction + "explanation.text1");
        start_timetext1 = JsonUtil.getJsonData(object, area_introduction + "start_time.text1");
        submit_timetext1 = JsonUtil.getJsonData(object, area_introduction + "submit_time.text1");

        countdowntext1 = JsonUtil.getJsonData(object, area_introduction + "countdown.text1");
        countdowntext2 = JsonUtil.getJsonData(object, area_introduction + "countdown.text2");

        scoreinfotext1 = JsonUtil.getJsonData(object, area_introduction + "scoreinfo.text1");
        scoreinfotext2 = JsonUtil.getJsonData(object, area_introduction + "scoreinfo.text2");
        scoreinfotext3 = JsonUtil.getJsonData(object, area_introduction + "scoreinfo.text3");

        continuetext1 = JsonUtil.getJsonData(object, area_introduction + "continue.text1");
        continuetext2 = JsonUtil.getJsonData(object, area_introduction + "continue.text2");

        // Same path as rankingtext2, so the label under the final score and the unit suffix after
        // scores show the same text.
        rankinglabel = JsonUtil.getJsonData(object, area_introduction + "ranking.text2");

        allranking = JsonUtil.getJsonData(object, area_introduction + "ranking.text3");  //全国综合模拟排名
        statranking = JsonUtil.getJsonData(object, area_introduction + "ranking.text4");//岗位综合模拟排名

        rangingnote = JsonUtil.getJsonData(object, area_introduction + "ranking.rank_desc");
        rankingparam = JsonUtil.getJsonData(object, area_introduction + "ranking.all_ranking.cmd_click.param");
        statrankingparam = JsonUtil.getJsonData(object, area_introduction + "ranking.station_ranking.cmd_click.param");
        rankingtype = JsonUtil.getJsonData(object, area_introduction + "ranking.all_ranking.cmd_click.cmdType");
        statrankingtype = JsonUtil.getJsonData(object, area_introduction + "ranking.station_ranking.cmd_click.cmdType");
        allranktext = JsonUtil.getJsonData(object, area_introduction2 + "all_ranking.text");
        staranktext = JsonUtil.getJsonData(object, area_introduction2 + "station_ranking.text");
        // The all-ranking click command is read whole, and its cmdType and param parts then
        // rebuild RankParam through CommonUtil.genClickEventJson.
        String cmdContent = JsonUtil.getJsonData(object, area_introduction + "ranking.all_ranking.cmd_click");
        JSONObject cmdObj = JsonUtil.toJSONObject(cmdContent);
        RankCmdType = JsonUtil.getJsonData(cmdObj, "cmdType");
        String unitKey = JsonUtil.getJsonData(cmdObj, "param.unitKey");
        String options = JsonUtil.getJsonData(cmdObj, "param.options");
        RankParam = CommonUtil.genClickEventJson(unitKey, options, null);

        String area_btn = "data.pages.cover.area_btn.";
        againlabel = JsonUtil.getJsonData(object, area_btn + "again.label");
        latestlabel = JsonUtil.getJsonData(object, area_btn + "latest.label");
        continuelabel = JsonUtil.getJsonData(object, area_btn + "continue.label");
        countdownlabel = JsonUtil.getJsonData(object, area_btn + "countdown.label");
        not_donelabel = JsonUtil.getJsonData(object, area_btn + "not_done.label");
        resultslabel = JsonUtil.getJsonData(object, area_btn + "results.label");


        String topbar = "data.pages.cover.topbar.";
        leftIcon = JsonUtil.getJsonData(object, topbar + "btn_left.icon");
        BackCmdType = JsonUtil.getJsonData(object, topbar + "btn_left.cmd_click.cmdType");/*返回*/


    }

    /**
     * Stops the current timer so its callbacks no longer update this screen's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    //获取岗位

    private void openAddressDialog(String sid) { /*显示dialog*/
        // Reuses the dialog after the first call, so sid only reaches the constructor. This
        // activity listens for both the selection and the close event.
        if (addressDialog != null) {
            addressDialog.show();
        } else {
            addressDialog = new EstBottomDialog(this, sid);
            addressDialog.setOnAddressSelectedListener(this);
            addressDialog.setDialogDismisListener(this);
            addressDialog.setTextSize(14);
            addressDialog.setIndicatorBackgroundColor(Style.themeA1);
            addressDialog.setTextSelectedColor(Style.gray1);
            addressDialog.setTextUnSelectedColor(Style.themeA1);
            addressDialog.show();
        }
    }

    /**
     * Also called after a selection, so choosing a station closes the dialog before the exam
     * opens.
     */
    @Override
    public void dialogclose() {
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
    }

    /**
     * Only the first argument is used, as the station id. An empty value just closes the dialog
     * without starting.
     */
    @Override
    public void onAddressSelected(String province, String city, String county, String street) { /*岗位id*/
        LogUtil.e(" 最后一级的数据: " + province);
        station_id = province;
        dialogclose();
        if (!TextUtils.isEmpty(station_id)) {
            intentup();
        }

    }

    /**
     * super is not called, so the back key runs the same configured command as the top-bar button.
     */
    @Override
    public void onBackPressed() {
        Pdu.cmd.run(this, BackCmdType, null);
    }

    /**
     * Inserts seid after every "wb_no=" in param, e.g. "a=1&wb_no=" with "7" gives "a=1&wb_no=7".
     * A param without that text is returned unchanged.
     */
    private String genParamSeid(String param, String seid) {
        return param.replace("wb_no=", "wb_no=" + seid);
    }
}
