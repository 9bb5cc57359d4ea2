package cn.net.eldatia.liantigou.futures.units.user_question_set.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.model.QVArrangeBean;
import cn.net.eldatia.liantigou.futures.units.user_question_set.adapter.QuestionSGListtestAdapter;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 题集试卷列表界面：题集的分组和试卷（get_list 的 qv_data）；点分组展开或收起，点试卷去做题
 */
public class UserQuestionExerListtestFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    private View view;
    private Activity activity;

    private QuestionSGListtestAdapter adapter;
    private List<QVArrangeBean> qvArrangeList = new ArrayList<>();
    private String doexerciseCmdType, doexerciseParam;

    @BindView(R.id.courselist_course)
    EasyRecyclerView ervCourse;

    public UserQuestionExerListtestFragment() {
        // Required empty public constructor
    }

    /**
     * @param param1 unit key
     * @param param2 question set no
     * @param param3 page data (area_list.question_set)
     * @param param4 type
     */
    public static UserQuestionExerListtestFragment newInstance(String param1, String param2, String param3, String param4) {
        UserQuestionExerListtestFragment fragment = new UserQuestionExerListtestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_user_courselist, null);
            ButterKnife.bind(this, view);
            initView();
        } else {
            CommonUtil.removewSelfFromParent(view);
        }
        return view;
    }

    private void initView() {
        ervCourse.setLayoutManager(new LinearLayoutManager(activity));
        JSONObject mParam3JsonObj = JsonUtil.toJSONObject(mParam3);
        doexerciseCmdType = JsonUtil.getJsonData(mParam3JsonObj, "area_right.btn_doexercise.cmd_click.cmdType");
        doexerciseParam = JsonUtil.getJsonData(mParam3JsonObj, "area_right.btn_doexercise.cmd_click.param");

        adapter = new QuestionSGListtestAdapter(activity, qvArrangeList, mParam3);
        ervCourse.setAdapter(adapter);
        ervCourse.setRefreshListener(this);
        adapter.setOnItemClickListener(this);

        refreshList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onRefresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("no", mParam2);
        String param = new JSONObject(map).toJSONString();
        new Api(mParam1, "get_list", param, new ApiCallBack() {
            @Override
            public void onResponse(String success_result, boolean dp_isupdated) {
                JSONObject rt = JsonUtil.toJSONObject(success_result).getJSONObject("rt");
                JSONArray listsJsonArr = rt.getBooleanValue("s") ? rt.getJSONObject("d").getJSONArray("qv_data") : null;
                if (listsJsonArr != null) {
                    qvArrangeList = listsJsonArr.toJavaList(QVArrangeBean.class);
                    showRows();
                } else if (ervCourse != null) {
                    ervCourse.setRefreshing(false);
                }
            }

            @Override
            public void onError(String failed_result) {
                if (ervCourse != null) {
                    ervCourse.setRefreshing(false);
                }
            }
        }).request();
    }

    public void refreshList() {
        if (ervCourse != null) {
            ervCourse.setRefreshing(true);
        }
        onRefresh();
    }

    /**
     * 列表行：每个分组之后是它展开时的下级
     */
    private void showRows() {
        List<QVArrangeBean> rows = new ArrayList<>();
        addRows(qvArrangeList, rows);
        adapter.clear();
        adapter.addAll(rows);
    }

    private void addRows(List<QVArrangeBean> nodes, List<QVArrangeBean> rows) {
        for (QVArrangeBean node : nodes) {
            rows.add(node);
            if (node.child != null && node.isExpanded()) {
                addRows(node.child, rows);
            }
        }
    }

    /**
     * 点分组展开或收起；点试卷以其 qvid 运行做题命令
     */
    @Override
    public void onItemClick(int position) {
        if (position < 0) return;
        QVArrangeBean item = adapter.getItem(position);
        if (item.type != 1 && item.child != null && item.child.size() != 0) {
            item.setExpanded(!item.isExpanded());
            showRows();
        } else {
            Pdu.cmd.run(activity, doexerciseCmdType, Pdu.dp.updateNode(doexerciseParam, "options.constructParam.qvid", item.qvid));
        }
    }
}
