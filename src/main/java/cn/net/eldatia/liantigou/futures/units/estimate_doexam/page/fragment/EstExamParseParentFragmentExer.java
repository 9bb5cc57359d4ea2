/*
 * Analysis page for one question. It reuses the question layout built by EstExamQuestionFragment
 * and looks up the analysis views in that same tree. It relies on the superclass calling addOption
 * for every option and then bindData once. The option views and the analysis text both read answer
 * and my_answer from the same data object.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;

import com.alibaba.fastjson.JSONObject;

/**
 * 解析页的一道题：选项不可选，勾出用户的答案，正确答案绿色；再显示用户的答案（对绿错红）、正确答案和解析。
 * 页面数据另有 answer、analysis、my_answer。
 */
public class EstExamParseParentFragmentExer extends EstExamQuestionFragment {
    private LinearLayout llParse;
    private TextView tvMyAnswer;
    private TextView tvRightAnswer;
    private TextView tvAnalysis;

    public static EstExamParseParentFragmentExer newInstance(String param1) {
        EstExamParseParentFragmentExer fragment = new EstExamParseParentFragmentExer();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getSuccessView() {
        // super must run first: it inflates the layout and sets rgOptions, and the analysis views
        // are found in the view it returns.
        View view = super.getSuccessView();
        llParse = (LinearLayout) view.findViewById(R.id.ll_parse);
        tvMyAnswer = (TextView) view.findViewById(R.id.tv_my_answer);
        tvRightAnswer = (TextView) view.findViewById(R.id.tv_right_answer);
        tvAnalysis = (TextView) view.findViewById(R.id.tv_analysis);
        return view;
    }

    @Override
    protected void addOption(RadioButton option, String letter, JSONObject data) {
        // Compares each letter with answer; e.g. with answer "C" only the third option turns
        // green, and a null answer leaves every option gray.
        option.setTextColor(letter.equals(data.getString("answer")) ? Style.green1 : Style.gray1);
        option.setChecked(letter.equals(data.getString("my_answer")));
        // Disabled, so the user cannot change the recorded choice on this page.
        option.setEnabled(false);
        rgOptions.addView(option);
    }

    @Override
    protected void bindData(JSONObject data) {
        String myAnswer = data.getString("my_answer");
        String answer = data.getString("answer");
        llParse.setVisibility(View.VISIBLE);
        // A null or empty my_answer shows the no-answer text in gray instead of being judged right
        // or wrong.
        if (TextUtils.isEmpty(myAnswer)) {
            tvMyAnswer.setText(getString(R.string.parse_my_answer, getString(R.string.parse_no_answer)));
            tvMyAnswer.setTextColor(Style.gray3);
        } else {
            tvMyAnswer.setText(getString(R.string.parse_my_answer, myAnswer));
            // Exact string comparison: my_answer "B" with answer "B" is green, anything else is
            // red.
            tvMyAnswer.setTextColor(myAnswer.equals(answer) ? Style.green1 : Style.red1);
        }
        tvRightAnswer.setText(getString(R.string.parse_right_answer, answer));
        tvRightAnswer.setTextColor(Style.green1);
        tvAnalysis.setText(getString(R.string.parse_analysis, data.getString("analysis")));
        tvAnalysis.setTextColor(Style.gray2);
    }
}
