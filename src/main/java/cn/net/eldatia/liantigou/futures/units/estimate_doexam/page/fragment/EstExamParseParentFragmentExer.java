package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 解析页的一道题：题干、选项（不可选，勾出用户的答案）、用户的答案（对绿错红）、正确答案和解析。
 * 页面数据 uiList[0].data：title、index、stem、options、answer、analysis、my_answer。
 */
public class EstExamParseParentFragmentExer extends EstExamParseBaseFragment {
    private static final String ARG_PARAM1 = "param1";

    private TextView tvTitle;
    private TextView tvStem;
    private RadioGroup rgOptions;
    private LinearLayout llParse;
    private TextView tvMyAnswer;
    private TextView tvRightAnswer;
    private TextView tvAnalysis;
    private String mParam1;

    public static EstExamParseParentFragmentExer newInstance(String param1) {
        EstExamParseParentFragmentExer fragment = new EstExamParseParentFragmentExer();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View getSuccessView() {
        View view = View.inflate(activity, R.layout.fragment_exam_question, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_question_title);
        tvStem = (TextView) view.findViewById(R.id.tv_stem);
        rgOptions = (RadioGroup) view.findViewById(R.id.rg_options);
        llParse = (LinearLayout) view.findViewById(R.id.ll_parse);
        tvMyAnswer = (TextView) view.findViewById(R.id.tv_my_answer);
        tvRightAnswer = (TextView) view.findViewById(R.id.tv_right_answer);
        tvAnalysis = (TextView) view.findViewById(R.id.tv_analysis);
        return view;
    }

    @Override
    public void startBindData() {
        if (isViewInitiated && isStartBindData && !isDataInitiated) {
            initData();
            isDataInitiated = true;
        }
    }

    private void initData() {
        JSONObject data = JsonUtil.toJSONObject(mParam1).getJSONArray("uiList").getJSONObject(0).getJSONObject("data");
        String myAnswer = data.getString("my_answer");
        String answer = data.getString("answer");
        tvTitle.setTextColor(Style.themeA1);
        tvTitle.setText(data.getString("title"));
        tvStem.setTextColor(Style.gray1);
        tvStem.setTextSize(SkbApp.style.fontsize(32, false));
        tvStem.setText((data.getIntValue("index") + 1) + ". " + data.getString("stem"));
        JSONArray options = data.getJSONArray("options");
        for (int i = 0; i < options.size(); i++) {
            String letter = String.valueOf((char) ('A' + i));
            RadioButton option = new RadioButton(activity);
            option.setText(letter + ". " + options.getString(i));
            option.setTextColor(letter.equals(answer) ? Style.green1 : Style.gray1);
            option.setChecked(letter.equals(myAnswer));
            option.setEnabled(false);
            rgOptions.addView(option);
        }
        llParse.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(myAnswer)) {
            tvMyAnswer.setText(getString(R.string.parse_my_answer, getString(R.string.parse_no_answer)));
            tvMyAnswer.setTextColor(Style.gray3);
        } else {
            tvMyAnswer.setText(getString(R.string.parse_my_answer, myAnswer));
            tvMyAnswer.setTextColor(myAnswer.equals(answer) ? Style.green1 : Style.red1);
        }
        tvRightAnswer.setText(getString(R.string.parse_right_answer, answer));
        tvRightAnswer.setTextColor(Style.green1);
        tvAnalysis.setText(getString(R.string.parse_analysis, data.getString("analysis")));
        tvAnalysis.setTextColor(Style.gray2);
    }
}
