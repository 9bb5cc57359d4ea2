/*
 * initView walks the groups once in whole-paper order, matching each saved answer against its
 * question, and builds the page list, the grid cells and the per-group score texts together. A
 * group's cover needs that group's right count, so its question pages are collected first and
 * appended after the cover. The cells are kept in groups so the wrong-answer button can search
 * them later, and the answer sheet is read-only.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.pdu.widget.Alert;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.adapter.EstExamAnswerAdapter;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.adapter.page.ExamParsePagerAdapter;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.viewholder.EstExamAnswerViewHolder;
import cn.net.eldatia.liantigou.futures.units.exer_doexercise.model.ExerGroupBean;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 估分解析页：页序同答题页。题组封面（type 2）带本组的题号格子（对、错、未答），点题号 setVpCurrent；
 * 每题（type 3）显示题干、用户的答案、正确答案和解析；答题卡（"parse"）显示各组得分，
 * 一组的错题解析跳到该组第一道错题。用户的答案和各组得分来自封面读取的记录。
 */
public class EstExamParseActivity extends EstExamBaseActivity {
    /**
     * One entry per group, kept for the wrong-answer search after initView returns.
     */
    private final List<ExerGroupBean> groups = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_est_exam_parse;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        bindPageViews(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_topbar_title);
        TextView tvSheet = (TextView) view.findViewById(R.id.tv_topbar_right);
        tvTitle.setTextColor(Style.gray1);
        // The title comes from the volume name under p.question_volume.<qv_key>.name.
        tvTitle.setText(Pdu.dp.get("p.question_volume." + qv_key + ".name"));
        tvSheet.setTextColor(Style.themeA1);

        // With no record, every answer is "" and every group score is "0".
        JSONObject record = Pdu.dp.getJsonObject(recordPath());
        JSONArray answers = record == null ? null : record.getJSONArray("answers");
        JSONArray scores = record == null ? null : record.getJSONArray("group");
        List<String> groupScores = new ArrayList<>();
        List<String> pages = new ArrayList<>();
        groupPage = new int[examGroup.size()];
        // index runs across all groups, giving the same whole-paper numbering as the answer page.
        int index = 0;
        for (int g = 0; g < examGroup.size(); g++) {
            JSONArray questions = questionsOf(g);
            List<String> questionPages = new ArrayList<>();
            ExerGroupBean bean = new ExerGroupBean();
            bean.groupTitle = examGroup.getJSONObject(g).getString("label");
            bean.questionListInfo = new ArrayList<>();
            int right = 0;
            for (int i = 0; i < questions.size(); i++, index++) {
                JSONObject question = (JSONObject) questions.getJSONObject(i).clone();
                String myAnswer = answers != null && answers.size() > index ? answers.getString(index) : "";
                ExerGroupBean.QuestionBean cell = new ExerGroupBean.QuestionBean();
                // index − i is the group's first whole-paper index: question 2 of a group at index
                // 7 gives 5.
                cell.startIndex = index - i;
                cell.groupQuestionIndex = i;
                // 0 means unanswered, 1 right, 2 wrong; only exact string matches count as right.
                cell.answerStatusCode = myAnswer.isEmpty() ? 0 : myAnswer.equals(question.getString("answer")) ? 1 : 2;
                right += cell.answerStatusCode == 1 ? 1 : 0;
                bean.questionListInfo.add(cell);
                question.put("index", index);
                question.put("my_answer", myAnswer);
                question.put("title", getString(R.string.doexam_question_title, bean.groupTitle, i + 1, questions.size()));
                questionPages.add(page(3, question));
            }
            groups.add(bean);
            // A missing score for this group falls back to "0".
            groupScores.add(scores != null && scores.size() > g ? scores.getString(g) : "0");
            JSONObject cover = new JSONObject();
            JSONObject title = new JSONObject();
            title.put("title", bean.groupTitle);
            title.put("intro", getString(R.string.parse_group_intro, questions.size(), right, groupScores.get(g)));
            cover.put("group", title);
            // The cover gets the grid cells as JSON, so its grid shows right, wrong and
            // unanswered.
            cover.put("question", JSON.toJSON(bean));
            cover.put("index", g);
            // Set before the cover is added, so the cover is at groupPage[g] and its questions
            // follow, as setVpCurrent expects.
            groupPage[g] = pages.size();
            pages.add(page(2, cover));
            pages.addAll(questionPages);
        }
        vpExam.setAdapter(new ExamParsePagerAdapter(getSupportFragmentManager(), pages));

        RecyclerView rvAnswerSheet = (RecyclerView) view.findViewById(R.id.rv_answer_sheet);
        rvAnswerSheet.setLayoutManager(new LinearLayoutManager(this));
        EstExamAnswerAdapter answerAdapter = new EstExamAnswerAdapter(this, groupScores, "parse");
        answerAdapter.setGridItemOnClickListener(new EstExamAnswerViewHolder.GridItemOnClickListener() {
            @Override
            public void gridItemOnClick(AdapterView<?> adapterView, View view, int position, long i, int group) {
                setVpCurrent(group, position);
            }
        });
        answerAdapter.setWrongParseOnClickListener(new EstExamAnswerViewHolder.WrongParseOnClickListener() {
            @Override
            public void wrongParseOnClick(int group) {
                // The first cell with status 2 wins: a group marked right, wrong, wrong opens
                // position 1.
                for (ExerGroupBean.QuestionBean cell : groups.get(group).questionListInfo) {
                    if (cell.answerStatusCode == 2) {
                        setVpCurrent(group, cell.groupQuestionIndex);
                        return;
                    }
                }
                // A group with no status 2 cell shows a message instead of moving.
                Alert.open(getString(R.string.parse_no_wrong));
            }
        });
        // Cells are added before the adapter is attached, so the first layout already shows them.
        answerAdapter.addAll(groups);
        rvAnswerSheet.setAdapter(answerAdapter);
        tvSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only toggles visibility; the cells never change after initView.
                llAnswerSheet.setVisibility(llAnswerSheet.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        view.findViewById(R.id.ll_topbar_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without writing anything back, since this page only reads the record.
                finish();
            }
        });
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }
}
