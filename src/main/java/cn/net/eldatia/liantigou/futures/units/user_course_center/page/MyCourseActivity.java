/*
 * Shows the user's course list, built from page JSON and locally stored course data. initData
 * reads the page JSON, the live-course numbers and a parcel from the launch bundle; initView
 * styles the top bar and attaches the adapter; doBusiness then calls setPageData, which reads the
 * top-bar and list settings, builds one CourseBean per stored course key, flags the live ones and
 * loads them into the adapter. The left button, the back key and row clicks run commands through
 * Pdu.cmd using parameters that setPageData keeps in fields, so those handlers rely on setPageData
 * having run first.
 */
package cn.net.eldatia.liantigou.futures.units.user_course_center.page;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.CourseBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.base.BaseActivity;
import cn.net.eldatia.liantigou.futures.units.user_course_center.adapter.UserMyCourseCenterAdapter;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.DensityUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {

	@BindView(R.id.iv_topbar_left)
	ImageView  ivTopbarLeft;
	@BindView(R.id.ll_topbar_Left)
	LinearLayout  llTopbarLeft;
	@BindView(R.id.tv_topbar_title)
	TextView  tvTopbarTitle;
	@BindView(R.id.iv_topbar_middle)
	ImageView  ivTopbarMiddle;
	@BindView(R.id.ll_middle_type1)
	LinearLayout  llMiddleType1;
	@BindView(R.id.ll_middle_type2)
	LinearLayout  llMiddleType2;
	@BindView(R.id.fl_topbar_middle)
	FrameLayout  flTopbarMiddle;
	@BindView(R.id.iv_topbar_right)
	ImageView  ivTopbarRight;
	@BindView(R.id.tv_topbar_right)
	TextView  tvTopbarRight;
	@BindView(R.id.ll_topbar_right)
	LinearLayout  llTopbarRight;
	@BindView(R.id.topbar_underline)
	View  topbarUnderline;
	@BindView(R.id.bar_layout)
	RelativeLayout  barLayout;
	@BindView(R.id.erv_my_course)
	EasyRecyclerView  ervMyCourse;
    @BindView(R.id.activity_my_course)
    LinearLayout activityMyCourse;
	/**
	 * Holds the page JSON that doBusiness passes to setPageData.
	 */
	private String mycourse;
	/**
	 * Course numbers that are currently live; a course whose no matches one of them is flagged
	 * isLive.
	 */
	private String[] liveArr;
	private Parcelable keys;

	@Override
	public void initData(Bundle bundle) {
		mycourse= bundle.getString("mycourse");
		liveArr= bundle.getStringArray("liveArr");
		keys= bundle.getParcelable("unit");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_my_course;
	}

	/**
	 * The adapter is created here, so this must run before setPageData, which clears and refills
	 * it.
	 */
	@Override
	public void initView(Bundle savedInstanceState, View view) {
		ButterKnife.bind(this,view);
		barLayout.setBackgroundColor(Style.white1);
		topbarUnderline.setBackgroundColor(Style.gray4);
		tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36,false));
		tvTopbarTitle.setTextColor(Style.black1);
		llTopbarLeft.setVisibility(View.VISIBLE);
		llTopbarRight.setVisibility(View.INVISIBLE);
        activityMyCourse.setBackgroundColor(Style.gray5);
        ervMyCourse.setBackgroundColor(Style.gray5);
		ervMyCourse.setLayoutManager(new LinearLayoutManager(this));
		// A spacing of zero dp keeps the rows flush against each other.
		ervMyCourse.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(this, 0)));
		adapter = new UserMyCourseCenterAdapter(this,unit.unitKey);
		ervMyCourse.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
	}

	@Override
	public void doBusiness() {
		setPageData(mycourse);
	}


	@Override
	public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {

	}

	@Override
	public void reload(String options) {

	}


	/**
	 * Command type and param for the left top-bar button, also reused by onBackPressed.
	 */
	private String btn_left_cmdType;
	private String btn_left_param;

	private UserMyCourseCenterAdapter adapter;
	/**
	 * Row-click command; its param is rewritten on each click with the clicked course's no.
	 */
	private String cmdListClickCmdType;
	private String cmdListClickParam;
	private String teacherinfo;
	/**
	 * Parses the page JSON, stores the command fields used by the click handlers, and rebuilds the
	 * adapter's items. The label, tag and icon strings from area_list are copied onto every course
	 * so that each row holder can read them from its own bean.
	 */
	public void setPageData(String pageData) {

		JSONObject pageDataJsonObj = JsonUtil.toJSONObject(pageData);

		// 头部
		btn_left_cmdType = JsonUtil.getJsonData(pageDataJsonObj, "topbar.btn_left.cmd_click.cmdType");
		btn_left_param = JsonUtil.getJsonData(pageDataJsonObj, "topbar.btn_left.cmd_click.param");

		// 头部title
		String title = JsonUtil.getJsonData(pageDataJsonObj, "topbar.title");
		tvTopbarTitle.setText(title);

		// 头部左图标
		String btn_left_icon = JsonUtil.getJsonData(pageDataJsonObj, "topbar.btn_left.icon");
		btn_left_icon = SkbApp.style.iconStr(btn_left_icon);
		CommonUtil.bindImgWithColor(btn_left_icon, Style.gray2, ivTopbarLeft);

		String area_list = JsonUtil.getJsonData(pageDataJsonObj, "area_list");
		JSONObject areaListJsonObj = JsonUtil.toJSONObject(area_list);

		String noitem = JsonUtil.getJsonData(areaListJsonObj, "noitem");
		// The empty view built from noitem is shown by the recycler whenever the adapter holds no
		// courses.
		View emptyView = CommonUtil.getEmptyView(noitem);
		ervMyCourse.setEmptyView(emptyView);

		cmdListClickCmdType = JsonUtil.getJsonData(areaListJsonObj, "cmd_listclick.cmdType");
		cmdListClickParam = JsonUtil.getJsonData(areaListJsonObj, "cmd_listclick.param");

		String liveLabel = JsonUtil.getJsonData(areaListJsonObj, "live.label");
		String statusText1 = JsonUtil.getJsonData(areaListJsonObj, "status_text.text1");
		String statusText2 = JsonUtil.getJsonData(areaListJsonObj, "status_text.text2");
		String statusText3 = JsonUtil.getJsonData(areaListJsonObj, "status_text.text3");

		String couponIcon = JsonUtil.getJsonData(areaListJsonObj, "tags.coupon.icon");
		couponIcon = SkbApp.style.iconStr(couponIcon);
		String couponLabel = JsonUtil.getJsonData(areaListJsonObj, "tags.coupon.label");
		String expressIcon = JsonUtil.getJsonData(areaListJsonObj, "tags.express.icon");
		expressIcon = SkbApp.style.iconStr(expressIcon);
		String expressLabel = JsonUtil.getJsonData(areaListJsonObj, "tags.express.label");

		// Course keys come from the stored user course array; each key k is then looked up as
		// "p.course." + k, so key 12 reads "p.course.12".
		String namemycourse = Pdu.dp.get("p.user.virtual_goods.course");

		JSONArray jsonArray = JsonUtil.toJSONArray(namemycourse);
		// The teacher node is serialized once, and the same string is attached to every course.
		JSONObject teacher = JsonUtil.toJSONObject(Pdu.dp.get("p.teacher"));
		teacherinfo = teacher.toString();
		List<CourseBean> strlist = new ArrayList<>();
		// When the array is null, the list stays empty and the empty view is shown.
		for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
			String courseKey = jsonArray.getString(i);
			String courseJson = Pdu.dp.get("p.course." + courseKey);

			// Courses with no stored JSON are skipped instead of being added as blank rows.
			if( !courseJson.equals("") ){
				CourseBean pBen = JsonUtil.toJSONObject(courseJson,CourseBean.class);
				pBen.liveLabel=liveLabel;
				pBen.couponIcon=couponIcon;
				pBen.couponLabel=couponLabel;
				pBen.expressIcon=expressIcon;
				pBen.expressLabel=expressLabel;
				pBen.teacherinfo=teacherinfo;
				// Every course gets status 4 and the text2 status label, overriding whatever its
				// stored data held.
				pBen.status=4;
				pBen.statusText=statusText2;
				strlist.add(pBen);
			}

		}

		// Each live number is compared with every course's no; for example liveArr ["7","9"] with
		// courses 5, 7 and 9 flags 7 and 9 as live and leaves 5 as parsed. A null array leaves
		// every course's isLive as parsed.
		if(liveArr != null){
			for (int i = 0; i < liveArr.length; i++) {
				String liveKey = liveArr[i];

				for (int j = 0; j < strlist.size(); j++) {
					CourseBean pBen = strlist.get(j);

					if( pBen.no.equals(liveKey) ){
						pBen.isLive = true;
					}
				}


			}
		}
		// Clearing first keeps repeated calls from appending duplicates of the same courses.
		adapter.clear();
		adapter.addAll(strlist);


	}

	@OnClick(R.id.ll_topbar_Left)
	public void onClick() {
		Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
	}

	@Override
	public void onItemClick(int position) {
		CourseBean pendingBean = adapter.getItem(position);

		// The clicked course's no is written into options.constructParam.no and the result is kept
		// in the field, so each click overwrites the value set by the previous one.
		cmdListClickParam = Pdu.dp.updateNode(cmdListClickParam, "options.constructParam.no", pendingBean.no);
		Pdu.cmd.run(this, cmdListClickCmdType, cmdListClickParam);
	}

	/**
	 * Back runs the same command as the left top-bar button in place of the default back handling,
	 * since super.onBackPressed is not called.
	 */
	@Override
	public void onBackPressed() {
		Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
	}
    

}
