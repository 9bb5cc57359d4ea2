/*
 * Supplies the row holders for the user's course list: RecyclerArrayAdapter keeps the CourseBean
 * items, and OnCreateViewHolder builds a UserMyCourseCenterViewHolder for each row, passing along
 * the key given at construction.
 */
package cn.net.eldatia.liantigou.futures.units.user_course_center.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.eldatia.liantigou.futures.model.CourseBean;
import cn.net.eldatia.liantigou.futures.model.LiveCourseBean;
import cn.net.eldatia.liantigou.futures.units.user_course_center.ViewHolder.UserMyCourseCenterViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 我的课程列表
 */
public class UserMyCourseCenterAdapter	extends RecyclerArrayAdapter<CourseBean> {

	/**
	 * The key is stored once and handed unchanged to every holder this adapter creates.
	 */
	public UserMyCourseCenterAdapter(Context context,String key) {
		super(context);
		this.key=key;
	}

	String key;
	List<LiveCourseBean> list;
	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		// When list is set, the holder also receives it; while list is null, the key-only holder
		// constructor is used.
		return list!=null
				?new UserMyCourseCenterViewHolder(parent,list,key)
				:new UserMyCourseCenterViewHolder(parent,key);
	}
}
