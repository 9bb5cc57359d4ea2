package cn.net.eldatia.liantigou.futures.ui.base;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.model.IntroBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of the item constructParam.no (a course or a question set): the head bar's left (back) and
 * right commands, and tabs of the item's intro. Each page's *_ViewBinding binds the views, these
 * fields too (public, as the bindings are in the pages' packages).
 */
public abstract class BaseGuideActivity extends BaseActivity {

	@BindView(R.id.stl_label)
	public SmartTabLayout stlLabel;
	@BindView(R.id.vp_content)
	public ViewPager vpContent;

	/**
	 * The right command is set by subclasses; only the left one is used here, on back.
	 */
	protected String no;
	protected String btn_left_cmdType;
	protected String btn_left_param;
	protected String btn_right_cmdType;
	protected String btn_right_param;

	@Override
	public void initData(Bundle bundle) {
		// constructParam is JSON such as {"no":"12"}, which gives no "12". unit must be present.
		no = JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "no");
	}

	@Override
	public void initView(Bundle savedInstanceState, View view) {
		// Binding comes first; the styling below uses the bound tabs.
		ButterKnife.bind(this, view);
		stlLabel.setDefaultTabTextColor(Style.gray2);
		stlLabel.setSelectedIndicatorColors(Style.themeA1);
	}

	@Override
	public void doBusiness() {
		// Runs after initView, so onConstructUnitData can fill the bound views.
		constructUnitData();
	}

	/**
	 * The pool object at path; empty when missing.
	 */
	protected static JSONObject poolObject(String path) {
		JSONObject obj = Pdu.dp.getJsonObject(path);
		// Callers read null fields from the empty object instead of checking for null.
		return obj == null ? new JSONObject() : obj;
	}

	/**
	 * 标签页：条目 itemObj 的 intro
	 */
	protected void showTabs(JSONObject itemObj, JSONObject dataObj) {
		List<IntroBean> introList = JsonUtil.toJSONArray(itemObj.getString("intro"), IntroBean.class);
		// When no list comes back, the pager gets no tabs.
		if (introList == null) {
			introList = new ArrayList<>();
		}
		vpContent.setAdapter(tabsAdapter(introList, dataObj));
		// Must follow setAdapter, since the tab layout builds its tabs from the adapter.
		stlLabel.setViewPager(vpContent);
	}

	/**
	 * The tabs of the intro list; dataObj is the unit's data.
	 */
	protected abstract PagerAdapter tabsAdapter(List<IntroBean> introList, JSONObject dataObj);

	/**
	 * Guide pages ignore reload.
	 */
	@Override
	public void reload(String options) {
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back does only what the left command does.
		Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
	}
}
