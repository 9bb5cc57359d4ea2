/*
 * initView builds the page list and the answers list in one pass over the groups, recording where
 * each group's cover and first answer sit; doBusiness then starts the countdown using the used
 * time loaded in initView. Question pages read and write answers through getAnswer and setAnswer
 * by whole-paper index. submit, the timer and onBackPressed all end in close, and the closing flag
 * lets only the first of them run.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.pdu.widget.Alert;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.adapter.EstExamAnswerAdapter;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.adapter.page.ExamDoPagerAdapter;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.viewholder.EstExamAnswerViewHolder;
import cn.net.eldatia.liantigou.futures.units.exer_doexercise.model.ExerGroupBean;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.TimeUtils;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 估分答题页：ViewPager 依次是每个题组的封面（type 2）和它的题（type 3）；答题卡（"submit"）标出已答的题，
 * 点题号跳到该题，可交卷；顶部显示剩余时间（exercise_time 或 exam_time 分钟，不晚于 examSubmitTime），
 * 时间到自动交卷。continues 为 "1" 时从保存的记录继续（岗位也取自记录）。交卷时按题组给分，把记录写到封面读取的位置
 * （专项 p.user.process.exam.estimate_exam.&lt;se_id&gt;，常规 p.user.process.exam.volume.&lt;qv_key&gt;），
 * 专项再发给服务器（submit_exam），服务器未收下时记录留作未完成（status "0"），然后关闭本页并重开封面显示结果；
 * 返回时保存进度（status "0"）。
 */
public class EstExamDoexamActivity extends EstExamBaseActivity {
    /**
     * May be replaced in initView by the station saved in the record.
     */
    private String station_id;
    private String continues;
    private String examSubmitTime;
    private String examTime;
    /** 每题的答案（"A"…，未答为 ""），按整卷顺序 */
    private final List<String> answers = new ArrayList<>();
    /** 每个题组第一题的整卷序号 */
    private int[] groupStart;
    private long usedTime;
    private long startTime;
    /**
     * Set once submitting or leaving starts; later submit or back calls return at once.
     */
    private boolean closing;
    private CountDownTimer countDownTimer;

    private TextView tvTime;
    private EstExamAnswerAdapter answerAdapter;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        station_id = bundle.getString("station_id");
        continues = bundle.getString("continues");
        examSubmitTime = bundle.getString("examSubmitTime");
        // exercise_time wins when present; exam_time is only the fallback.
        examTime = TextUtils.isEmpty(bundle.getString("exercise_time")) ? bundle.getString("exam_time") : bundle.getString("exercise_time");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_est_exam_doexam;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        bindPageViews(view);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvSheet = (TextView) view.findViewById(R.id.tv_topbar_right);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        tvTime.setTextColor(Style.themeA1);
        tvSheet.setTextColor(Style.themeA1);
        tvSubmit.setTextColor(Style.white1);
        tvSubmit.setBackgroundColor(Style.themeA1);

        // A record is read only when continuing; otherwise answers start empty and usedTime starts
        // at 0.
        JSONObject record = "1".equals(continues) ? Pdu.dp.getJsonObject(recordPath()) : null;
        JSONArray saved = record == null ? null : record.getJSONArray("answers");
        usedTime = record == null ? 0 : record.getLongValue("used_time");
        if (TextUtils.isEmpty(station_id) && record != null) {
            // 继续答题时封面不传岗位：沿用保存的记录里的岗位
            station_id = record.getString("station_id");
        }
        List<String> pages = new ArrayList<>();
        groupPage = new int[examGroup.size()];
        groupStart = new int[examGroup.size()];
        for (int g = 0; g < examGroup.size(); g++) {
            JSONObject group = examGroup.getJSONObject(g);
            JSONArray questions = questionsOf(g);
            // Taken before the cover is added, so it equals the cover's page index: a first group
            // of 3 questions fills pages 0 to 3 and puts the next cover at 4.
            groupPage[g] = pages.size();
            // The answers count so far is the group's first whole-paper index: after a 3-question
            // group the next group starts at 3.
            groupStart[g] = answers.size();
            JSONObject cover = new JSONObject();
            cover.put("title", group.getString("label"));
            cover.put("intro", getString(R.string.doexam_group_intro, questions.size(), group.getString("score")));
            pages.add(page(2, cover));
            for (int i = 0; i < questions.size(); i++) {
                // The question is cloned so adding index and title does not change the objects
                // inside examGroup, which submit later reads for answers.
                JSONObject question = (JSONObject) questions.getJSONObject(i).clone();
                question.put("index", answers.size());
                question.put("title", getString(R.string.doexam_question_title, group.getString("label"), i + 1, questions.size()));
                pages.add(page(3, question));
                // Saved answers are matched by position; if the saved list is shorter, the
                // remaining questions start as "".
                answers.add(saved != null && saved.size() > answers.size() ? saved.getString(answers.size()) : "");
            }
        }
        vpExam.setAdapter(new ExamDoPagerAdapter(getSupportFragmentManager(), pages));

