/*
 * A shopping-guide page for one question set, built on BaseShoppingGuideActivity. The subclass
 * supplies the pool prefix and the two info keys through the base constructor, its own layout and
 * a white root background. When the base class asks for the tab pager, it also builds the adapter
 * from the intro list and the loaded data object. That adapter receives the unit key, the item
 * number, and the "area_list" and "type" values read from the data object.
 */
package cn.net.eldatia.liantigou.futures.units.user_question_set.page;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.model.IntroBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.base.BaseShoppingGuideActivity;
import cn.net.eldatia.liantigou.futures.units.user_question_set.adapter.ShoppingGuidePagertestAdapter;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 题集导购：题集 p.question_set.&lt;constructParam.no&gt; 的介绍和试卷标签页，底部购买栏
 */
public class UserQuestionSetShoppingGuideActivity extends BaseShoppingGuideActivity {

	@BindView(R.id.activity_question_set_shopping_guide)
	RelativeLayout activityQuestionSetShoppingGuide;
	@BindView(R.id.sl_root)
	CoordinatorLayout slRoot;

	/**
	 * 信息两项：题数、购买人数
	 */
	public UserQuestionSetShoppingGuideActivity() {
		// The prefix ends in a dot so that the item number can follow it directly in the pool
		// path. "questiontotal" and "buyers" are the keys of the two values shown in the info row.
		super("p.question_set.", "questiontotal", "buyers");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_question_set_shopping_guide;
	}

	@Override
	public void initView(Bundle savedInstanceState, View view) {
		super.initView(savedInstanceState, view);
		activityQuestionSetShoppingGuide.setBackgroundColor(Style.white1);
	}

	@Override
	protected PagerAdapter tabsAdapter(List<IntroBean> introList, JSONObject dataObj) {
		// The tab fragments are managed by this activity's own support fragment manager. The unit
		// and no fields come from the base class.
		return new ShoppingGuidePagertestAdapter(getSupportFragmentManager(), introList, unit.unitKey, no,
				JsonUtil.getJsonData(dataObj, "area_list"), JsonUtil.getJsonData(dataObj, "type"));
	}
}
