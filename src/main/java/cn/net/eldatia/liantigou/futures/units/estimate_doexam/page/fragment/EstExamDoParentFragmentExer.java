package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.fragment;

import android.os.Bundle;
import android.view.View;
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
 * 答题页的一道题：题干、选项（单选），选中的答案交给 activity 保存，页面重建时从 activity 取回。
 * 页面数据 uiList[0].data：title、index（整卷序号）、stem、options。
 */
public class EstExamDoParentFragmentExer extends EstExamBaseFragment {
    private static final String ARG_PARAM1 = "param1";

    private TextView tvTitle;
    private TextView tvStem;
    private RadioGroup rgOptions;
    private String mParam1;

    public static EstExamDoParentFragmentExer newInstance(String param1) {
        EstExamDoParentFragmentExer fragment = new EstExamDoParentFragmentExer();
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
        final int index = data.getIntValue("index");
        tvTitle.setTextColor(Style.themeA1);
        tvTitle.setText(data.getString("title"));
        tvStem.setTextColor(Style.gray1);
        tvStem.setTextSize(SkbApp.style.fontsize(32, false));
        tvStem.setText((index + 1) + ". " + data.getString("stem"));
        JSONArray options = data.getJSONArray("options");
        String answer = activity.getAnswer(index);
        for (int i = 0; i < options.size(); i++) {
            String letter = String.valueOf((char) ('A' + i));
            RadioButton option = new RadioButton(activity);
            option.setId(View.generateViewId());
            option.setTag(letter);
            option.setText(letter + ". " + options.getString(i));
            option.setTextColor(Style.gray1);
            rgOptions.addView(option);
            option.setChecked(letter.equals(answer));
        }
        rgOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                activity.setAnswer(index, (String) group.findViewById(checkedId).getTag());
            }
        });
    }
}
