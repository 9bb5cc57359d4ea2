/*
 * Shows the course centre list and its top bar. initView styles the views and attaches the
 * adapter, doBusiness starts unit-data construction, and onConstructUnitData reads the page texts
 * and commands from the unit JSON, builds one CourseBean per course key in the pool's
 * p.course_order and fills the adapter. getLive then asks the server which courses are live and
 * marks those rows. Clicks either open MyCourseActivity or run, through Pdu.cmd, a command type
 * and param saved from the unit data.
 */
package cn.net.eldatia.liantigou.futures.units.user_course_center.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.CourseBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.base.BaseActivity;
import cn.net.eldatia.liantigou.futures.units.user_course_center.adapter.UserCourseCenterAdapter;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程中心：p.course_order 的课程；顶部右侧进入我的课程
 */
public class UserCourseCenterActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {

	@BindView(R.id.iv_topbar_left)
	ImageView ivTopbarLeft;
	@BindView(R.id.tv_topbar_title)
	TextView tvTopbarTitle;
	@BindView(R.id.tv_topbar_right)
	TextView tvTopbarRight;
	@BindView(R.id.topbar_underline)
	View topbarUnderline;
	@BindView(R.id.erv_course)
	EasyRecyclerView ervCourse;

	/**
	 * The command and text fields below are null until onConstructUnitData has run; liveArr stays
	 * null until get_live answers with a live array.
	 */
	private UserCourseCenterAdapter adapter;
	private String btn_left_cmdType;
	private String btn_left_param;
	private String cmdListClickCmdType;
	private String cmdListClickParam;
	private String mycourse;
	private String[] liveArr;

	@Override
	public void initData(Bundle bundle) {
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_user_course_center;
	}

	@Override
	public void initView(Bundle savedInstanceState, View view) {
		ButterKnife.bind(this, view);
		tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
		tvTopbarTitle.setTextColor(Style.black1);
		view.setBackgroundColor(Style.white1);
		tvTopbarRight.setTextColor(Style.themeA1);
		tvTopbarRight.setTextSize(SkbApp.style.fontsize(30, false));
		topbarUnderline.setBackgroundColor(Style.gray4);
		ervCourse.setBackgroundColor(Style.gray5);
		ervCourse.setLayoutManager(new LinearLayoutManager(this));
		// The adapter must exist before onConstructUnitData, which clears and fills it.
		adapter = new UserCourseCenterAdapter(this, unit);
		ervCourse.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
	}

	@Override
	public void doBusiness() {
		constructUnitData();
	}