        RecyclerView rvAnswerSheet = (RecyclerView) view.findViewById(R.id.rv_answer_sheet);
        rvAnswerSheet.setLayoutManager(new LinearLayoutManager(this));
        answerAdapter = new EstExamAnswerAdapter(this, answers, "submit");
        answerAdapter.setGridItemOnClickListener(new EstExamAnswerViewHolder.GridItemOnClickListener() {
            @Override
            public void gridItemOnClick(AdapterView<?> adapterView, View view, int position, long i, int group) {
                // position is the question within the group, so setVpCurrent adds the cover
                // offset.
                setVpCurrent(group, position);
            }
        });
        rvAnswerSheet.setAdapter(answerAdapter);
        tvSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet toggles; it is rebuilt only when opening.
                showAnswerSheet(llAnswerSheet.getVisibility() != View.VISIBLE);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(false);
            }
        });
        view.findViewById(R.id.ll_topbar_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void doBusiness() {
        constructUnitData();
        // elapsedRealtime is monotonic, so wall-clock changes do not alter the used time.
        startTime = SystemClock.elapsedRealtime();
        long limit = Long.MAX_VALUE;
        // Remaining time in ms is the limit minus the time already used: 120 minutes with 600 s
        // used gives 7,200,000 − 600,000 = 6,600,000. A non-numeric value makes parseLong throw.
        if (!TextUtils.isEmpty(examTime) && Long.parseLong(examTime) > 0) {
            limit = Long.parseLong(examTime) * 60000 - usedTime * 1000;
        }
        if (!TextUtils.isEmpty(examSubmitTime) && Long.parseLong(examSubmitTime) > 0) {
            // The deadline is examSubmitTime minus the sum of Style.timeer and the current elapsed
            // time; the smaller of the two limits wins.
            limit = Math.min(limit, Long.parseLong(examSubmitTime) - (Style.timeer + SystemClock.elapsedRealtime()));
        }
        // With neither limit set, no timer runs and tvTime is never filled.
        if (limit == Long.MAX_VALUE) {
            return;
        }
        // Ticks once per second; 1,500 ms left rounds to (1500 + 999) / 1000 * 1000 = 2000, which
        // is shown as two seconds.
        countDownTimer = new CountDownTimer(limit, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 不足一秒按一秒显示，到 0 时交卷
                tvTime.setText(getString(R.string.doexam_time_left, TimeUtils.getStrDiff(String.valueOf((millisUntilFinished + 999) / 1000 * 1000))));
            }

            @Override
            public void onFinish() {
                tvTime.setText(getString(R.string.doexam_time_left, TimeUtils.getStrDiff("0")));
                // Passing true skips the unanswered-question prompt, so time-up always submits.
                submit(true);
            }
        };
        countDownTimer.start();
    }

    /** 答案，由题目页读取 */
    public String getAnswer(int index) {
        // index is the whole-paper number that initView put into each question's "index".
        return answers.get(index);
    }

    /** 题目页选中答案时调用 */
    public void setAnswer(int index, String answer) {
        answers.set(index, answer);
    }

    /**
     * On opening, cells are rebuilt from the current answers: answerStatusCode 1 if answered, 0 if
     * the entry is "".
     */
    private void showAnswerSheet(boolean show) {
        if (show) {
            List<ExerGroupBean> groups = new ArrayList<>();
            for (int g = 0; g < examGroup.size(); g++) {
                ExerGroupBean bean = new ExerGroupBean();
                bean.groupTitle = examGroup.getJSONObject(g).getString("label");
                bean.questionListInfo = new ArrayList<>();
                for (int i = 0; i < questionsOf(g).size(); i++) {
                    ExerGroupBean.QuestionBean question = new ExerGroupBean.QuestionBean();
                    question.startIndex = groupStart[g];
                    question.groupQuestionIndex = i;
                    question.answerStatusCode = answers.get(groupStart[g] + i).isEmpty() ? 0 : 1;
                    bean.questionListInfo.add(question);
                }
                groups.add(bean);
            }
            answerAdapter.clear();
            answerAdapter.addAll(groups);
        }
        llAnswerSheet.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts "" entries only; any other value counts as answered.
     */
    private int unanswered() {
        int n = 0;
        for (String answer : answers) {
            n += answer.isEmpty() ? 1 : 0;
        }
        return n;
    }

    /** 交卷：有未答的题时先确认（时间到时不问） */
    private void submit(boolean timeUp) {
        if (closing) {
            return;
        }
        // The positive button calls submit(true), which goes straight to scoring without asking
        // again.
        if (unanswered() > 0 && !timeUp) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.doexam_confirm, unanswered()))
                    .setPositiveButton(R.string.doexam_submit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submit(true);
                        }
                    })
                    .setNegativeButton(R.string.doexam_continue, null)
                    .show();
            return;
        }
        // The flag is set and the timer cancelled before scoring, so a later onFinish or back
        // press cannot start a second submission.
        closing = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        JSONObject record = record("1");
        JSONArray groupScore = new JSONArray();
        double score = 0;
        for (int g = 0; g < examGroup.size(); g++) {
            JSONArray questions = questionsOf(g);
            int right = 0;
            for (int i = 0; i < questions.size(); i++) {
                // An answer counts only on an exact string match with the question's "answer"; ""
                // never matches a non-empty key.
                right += answers.get(groupStart[g] + i).equals(questions.getJSONObject(i).getString("answer")) ? 1 : 0;
            }
            // The group score is shared equally per question: 20 points with 3 of 4 right gives 20
            // * 3 / 4 = 15; an empty group gives 0 and avoids dividing by zero.
            double mark = questions.isEmpty() ? 0 : examGroup.getJSONObject(g).getDoubleValue("score") * right / questions.size();
            groupScore.add(scoreText(mark));
            score += mark;
        }
        record.put("score", scoreText(score));
        record.put("group", groupScore);
        // The scored record is stored before any request, so the cover finds it; onError below
        // overwrites it.
        Pdu.dp.set(recordPath(), record.toJSONString());
        if (!"special".equals(type)) {
            close();
            return;
        }
        // se_id is added after the local write, so only the request body carries it.
        record.put("se_id", se_id);
        new Api(unit.unitKey, "submit_exam", record.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String result, boolean isUpdated) {
                // Anything other than rt.s equal to "true" is handled as an error, with rt.d.msg
                // as the message.
                if (!"true".equals(JsonUtil.getJsonData(JsonUtil.toJSONObject(result), "rt.s"))) {
                    onError(JsonUtil.getJsonData(JsonUtil.toJSONObject(result), "rt.d.msg"));
                    return;
                }
                close();
            }

            /** 服务器未收下：记录如返回时一样留作未完成（无得分），可继续答题 */
            @Override
            public void onError(String msg) {
                Alert.open(msg);
                // record("0") is built fresh, so the stored copy has score "0", an empty group
                // list and a used time recomputed at this moment.
                Pdu.dp.set(recordPath(), record("0").toJSONString());
                close();
            }
        }).request();
    }

    private static String scoreText(double score) {
        // Whole numbers drop the decimal, others round to one place: 15.0 gives "15", 13.333 gives
        // round(133.33) / 10.0 = "13.3".
        return score == Math.floor(score) ? String.valueOf((long) score) : String.valueOf(Math.round(score * 10) / 10.0);
    }

    /** 本次作答的记录（得分另填） */
    private JSONObject record(String status) {
        // The true flag makes fastjson keep insertion order, so keys are serialised in the order
        // they are put.
        JSONObject record = new JSONObject(true);
        record.put("status", status);
        record.put("score", "0");
        // Seconds: the saved time plus seconds since doBusiness; 600 saved plus 95,400 ms elapsed
        // gives "695".
        record.put("used_time", String.valueOf(usedTime + (SystemClock.elapsedRealtime() - startTime) / 1000));
        record.put("exam_done", String.valueOf(answers.size() - unanswered()));
        record.put("group", new JSONArray());
        // Answers are copied into a new list, so later setAnswer calls do not change this record.
        record.put("answers", new JSONArray(new ArrayList<Object>(answers)));
        record.put("station_id", TextUtils.isEmpty(station_id) ? "0" : station_id);
        record.put("ranking", 0);
        record.put("station_rank", 0);
        return record;
    }

    /** 关闭本页，重开封面（CLEAR_TOP 关掉旧的封面）显示新的记录 */
    private void close() {
        // CLEAR_TOP removes activities above an existing cover, so the cover shows the record just
        // written.
        startActivity(new Intent(this, EstExamCoverActivity.class).putExtra("unit", unit).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /** 返回：保存进度（status "0"），下次可继续 */
    @Override
    public void onBackPressed() {
        // Back after submission has started is ignored, so the scored record is not overwritten
        // with status "0".
        if (closing) {
            return;
        }
        closing = true;
        Pdu.dp.set(recordPath(), record("0").toJSONString());
        close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled here so onFinish cannot submit after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
