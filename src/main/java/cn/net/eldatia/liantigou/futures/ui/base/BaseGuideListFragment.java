/*
 * Base of a list tab on a guide page. withArgs stores four string arguments in the fragment's
 * Bundle, and onCreate reads them back. On the first onCreateView the view is inflated and bound,
 * the subclass's adapter is attached and a load starts. Each load, by pull or by refreshList, asks
 * unit mParam1 for get_list with {"no": mParam2} and passes the array under listKey in the reply's
 * d to showList. Subclasses supply listKey through the constructor, along with the adapter and
 * showList.
 */
package cn.net.eldatia.liantigou.futures.ui.base;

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

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 导购页的列表标签页：单元 param1 的 get_list 给条目 param2 的列表（回复 d 中的 listKey），下拉刷新。
 * Each page's *_ViewBinding binds ervCourse (public, as the bindings are in the pages' packages).
 */
public abstract class BaseGuideListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {

    /**
     * These keys are shared by withArgs, which writes the arguments, and onCreate, which reads
     * them, so both must use the same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    protected String mParam1;
    protected String mParam2;
    protected String mParam3;
    protected String mParam4;
    /**
     * The root view is kept across onCreateView calls, so the list and its adapter survive a
     * rebuild of the fragment's view.
     */
    private View view;
    /**
     * Set in onAttach, which runs before onCreateView, so the layout manager in initView already
     * has its context.
     */
    protected Activity activity;
    /**
     * Key of the array inside the reply's d object, fixed by each subclass.
     */
    private final String listKey;

    @BindView(R.id.courselist_course)
    public EasyRecyclerView ervCourse;

    protected BaseGuideListFragment(String listKey) {
        this.listKey = listKey;
    }

    /**
     * fragment with the arguments param1 (unit key), param2 (item no), param3 and param4.
     */
    protected static <F extends BaseGuideListFragment> F withArgs(F fragment, String param1, String param2, String param3, String param4) {
        // The arguments go in the fragment's Bundle, so they come back with it when the system
        // recreates the fragment.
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
        // Without arguments all four params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once; later calls reuse it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_user_courselist, null);
            ButterKnife.bind(this, view);
            initView();
        } else {
            // A reused view may still sit in its old container, and a view that has a parent
            // cannot be added to another, so it is detached first.
            CommonUtil.removewSelfFromParent(view);
        }
        return view;
    }

    private void initView() {
        ervCourse.setLayoutManager(new LinearLayoutManager(activity));
        // newAdapter runs once per view, here; the item clicks of that adapter go to this
        // fragment's onItemClick.
        RecyclerArrayAdapter<?> adapter = newAdapter();
        ervCourse.setAdapter(adapter);
        ervCourse.setRefreshListener(this);
        adapter.setOnItemClickListener(this);

        // The first load starts as soon as the view is built.
        refreshList();
    }

    /**
     * The list's adapter, made once with the view.
     */
    protected abstract RecyclerArrayAdapter<?> newAdapter();

    /**
     * Shows the list that get_list gave.
     */
    protected abstract void showList(JSONArray listsJsonArr);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onRefresh() {
        // The request body is the JSON {"no": mParam2}, sent as get_list on the unit mParam1.
        Map<String, Object> map = new HashMap<>();
        map.put("no", mParam2);
        String param = new JSONObject(map).toJSONString();
        new Api(mParam1, "get_list", param, new ApiCallBack() {
            @Override
            public void onResponse(String success_result, boolean dp_isupdated) {
                JSONObject rt = JsonUtil.toJSONObject(success_result).getJSONObject("rt");
                // The list is taken only when rt.s is true; then it is rt.d[listKey], which can
                // itself be missing and so null.
                JSONArray listsJsonArr = rt.getBooleanValue("s") ? rt.getJSONObject("d").getJSONArray(listKey) : null;
                // When a list arrives, showList gets it and the refresh indicator is not stopped
                // here; when there is no list, only the indicator is stopped.
                if (listsJsonArr != null) {
                    showList(listsJsonArr);
                } else if (ervCourse != null) {
                    ervCourse.setRefreshing(false);
                }
            }

            @Override
            public void onError(String failed_result) {
                // ervCourse is checked for null because a reply can arrive when no view is bound.
                if (ervCourse != null) {
                    ervCourse.setRefreshing(false);
                }
            }
        }).request();
    }

    /**
     * The refresh indicator is shown first, so a load started in code looks like a pull; with no
     * view bound, only the load runs.
     */
    public void refreshList() {
        if (ervCourse != null) {
            ervCourse.setRefreshing(true);
        }
        onRefresh();
    }
}
