/*
 * Shows a group's cover page, with a title and an intro, inside the estimate exam flow.
 * newInstance stores a JSON string in the fragment arguments, and onCreate reads it back into
 * mParam1. startBindData, guarded by flags kept in the base fragment, styles the views, parses
 * that JSON into the title and subtitle, and hides the loading overlay after the next layout pass.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONObject;

public class EstExamGroupcoverFragmentExer extends EstExamBaseFragment {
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

    public EstExamGroupcoverFragmentExer() {
        // Required empty public constructor
    }

    /**
     * param1 must be a JSON object whose uiList array has at least one element; initData reads
     * only the first one.
     */
    public static EstExamGroupcoverFragmentExer newInstance(String param1) {
        EstExamGroupcoverFragmentExer fragment = new EstExamGroupcoverFragmentExer();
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
        // Inflated with a null parent; ButterKnife.bind fills the @BindView fields from this view,
        // and they are null until it runs.
        View view = View.inflate(activity, R.layout.fragment_exam_groupcover, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void startBindData() {
        // isDataInitiated is set right after the first run, so later calls to startBindData do
        // nothing for this instance.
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

                    // INVISIBLE keeps the overlay's space in the FrameLayout but no longer draws
                    // it.
                    flLoading.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    private void initView() {
        tvTitle.setTextSize(SkbApp.style.fontsize(38, false));
        tvTitle.setTextColor(Style.gray1);
        line.setBackgroundColor(Style.themeA1);
        flContainer.setBackgroundColor(Style.white1);
        tvSubtitle.setTextColor(Style.gray2);
        tvSubtitle.setTextSize(SkbApp.style.fontsize(30,false));
    }

    private void initData() {
        // mParam1 is replaced by its first uiList element, serialised again; for
        // {"uiList":[{"data":{"title":"A","intro":"B"}}]} it becomes
        // {"data":{"title":"A","intro":"B"}}, and the full argument is no longer held here.
        mParam1 = JsonUtil.toJSONObject(mParam1).getJSONArray("uiList").getJSONObject(0).toJSONString();
        JSONObject mParam1JsonObj = JsonUtil.toJSONObject(mParam1);
        // Title and intro are read by the nested paths data.title and data.intro inside that
        // element, giving "A" and "B" in the example above.
        String title = JsonUtil.getJsonData(mParam1JsonObj, "data.title");
        String intro = JsonUtil.getJsonData(mParam1JsonObj, "data.intro");
        tvTitle.setText(title);
        tvSubtitle.setText(intro);
    }

    public void update() {
        // update only passes the class's simple name to LogUtil.e.
        LogUtil.e(getClass().getSimpleName());
    }

}
