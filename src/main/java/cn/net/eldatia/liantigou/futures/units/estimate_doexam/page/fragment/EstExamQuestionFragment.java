/*
 * Shared question page. The question arrives as a JSON string in the fragment arguments. When the
 * base class decides to bind, initData parses it and fills the title and a numbered stem. It then
 * creates one radio button per option and hands each to the subclass's addOption. Last, it passes
 * the whole data object to bindData.
 */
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
 * 答题页、解析页的一道题：题号、题干、选项（每个选项由子类的 addOption 设好并加到 rgOptions），
 * 然后子类的 bindData 绑定其余。页面数据 uiList[0].data：title、index（整卷序号）、stem、options。
 */
public abstract class EstExamQuestionFragment extends EstExamBaseFragment {
    /**
     * Bundle key for the question JSON string; each subclass's newInstance stores the string under
     * this key.
     */
    protected static final String ARG_PARAM1 = "param1";

    private TextView tvTitle;
    private TextView tvStem;
    protected RadioGroup rgOptions;
    private String mParam1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read once here; initData parses this string later, when binding happens.
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Forcing the hint true before super means the page binds as soon as its view exists.
        // setUserVisibleHint already calls startBindData here, and super.onActivityCreated calls
        // it again.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View getSuccessView() {
        View view = View.inflate(activity, R.layout.fragment_exam_question, null);
        view.setBackgroundColor(Style.white1);
        tvTitle = (TextView) view.findViewById(R.id.tv_question_title);
        tvStem = (TextView) view.findViewById(R.id.tv_stem);
        rgOptions = (RadioGroup) view.findViewById(R.id.rg_options);
        return view;
    }

    @Override
    public void startBindData() {
        // Makes repeat calls no-ops: of the two calls made from onActivityCreated, only the first
        // builds the content.
        if (isViewInitiated && isStartBindData && !isDataInitiated) {
            initData();
            isDataInitiated = true;
        }
    }

    private void initData() {
        // Only the first uiList entry is used; its data object feeds the title, stem, options,
        // addOption and bindData.
        JSONObject data = JsonUtil.toJSONObject(mParam1).getJSONArray("uiList").getJSONObject(0).getJSONObject("data");
        tvTitle.setTextColor(Style.themeA1);
        tvTitle.setText(data.getString("title"));
        tvStem.setTextColor(Style.gray1);
        tvStem.setTextSize(SkbApp.style.fontsize(32, false));
        // index is zero-based, so index 4 shows as "5. " before the stem text.
        tvStem.setText((data.getIntValue("index") + 1) + ". " + data.getString("stem"));
        JSONArray options = data.getJSONArray("options");
        for (int i = 0; i < options.size(); i++) {
            // Letters count up from 'A' by position: option i = 2 gets "C".
            String letter = String.valueOf((char) ('A' + i));
            RadioButton option = new RadioButton(activity);
            option.setText(letter + ". " + options.getString(i));
            addOption(option, letter, data);
        }
        bindData(data);
    }

    /** 设好第 letter 个选项并加到 rgOptions */
    protected abstract void addOption(RadioButton option, String letter, JSONObject data);

    /**
     * Binds the rest of the page from the same data object, after every option has gone through
     * addOption.
     */
    protected abstract void bindData(JSONObject data);
}
