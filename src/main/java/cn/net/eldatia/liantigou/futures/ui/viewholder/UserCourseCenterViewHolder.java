/*
 * Renders one course card in a list. The constructors inflate the item layout, capture view
 * references and apply fixed colors and font sizes. setData then fills those views from a
 * CourseBean each time the row is bound. It builds the title with an optional tag badge, the
 * intro, a buyers or seats line with the sales count highlighted, the price, a struck-through old
 * price and the live label. Up to three referral teachers are looked up in the course's
 * teacherinfo JSON and shown in a grid; tapping one opens the teacher info screen with the stored
 * key and that teacher's id. strlist is shared by the grid adapter and the click listener, and is
 * cleared and refilled on each bind.
 */
package cn.net.eldatia.liantigou.futures.ui.viewholder;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.CourseBean;
import cn.net.eldatia.liantigou.futures.model.LiveCourseBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.user_course_center.adapter.UserMyCourseCenterGridAdapter;
import cn.net.eldatia.liantigou.futures.units.user_course_center.bean.UserCourseCenterTeacherBean;
import cn.net.eldatia.liantigou.futures.units.user_course_center.page.UserCourseTeacherInfoActivity;
import cn.net.eldatia.liantigou.futures.utils.DrawableUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;
import cn.net.eldatia.liantigou.futures.widgets.MyGridView;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 课程类型viewHolder
 * 
 */
public class UserCourseCenterViewHolder extends BaseViewHolder<CourseBean> {
	
	ImageView ivPic;
	TextView title;
	TextView titlemark;
	TextView tvLiveStatus;
	TextView tvExpress;
	ImageView ivExpress;
	TextView tvCoupon;
	ImageView ivCoupon;
	TextView tvIntro;
	TextView tvBuys;
	TextView tvPrice;
	TextView oldprice;
	LinearLayout llTags;
	LinearLayout vlltags;
	LinearLayout llItemUserCourseCenter;
	MyGridView mygrid;
	View iconLine;
	View v1;
	/**
	 * Passed on as the "unit" extra when a teacher in the grid is tapped.
	 */
	Parcelable key;
	List<LiveCourseBean> list;
	/**
	 * Holds the teachers of the course currently bound to this row.
	 */
	List<UserCourseCenterTeacherBean> strlist = new ArrayList<UserCourseCenterTeacherBean>();

	public UserCourseCenterViewHolder(ViewGroup parent,Parcelable key) {
		super(parent, R.layout.item_user_course_center_test);
		this.key=key;
		bindViewtest();
	}
	public UserCourseCenterViewHolder(ViewGroup parent,List<LiveCourseBean> list,Parcelable key) {
		super(parent, R.layout.item_user_course_center_test);
		this.list=list;
		this.key=key;
		bindViewtest();
	}

	/**
	 * Applies only the styling that does not depend on data, so it runs once per holder and not on
	 * every bind.
	 */
	private void bindViewtest() {
		iconLine=$(R.id.icon_line);
		title = $(R.id.title);
		titlemark = $(R.id.title_mark);
		tvLiveStatus = $(R.id.tv_live_status);
		tvIntro = $(R.id.tv_intro);
		tvPrice = $(R.id.tv_price);
		oldprice = $(R.id.tv_courseold_price);
		mygrid=$(R.id.tv_grid);
		tvBuys=$(R.id.tv_buys);
		llItemUserCourseCenter = $(R.id.ll_item_user_course_center);
		vlltags	=$(R.id.vll_tags);
		// 背景和标识线
		Drawable  drawable = DrawableUtil.generateDrawable(Style.white1, 0f);
		llItemUserCourseCenter.setBackground(drawable);
		iconLine.setBackgroundColor(Style.themeA1);
		// 课程标题
		title.setTextColor(Style.black1);
		title.setTextSize(SkbApp.style.fontsize(32, false));
		//课程标签
		titlemark.setTextColor(Style.white1);
		titlemark.setTextSize(SkbApp.style.fontsize(24, false));
		//是否直播
		tvLiveStatus.setTextColor(Style.red1);
		tvLiveStatus.setTextSize(SkbApp.style.fontsize(26, false));
		//课程介绍
		tvIntro.setTextColor(Style.gray1);
		tvIntro.setTextSize(SkbApp.style.fontsize(26, false));
		//课程价格
		tvPrice.setTextColor(Style.themeA1);
		tvPrice.setTextSize(SkbApp.style.fontsize(32, false));
		// 课程老价格
		oldprice.setTextColor(Style.gray2);
		oldprice.setTextSize(SkbApp.style.fontsize(24, false));
		//选课人数和剩余名额
		tvBuys.setTextColor(Style.gray2);
		tvBuys.setTextSize(SkbApp.style.fontsize(26, false));
		// 老价格加删除线
		oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
	}


