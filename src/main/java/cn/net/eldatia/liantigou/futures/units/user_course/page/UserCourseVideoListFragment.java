/*
 * Video tab of the course guide. The base list fragment hands the vod_data array to showList,
 * which turns it into CourseVodBean nodes for the adapter. Taps on chapter rows toggle their
 * expanded flag.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.page;

import cn.net.eldatia.liantigou.futures.ui.base.BaseGuideListFragment;
import cn.net.eldatia.liantigou.futures.units.user_course.adapter.UserCourseCentertestAdapter;
import cn.net.eldatia.liantigou.futures.units.user_course.model.CourseVodBean;

import com.alibaba.fastjson.JSONArray;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程视频列表界面：章节及其课时（get_list 的 vod_data），点章节展开或收起
 */
public class UserCourseVideoListFragment extends BaseGuideListFragment {

    private UserCourseCentertestAdapter adapter;

    public UserCourseVideoListFragment() {
        super("vod_data");
    }

    /**
     * @param param1 unit key
     * @param param2 course no
     * @param param3 area_list (JSON; its vod object gives the exercise command and icon)
     * @param param4 subtitle of a free lesson
     */
    public static UserCourseVideoListFragment newInstance(String param1, String param2, String param3, String param4) {
        return withArgs(new UserCourseVideoListFragment(), param1, param2, param3, param4);
    }

    @Override
    protected RecyclerArrayAdapter<?> newAdapter() {
        // The adapter starts empty and is kept, so that showList and onItemClick work on the same
        // one.
        adapter = new UserCourseCentertestAdapter(activity, new ArrayList<CourseVodBean>(), mParam3, mParam4);
        return adapter;
    }

    @Override
    protected void showList(JSONArray listsJsonArr) {
        // Nested child arrays also become child lists of CourseVodBean.
        List<CourseVodBean> vodList = listsJsonArr.toJavaList(CourseVodBean.class);
        adapter.clear();
        adapter.addAll(vodList);
    }

    /**
     * 点章节：展开或收起其课时
     */
    @Override
    public void onItemClick(int position) {
        // A negative position is ignored before any item lookup.
        if (position < 0) return;
        CourseVodBean item = adapter.getItem(position);
        if (!"1".equals(item.getType())) {
            item.setExpanded(!item.isExpanded());
            // Only this row is redrawn. Lessons (type "1") are left unchanged.
            adapter.notifyItemChanged(position);
        }
    }
}
