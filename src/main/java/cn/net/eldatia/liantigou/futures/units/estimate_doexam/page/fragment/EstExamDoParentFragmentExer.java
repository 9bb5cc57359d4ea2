/*
 * Answer page for one question. Each option is tagged with its letter and pre-checked from the
 * answer the activity holds for the question's whole-paper index. A change listener then writes
 * each newly checked letter back through setAnswer.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity.EstExamDoexamActivity;

import com.alibaba.fastjson.JSONObject;

/**
 * 答题页的一道题：选项单选，选中的答案交给 activity 保存，页面重建时从 activity 取回。
 */
public class EstExamDoParentFragmentExer extends EstExamQuestionFragment {

    public static EstExamDoParentFragmentExer newInstance(String param1) {
        EstExamDoParentFragmentExer fragment = new EstExamDoParentFragmentExer();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void addOption(RadioButton option, String letter, JSONObject data) {
        // A unique id lets the RadioGroup track which button is checked, and lets the listener
        // find the button again from checkedId.
        option.setId(View.generateViewId());
        option.setTag(letter);
        option.setTextColor(Style.gray1);
        rgOptions.addView(option);
        // Checked after addView so the RadioGroup records the check; with no stored answer for
        // this index, equals is false for every letter and nothing is checked.
        option.setChecked(letter.equals(((EstExamDoexamActivity) activity).getAnswer(data.getIntValue("index"))));
    }

    @Override
    protected void bindData(JSONObject data) {
        final int index = data.getIntValue("index");
        // Attached in bindData, which runs after every addOption, so restoring a stored answer
        // does not fire setAnswer again; the checked button's tag is its letter, e.g. "B" for the
        // second option.
        rgOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ((EstExamDoexamActivity) activity).setAnswer(index, (String) group.findViewById(checkedId).getTag());
            }
        });
    }
}
