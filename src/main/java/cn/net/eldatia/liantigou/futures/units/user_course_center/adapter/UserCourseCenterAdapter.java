/*
 * Feeds CourseBean rows to an EasyRecyclerView list, creating one UserCourseCenterViewHolder per
 * row and giving each the same unit descriptor.
 */
package cn.net.eldatia.liantigou.futures.units.user_course_center.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.ViewGroup;

import cn.net.eldatia.liantigou.futures.model.CourseBean;
import cn.net.eldatia.liantigou.futures.ui.viewholder.UserCourseCenterViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 课程中心列表
 */
public class UserCourseCenterAdapter extends RecyclerArrayAdapter<CourseBean> {
	/**
	 * The unit, handed to each holder for the teacher page it opens.
	 */
	Parcelable key;

	/**
	 * The context goes to RecyclerArrayAdapter; key is kept as given, with no null check.
	 */
	public UserCourseCenterAdapter(Context context, Parcelable key) {
		super(context);
		this.key = key;
	}

	/**
	 * Every view type gets the same holder kind, so viewType is ignored.
	 */
	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new UserCourseCenterViewHolder(parent, key);
	}
}