	@Override
	public void setData(CourseBean data) {
		super.setData(data);
			String notes=data.tags;
			// With no tags, the badge is hidden and the title is the name alone.
			if(TextUtils.isEmpty(notes)){//无标签
				titlemark.setVisibility(View.GONE);
				StringBuilder sb  = new StringBuilder();
				sb .append(data.name);
				title.setText(sb);
			}else{//有标签
				titlemark.setVisibility(View.VISIBLE);
				int roundRadius =7; 
				int fillColor = Style.themeA1;
					GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				gd.setCornerRadius(roundRadius);
				titlemark.setBackground(gd);
				titlemark.setPadding(10, 5, 10, 5);
				titlemark.setText(notes);
				// Two tab characters per tag character push the name further right as the tag
				// grows. A one-character tag gives "\t\t" + "  " + name.
				int nolenght=notes.length();
				StringBuilder sb  = new StringBuilder();
				for (int i = 0; i < nolenght ; i++) {
					sb .append("\t\t");
				}
				sb .append("  "+data.name);
				title.setText(sb);
				
			}
			/*****课程介绍******/
			if(!TextUtils.isEmpty(data.summary)){
				// Each newline becomes three spaces, so the intro reads as one line of text.
				if(data.summary.contains("\n")){//判断是否有多余换行
					tvIntro.setText(data.summary.replace("\n", "   "));
				}else{
					tvIntro.setText(data.summary);
				}
				
			}else{
				tvIntro.setText("");
			}
			//课程介绍
			if(tvIntro.getText().toString().equals("")){
				tvIntro.setVisibility(View.GONE);
			}else{
				tvIntro.setVisibility(View.VISIBLE);
			}
			//选课人数和剩余名额
			 String  busdata = null;
			 if (data.seatsNum==null) {
				if (data.particNum != null) {
					busdata = data.participantsLabel.replace("-", data.particNum);
				}
			}else {
				if(!data.seatsNum.equals("0")){
					busdata= data.seatsLabel.replace("-", data.seatsNum);
				}else {
					if (data.particNum != null) {
						busdata = data.participantsLabel.replace("-", data.particNum);
					}
				}
			}
			 //抢购人数
			if(data.halt_salesNum!=null){
				if(!data.halt_salesNum.equals("0")){
					if(TextUtils.isEmpty(busdata)){
						busdata=data.halt_salesLabel.replace("-", data.halt_salesNum);					
					}else {
						busdata +="\t\t"+ data.halt_salesLabel.replace("-", data.halt_salesNum);
					}
				}
			}
			tvBuys.setText(busdata);
			if(data.halt_salesNum!=null){
				if(!data.halt_salesNum.equals("0")){
					// Any exception while building the spannable is logged, and the plain text set
					// above stays.
					try {
						SpannableStringBuilder ssb=getSpannableString(busdata, data.halt_salesNum);
						tvBuys.setText(ssb);
					} catch (Exception e) {
						LogUtil.e(" e "+e);
					}
					
				}
			}
			//课程价格
			tvPrice.setText(data.statusText);
			/* 课程老价格**/
			oldprice.setVisibility(View.GONE);
		
			// Status 4 replaces the whole buyers line with the participant count alone.
			if(data.status==4){
				if(data.particNum!=null){
					tvBuys.setText(data.participantsLabel.replace("-", data.particNum));
				}
			}else if(data.status==1&&!TextUtils.isEmpty(data.oldpriceText)){//显示原价
				String ooldprice=data.oldprice;
				String lprice=data.price;
				double  olp=0;
				double  lp=0;
				if(ooldprice.contains(",")){
					try {
						Number currency = NumberFormat.getNumberInstance(Locale.FRENCH).parse(ooldprice);
						olp= currency.doubleValue();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}else{
					olp= Double.parseDouble(ooldprice);
				}
				if(lprice.contains(",")){
					try {
						Number currency = NumberFormat.getNumberInstance(Locale.FRENCH).parse(lprice);
						lp= currency.doubleValue();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}else{
					lp= Double.parseDouble(lprice);
				}
				
				
				// The old price shows only when it is positive and above the current one. For
				// example, 199 against 99 shows it, but 99 against 99 does not.
				if(olp>0){
					if(olp>lp){//老价格大于价格时，显示老价格，否则不显示
						oldprice.setVisibility(View.VISIBLE);
						oldprice.setText(data.oldpriceText);
					}
				}
			}
			// Clearing stops teachers from a previously bound course from carrying over when this
			// holder is recycled.
			strlist.clear();
			//名师风采
			JSONObject teacherObj=JsonUtil.toJSONObject(data.teacherinfo);
			if(data.referral_teachers!=null){
				int datasize = data.referral_teachers.size();
				for (int i = 0; i < datasize; i++) {
					// Only the first three ids are looked up in teacherinfo. The loop stops at the
					// fourth, or at once if teacherinfo did not parse to an object.
					if(i <3 && teacherObj!=null){
					JSONObject parsemanJsonObj = teacherObj.getJSONObject(data.referral_teachers
							.get(i));
					UserCourseCenterTeacherBean	teacherBean = JsonUtil.toJSONObject(parsemanJsonObj,UserCourseCenterTeacherBean.class);
					strlist.add(teacherBean);
					}else{	
						break;
				}
				}
			}
			// A new adapter is created on each bind over the refilled strlist.
			UserMyCourseCenterGridAdapter adapter =new UserMyCourseCenterGridAdapter(SkbApp.getmContext(), strlist);
			mygrid.setAdapter(adapter);
			
			//是否直播
			if(data.isLive){
				tvLiveStatus.setVisibility(View.VISIBLE);
				tvLiveStatus.setText(data.liveLabel);
			}else{
				// INVISIBLE, unlike GONE, keeps the label's space in the layout.
				tvLiveStatus.setVisibility(View.INVISIBLE);
			}
			
			// The listener indexes strlist by grid position, so the positions follow the order in
			// which teachers were added.
			mygrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent= new Intent(getContext(),UserCourseTeacherInfoActivity.class);
					intent.putExtra("unit", key);
					intent.putExtra("teacherid", strlist.get(position).getId());
					getContext().startActivity(intent);
					
				}
				
			});
	}
	
	
	//获取 指定字体颜色的spannableString的方法
	private SpannableStringBuilder getSpannableString(String s1, String s2) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(s1);
		int start = ssb.length();
		int end=s2.length();
		// The span covers s2.length() characters ending one before the end of s1. For "已抢12人" and
		// "12", the length is 5 and the range is 2 to 4, which colors "12" and leaves one trailing
		// character after the number.
		ssb.setSpan(
				new ForegroundColorSpan(Style.themeA1), start - end-1 ,start-1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//最后面的标志代表此设置只在start value到end value有效
		return ssb;
}

	
}
