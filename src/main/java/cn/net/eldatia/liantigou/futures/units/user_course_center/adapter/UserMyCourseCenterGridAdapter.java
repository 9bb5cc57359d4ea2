/*
 * Fills a grid of teacher cells, one cell per UserCourseCenterTeacherBean in the list. getView
 * inflates the cell layout only when there is no view to recycle, caches the title and image views
 * in a ViewHolder tag, then on every call restyles the title and, for a non-null bean, sets the
 * teacher name and loads the portrait with Picasso.
 */
package cn.net.eldatia.liantigou.futures.units.user_course_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.user_course_center.bean.UserCourseCenterTeacherBean;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 *我的课程--老师信息
 */
public class UserMyCourseCenterGridAdapter extends BaseAdapter {
	Context context;
	/**
	 * Field initializers run before this body, so the empty ArrayList from the declaration is
	 * replaced by the caller's list, which the adapter then reads directly rather than copying.
	 */
	public UserMyCourseCenterGridAdapter(Context context,List<UserCourseCenterTeacherBean> strlist) {
		this.context=context;
		this.strlist=strlist;
	}
	List<UserCourseCenterTeacherBean> strlist = new ArrayList<>();
	@Override
	public int getCount() {
		return strlist.size();
	}

	@Override
	public Object getItem(int position) {
		return  strlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		UserCourseCenterTeacherBean userbean = strlist.get(position);
		ViewHolder hd;
		// A null convertView means there is nothing to reuse, so a new cell is inflated and its
		// child views are looked up once and stored as the tag; later calls take them from the tag
		// instead of searching again.
		if (convertView == null) {
			hd = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_user_course_center_grid, parent, false);
			hd.title = (TextView) convertView.findViewById(R.id.tv_grid_title);
			hd.img = (ImageView) convertView.findViewById(R.id.tv_grid_img);
			convertView.setTag(hd);
		} else {
			hd = (ViewHolder) convertView.getTag();
		}
		// Color and size are set on every call, recycled cells included.
		hd.title.setTextColor(Style.gray1);
		hd.title.setTextSize(SkbApp.style.fontsize(20,false));
		// A null entry leaves the cell's previous or default text and image in place.
		if(userbean!=null){
			hd.title.setText(strlist.get(position).getName());
			Picasso.with(context).load(strlist.get(position).getPortrait()).into(hd.img);
		}

		return convertView;
	}

	class ViewHolder {
		TextView title;
		ImageView img;
	}
}
