/*
 * Recycler adapter for course live rows that passes the styleArr string from its constructor to
 * each UserCourseLvtestViewHolder it creates, whatever the viewType.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.eldatia.liantigou.futures.units.user_course.model.CourseLvBean;
import cn.net.eldatia.liantigou.futures.units.user_course.viewholder.UserCourseLvtestViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 会员中心-课程直播适配器
 */
public class UserCourseLvtestAdapter extends RecyclerArrayAdapter<CourseLvBean> {

    /**
     * Kept as given and shared unchanged by every holder this adapter creates.
     */
    private String styleArr;

    public UserCourseLvtestAdapter(Context context, String styleArr) {
        super(context);
        this.styleArr = styleArr;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserCourseLvtestViewHolder(parent, styleArr);
    }
}
