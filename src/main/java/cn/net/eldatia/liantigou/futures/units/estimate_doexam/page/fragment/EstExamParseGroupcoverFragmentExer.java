/*
 * Review-mode cover page for one question group in the estimate exam flow. It shows the group's
 * title and intro, hides the answer-code row, and fills a grid with the group's questions. Tapping
 * a cell asks the host activity to move its pager to that group and question position. The JSON
 * string arrives through newInstance and onCreate. startBindData, guarded by flags kept in the
 * base fragment, styles the views, parses the JSON and binds it, then hides the loading overlay
 * after the next layout pass.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.adapter.EstExamGroupGridViewAdapter;
import cn.net.eldatia.liantigou.futures.units.exer_doexercise.model.ExerGroupBean;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class EstExamParseGroupcoverFragmentExer extends EstExamParseBaseFragment {
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.grid_question_number)
    GridView grid_question_number;
    @BindView(R.id.tv_answer_code)
    TextView tvAnswerCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    private String mParam1;

    public EstExamParseGroupcoverFragmentExer() {
        // Required empty public constructor
    }

    /**
     * param1 must be a JSON object whose uiList array has at least one element, carrying
     * data.group, data.question and data.index.
     */
    public static EstExamParseGroupcoverFragmentExer newInstance(String param1) {
        EstExamParseGroupcoverFragmentExer fragment = new EstExamParseGroupcoverFragmentExer();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mParam1 stays null until initData parses it.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The hint is set before super.onActivityCreated runs, so it is already true when the base
        // class's handling executes.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected View getSuccessView() {
        // ButterKnife.bind fills the @BindView fields from the inflated view; they are null until
        // this runs.
        View view = View.inflate(activity, R.layout.fragment_exam_groupcover, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void startBindData() {
        // isDataInitiated is set right after the first run, so this page is bound and its grid
        // listener attached once per instance.
        if (isViewInitiated && isStartBindData && !isDataInitiated) {
            initView();
            initData();
            isDataInitiated = true;
            //布局完成后隐藏loading界面
            flContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 当布局文件加载完成后移除这个监听确保只加载一次
                    flContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    flLoading.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    private void initView() {
        tvTitle.setTextSize(SkbApp.style.fontsize(38, false));
        tvTitle.setTextColor(Style.gray1);
        tvAnswerCode.setTextSize(SkbApp.style.fontsize(38, false));
        tvAnswerCode.setTextColor(Style.gray1);
        line.setBackgroundColor(Style.themeA1);
        flContainer.setBackgroundColor(Style.white1);
        tvSubtitle.setTextColor(Style.gray2);
        tvSubtitle.setTextSize(SkbApp.style.fontsize(30,false));
    }

    private void initData() {
        // mParam1 is replaced by its first uiList element; for
        // {"uiList":[{"data":{"group":{"title":"T","intro":"I"},"question":{...},"index":"2"}}]}
        // it becomes the object starting {"data":...}.
        mParam1 = JsonUtil.toJSONObject(mParam1).getJSONArray("uiList").getJSONObject(0).toJSONString();
        JSONObject mParam1JsonObj = JsonUtil.toJSONObject(mParam1);
        // Unlike the plain cover page, title and intro sit under data.group here.
        String title = JsonUtil.getJsonData(mParam1JsonObj, "data.group.title");
        String intro = JsonUtil.getJsonData(mParam1JsonObj, "data.group.intro");

        // The question object is read back as a JSON string and then mapped onto ExerGroupBean,
        // whose questionListInfo list supplies the grid cells.
        String question = JsonUtil.getJsonData(mParam1JsonObj, "data.question");
        // index stays a string and is parsed only when a cell is tapped, so a non-numeric value
        // throws NumberFormatException at tap time, not here.
        String index = JsonUtil.getJsonData(mParam1JsonObj, "data.index");

        ExerGroupBean questionListInfo = JsonUtil.toJSONObject(question, ExerGroupBean.class);
        List<ExerGroupBean.QuestionBean> list = questionListInfo.questionListInfo;
        tvTitle.setText(title);
        tvSubtitle.setText(intro);
        // GONE removes the answer-code row from layout entirely, so it takes no space.
        llCode.setVisibility(View.GONE);
        // The adapter gets the same list twice, in its constructor and again through setGridData,
        // and also receives the mode string "parse".
        EstExamGroupGridViewAdapter exerGroupGridViewAdapter = new EstExamGroupGridViewAdapter(activity, R.layout.item_grid_group, list, "parse");
        grid_question_number.setAdapter(exerGroupGridViewAdapter);
        exerGroupGridViewAdapter.setGridData(list);
        grid_question_number.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is zero-based within this group's list: with index "2", tapping the
                // fourth cell calls setVpCurrent(2, 3).
                activity.setVpCurrent(Integer.parseInt(index), position);
            }
        });
    }

    /**
     * update only passes the class's simple name to LogUtil.e.
     */
    public void update() {
        LogUtil.e(getClass().getSimpleName());
    }


}
