/*
 * Shows a pull-to-refresh list of course rows loaded by a remote "get_list" call, and runs a
 * configured command when a row is tapped. newInstance stores three strings in the arguments and
 * onCreate reads them back: mParam1 goes to the Api constructor, mParam2 is sent as "no", and
 * mParam3 is JSON holding command types, command params and a style under "live". onCreateView
 * inflates and binds the layout once, and initView then parses mParam3, builds the adapter and
 * starts the first load. The later pull-downs and refreshList calls all reach onRefresh, which
 * replaces the adapter's rows.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.page;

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
import cn.net.eldatia.liantigou.futures.pdu.widget.Alert;
import cn.net.eldatia.liantigou.futures.units.user_course.adapter.UserCourseLvtestAdapter;
import cn.net.eldatia.liantigou.futures.units.user_course.model.CourseLvBean;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程直播列表界面
 */
public class UserCourseLvListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {

    /**
     * Bundle keys shared by newInstance and onCreate; renaming one means changing both places.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String mParam1;
    private String mParam2;
    private String mParam3;
    /**
     * Root view cached across onCreateView calls, so the list and adapter built once in initView
     * are reused whenever the fragment's view is recreated.
     */
    private View view;
    /**
     * Set in onAttach, which runs before onCreateView, so initView and onItemClick can use it as
     * the context for the layout manager, adapter and commands.
     */
    private Activity activity;

    private UserCourseLvtestAdapter adapter;

    @BindView(R.id.courselist_course)
    EasyRecyclerView ervLive;

    /**
     * Filled from mParam3 in initView; onItemClick stores the updated param strings back into
     * these fields, so each tap edits the result of the previous one.
     */
    private String liveCmdType, liveParam, vodCmdType, vodParam;

    public UserCourseLvListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @param param3 Parameter 3.
     * @return A new instance of fragment UserCourseLvListFragment.
     */
    public static UserCourseLvListFragment newInstance(String param1, String param2,String param3) {
        UserCourseLvListFragment fragment = new UserCourseLvListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        // Arguments are kept in the Bundle rather than in fields, because the framework can
        // rebuild the fragment through the empty constructor and only the Bundle is handed back.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is created without newInstance there are no arguments, and all three
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call builds everything. Later calls detach the cached view from its old
        // parent, because Android refuses to add a view that still has a parent.
        if (view == null) {
            // Inflating with a null root means the layout's own root layout parameters are ignored.
            view = inflater.inflate(R.layout.fragment_user_courselist, null);
            // Binding has to happen before initView, which reads ervLive.
            ButterKnife.bind(this, view);
            initData();
            initView();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                // Logs the old parent's class name only when the cached view is still attached
                // somewhere.
                LogUtil.e("loadingPage已经不为空了: parent: " + view.getParent().getClass().getSimpleName());
            }
            CommonUtil.removewSelfFromParent(view);
        }
        return view;
    }

    private void initData() {
    }

    private void initView() {
        ervLive.setLayoutManager(new LinearLayoutManager(activity));

        // The four command values come from the live_cmd_click and vod_cmd_click objects under
        // "live". Taps on status-1 rows use the first pair and taps on status-3 rows use the
        // second.
        JSONObject mParam3JsonObj = JsonUtil.toJSONObject(mParam3);

        liveCmdType = JsonUtil.getJsonData(mParam3JsonObj, "live.live_cmd_click.cmdType");
        liveParam = JsonUtil.getJsonData(mParam3JsonObj, "live.live_cmd_click.param");
        vodCmdType = JsonUtil.getJsonData(mParam3JsonObj, "live.vod_cmd_click.cmdType");
        vodParam = JsonUtil.getJsonData(mParam3JsonObj, "live.vod_cmd_click.param");
        String styleArr = JsonUtil.getJsonData(mParam3JsonObj, "live.style");

        // The "live.style" string goes unchanged to the adapter.
        adapter = new UserCourseLvtestAdapter(activity, styleArr);
        ervLive.setAdapter(adapter);
        // A pull-down gesture calls this fragment's onRefresh.
        ervLive.setRefreshListener(this);
        adapter.setOnItemClickListener(this);

        // The first load shows the spinner, the same as a manual refresh.
        refreshList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs an Activity host; any other Context throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onRefresh() {
        // The request body is a one-key JSON object, for example mParam2 "12" gives {"no":"12"}.
        Map<String, Object> map = new HashMap<>();
        map.put("no", mParam2);
        String param = new JSONObject(map).toJSONString();
        Api api = new Api(mParam1, "get_list", param, new ApiCallBack() {
            @Override
            public void onResponse(String success_result, boolean dp_isupdated) {
                // Every answer stops the spinner, also one that leaves the rows as they are.
                if (ervLive != null) {
                    ervLive.setRefreshing(false);
                }
                // Rows are replaced only when the reply has rt.s true and an rt.d.live_data array.
                // getBooleanValue gives false for a missing "s", so the old rows stay.
                JSONObject jsonObject = JsonUtil.toJSONObject(success_result);
                if (jsonObject != null) {
                    JSONObject rt = jsonObject.getJSONObject("rt");
                    boolean s = rt.getBooleanValue("s");
                    if (s) {
                        JSONObject d = rt.getJSONObject("d");
                        JSONArray listsJsonArr = d.getJSONArray("live_data");
                        if (listsJsonArr != null) {
                            List<CourseLvBean> userCourseLiveBeanList = listsJsonArr.toJavaList(CourseLvBean.class);
                            // Clearing before addAll replaces the list rather than appending to
                            // it; an empty live_data array leaves the list empty.
                            adapter.clear();
                            adapter.addAll(userCourseLiveBeanList);
                        }
                    }
                }
            }

            @Override
            public void onError(String failed_result) {
                if (ervLive != null) {
                    ervLive.setRefreshing(false);
                }
            }
        });
        api.request();
    }

    /**
     * Public reload that shows the spinner first and then sends the same request as a pull-down.
     */
    public void refreshList() {
        if (ervLive != null) {
            ervLive.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public void onItemClick(int position) {
        // A negative position is clamped to the first row, so -1 opens row 0.
        if (position < 0) position = 0;
        CourseLvBean item = adapter.getItem(position);
        // Status 1 enters the live room, and status 3 opens the replay only when is_free is 1.
        // The item id is written into the command's options.constructParam.id before it runs.
        switch (item.getLive_status()) {
            case 0:
                Alert.open("直播未开始");
                break;
            case 1:
                // updateNode's result replaces liveParam, so the next tap overwrites the same node
                // with the new id.
                liveParam = Pdu.dp.updateNode(liveParam, "options.constructParam.id", item.getId());
                Pdu.cmd.run(activity, liveCmdType, liveParam);
                break;
            case 2:
                Alert.open("直播已结束");
                break;
            case 3:
                if (item.getIs_free() == 1) {
                    vodParam = Pdu.dp.updateNode(vodParam, "options.constructParam.id", item.getId());
                    Pdu.cmd.run(activity, vodCmdType, vodParam);
                }
                break;
        }
    }
}