	@Override
	public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {
		// Page settings live under data.pages.center; data.pages.mycourse is kept whole as a
		// string for the my-courses page.
		JSONObject unitObj = JsonUtil.toJSONObject(curUnitData);
		mycourse = JsonUtil.getJsonData(unitObj, "data.pages.mycourse");
		JSONObject pageObj = JsonUtil.toJSONObject(JsonUtil.getJsonData(unitObj, "data.pages.center"));
		btn_left_cmdType = JsonUtil.getJsonData(pageObj, "topbar.btn_left.cmd_click.cmdType");
		btn_left_param = JsonUtil.getJsonData(pageObj, "topbar.btn_left.cmd_click.param");
		tvTopbarTitle.setText(JsonUtil.getJsonData(pageObj, "topbar.title"));
		CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(pageObj, "topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
		tvTopbarRight.setText(JsonUtil.getJsonData(pageObj, "topbar.btn_right.label"));

		cmdListClickCmdType = JsonUtil.getJsonData(pageObj, "area_list.cmd_listclick.cmdType");
		cmdListClickParam = JsonUtil.getJsonData(pageObj, "area_list.cmd_listclick.param");
		String currency = JsonUtil.getJsonData(pageObj, "area_list.currency");
		String liveLabel = JsonUtil.getJsonData(pageObj, "area_list.live.label");
		String freeText = JsonUtil.getJsonData(pageObj, "area_list.status_text.text1");
		String boughtText = JsonUtil.getJsonData(pageObj, "area_list.status_text.text2");

		// p.course_order gives the display order as keys into the p.course object, so a course
		// shows only if its key is listed here and also present in p.course.
		JSONArray order = Pdu.dp.getJsonArray("p.course_order");
		JSONObject courseObj = Pdu.dp.getJsonObject("p.course");
		JSONArray bought = Pdu.dp.getJsonArray("p.user.virtual_goods.course");
		String teacherinfo = Pdu.dp.get("p.teacher");
		List<CourseBean> courseList = new ArrayList<>();
		// If either pool value is missing, the loop does not run and the list ends up empty.
		for (int i = 0; order != null && courseObj != null && i < order.size(); i++) {
			CourseBean bean = JsonUtil.toJSONObject(courseObj.getJSONObject(order.getString(i)), CourseBean.class);
			// Skips an ordered key that has no matching course object.
			if (bean == null) {
				continue;
			}
			bean.teacherinfo = teacherinfo;
			bean.liveLabel = liveLabel;
			// 已购课程显示已购买和选课人数；其余显示现价（0 为免费）及划线原价
			if (bought != null && bought.contains(bean.no)) {
				bean.status = 4;
				bean.statusText = boughtText;
			} else {
				bean.status = 1;
				// Example: price "0" gives freeText, and price "99" with currency "X" gives "X99".
				// The test compares strings, so a price of "0.00" is not shown as free.
				bean.statusText = "0".equals(bean.price) ? freeText : currency + bean.price;
			}
			courseList.add(bean);
		}
		// Clearing first keeps a repeated construction from appending a second copy of the list.
		adapter.clear();
		adapter.addAll(courseList);
		// Called after the adapter is filled because the response only marks items already in it.
		getLive();
	}

	/**
	 * Asks the server which courses are live now and shows their live label.
	 */
	private void getLive() {
		new Api(unit.unitKey, "get_live", "{}", new ApiCallBack() {
			@Override
			public void onResponse(String success_result, boolean isUpdated) {
				// Live course numbers are read from rt.d.live of the response.
				JSONArray live = JsonUtil.toJSONObject(success_result).getJSONObject("rt").getJSONObject("d").getJSONArray("live");
				// Without a live array, the rows and liveArr are left as they were.
				if (live == null) {
					return;
				}
				liveArr = live.toArray(new String[live.size()]);
				// Each row's isLive is recomputed, so a course that is no longer live gets
				// unmarked.
				for (int i = 0; i < adapter.getItemCount(); i++) {
					CourseBean bean = adapter.getItem(i);
					bean.isLive = live.contains(bean.no);
				}
				// One full refresh after all flags are set redraws the live labels.
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(String failed_result) {
				// A failure is only logged; rows keep their previous live flags.
				LogUtil.e("get_live " + failed_result);
			}
		}).request();
	}

	@Override
	public void reload(String options) {
	}

	@OnClick({R.id.ll_topbar_Left, R.id.ll_topbar_right})
	public void onClick(View v) {
		// Besides the course data, MyCourseActivity gets the last live list (null if get_live has
		// not answered yet) and this unit.
		if (v.getId() == R.id.ll_topbar_right) {
			Intent intent = new Intent(this, MyCourseActivity.class);
			intent.putExtra("mycourse", mycourse);
			intent.putExtra("liveArr", liveArr);
			intent.putExtra("unit", unit);
			startActivity(intent);
		} else {
			Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
		}
	}

	@Override
	public void onItemClick(int position) {
		// -1 stands for no valid row and is ignored.
		if (position != -1) {
			// Writes the tapped course's no into options.constructParam.no of the list-click param
			// before running the command.
			String param = Pdu.dp.updateNode(cmdListClickParam, "options.constructParam.no", adapter.getItem(position).no);
			Pdu.cmd.run(this, cmdListClickCmdType, param);
		}
	}

	@Override
	public void onBackPressed() {
		// Back runs the same command as the top-left button instead of the default finish, since
		// super is not called.
		Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
	}
}
