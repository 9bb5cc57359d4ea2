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

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.units.user_course.adapter.UserCourseCentertestAdapter;
import cn.net.eldatia.liantigou.futures.units.user_course.model.CourseVodBean;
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
 * 课程视频列表界面：章节及其课时（get_list 的 vod_data），点章节展开或收起
 */
public class UserCourseVideoListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {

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

    private UserCourseCentertestAdapter adapter;

    @BindView(R.id.courselist_course)
    EasyRecyclerView ervCourse;

    public UserCourseVideoListFragment() {
        // Required empty public constructor
    }

    /**
     * @param param1 unit key
     * @param param2 course no
     * @param param3 area_list (JSON; its vod object gives the exercise command and icon)
     * @param param4 subtitle of a free lesson
     */
    public static UserCourseVideoListFragment newInstance(String param1, String param2, String param3, String param4) {
        UserCourseVideoListFragment fragment = new UserCourseVideoListFragment();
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
        adapter = new UserCourseCentertestAdapter(activity, new ArrayList<CourseVodBean>(), mParam3, mParam4);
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
                JSONArray listsJsonArr = rt.getBooleanValue("s") ? rt.getJSONObject("d").getJSONArray("vod_data") : null;
                if (listsJsonArr != null) {
                    List<CourseVodBean> vodList = listsJsonArr.toJavaList(CourseVodBean.class);
                    adapter.clear();
                    adapter.addAll(vodList);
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
     * 点章节：展开或收起其课时
     */
    @Override
    public void onItemClick(int position) {
        if (position < 0) return;
        CourseVodBean item = adapter.getItem(position);
        if (!"1".equals(item.getType())) {
            item.setExpanded(!item.isExpanded());
            adapter.notifyItemChanged(position);
        }
    }
}
