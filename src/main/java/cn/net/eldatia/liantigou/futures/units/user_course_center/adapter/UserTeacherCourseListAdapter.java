/*
 * Creates the row holders for a teacher's course list: items are CourseBean objects, and each row
 * gets a UserTeacherCourseListViewHolder.
 */
package cn.net.eldatia.liantigou.futures.units.user_course_center.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.eldatia.liantigou.futures.model.CourseBean;
import cn.net.eldatia.liantigou.futures.model.LiveCourseBean;
import cn.net.eldatia.liantigou.futures.units.user_course_center.ViewHolder.UserTeacherCourseListViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class UserTeacherCourseListAdapter extends RecyclerArrayAdapter<CourseBean> {
	/**
	 * Only when this is non-null does OnCreateViewHolder pass it to the holder; otherwise the
	 * single-argument holder constructor is used.
	 */
	List<LiveCourseBean> list;
	public UserTeacherCourseListAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return  list!=null
				?new UserTeacherCourseListViewHolder(parent,list)
				:new UserTeacherCourseListViewHolder(parent);
	}
}
