/*
 * Course version of the shopping-guide screen. The base class does the loading and layout, and
 * this subclass supplies the data prefix and info keys, the layout, a background colour and the
 * adapter for the tabs.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.page;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.model.IntroBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.base.BaseShoppingGuideActivity;
import cn.net.eldatia.liantigou.futures.units.user_course.adapter.ShoppingGuideListPagerAdapter;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 课程导购：课程 p.course.&lt;constructParam.no&gt; 的介绍、视频和直播标签页，底部购买栏
 */
public class UserCourseShoppingGuideActivity extends BaseShoppingGuideActivity {

	@BindView(R.id.activity_user_course_shopping_guide)
	RelativeLayout activityUserCourseShoppingGuide;

	/**
	 * 信息两项：已选人数、剩余席位
	 */
	public UserCourseShoppingGuideActivity() {
		// Course data is read under the "p.course." prefix, and particNum and seatsNum are the two
		// info keys.
		super("p.course.", "particNum", "seatsNum");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_user_course_shopping_guide;
	}

	@Override
	public void initView(Bundle savedInstanceState, View view) {
		super.initView(savedInstanceState, view);
		activityUserCourseShoppingGuide.setBackgroundColor(Style.white1);
	}

	@Override
	protected PagerAdapter tabsAdapter(List<IntroBean> introList, JSONObject dataObj) {
		// Each tab page gets the unit key and the course number, plus the area_list and text1
		// values from the course data.
		return new ShoppingGuideListPagerAdapter(getSupportFragmentManager(), introList, unit.unitKey, no,
				JsonUtil.getJsonData(dataObj, "area_list"), JsonUtil.getJsonData(dataObj, "text1"));
	}
}
