/*
 * Shared base for the answer page and the parse page. initData reads the cover's extras,
 * subclasses call bindPageViews from initView, then fill groupPage while building pages;
 * setVpCurrent relies on that array. recordPath picks the storage key both pages read, and page
 * wraps one UI item into the JSON string each ViewPager page is built from.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.page.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.base.BaseActivity;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 答题页和解析页共用的部分：封面传来的 type、qv_key、se_id、examGroup，页序（每个题组的封面页后接它的题），
 * 作答记录的位置，跳题，顶栏返回图标。
 */
public abstract class EstExamBaseActivity extends BaseActivity {
    protected String type;
    protected String qv_key;
    protected String se_id;
    protected JSONArray examGroup;
    /** 每个题组的封面页序号 */
    protected int[] groupPage;

    protected ImageView ivTopbarLeft;
    protected ViewPager vpExam;
    protected View llAnswerSheet;

    @Override
    public void initData(Bundle bundle) {
        type = bundle.getString("type");
        qv_key = bundle.getString("qv_key");
        se_id = bundle.getString("se_id");
        // The group list arrives as a JSON string in the extras and is parsed once here; every
        // later lookup indexes into this array.
        examGroup = JsonUtil.toJSONArray(bundle.getString("examGroup"));
    }

    /** 两页共有的视图：返回图标、翻页、答题卡；页面和答题卡的底色取自 Style */
    protected void bindPageViews(View view) {
        ivTopbarLeft = (ImageView) view.findViewById(R.id.iv_topbar_left);
        vpExam = (ViewPager) view.findViewById(R.id.vp_exam);
        llAnswerSheet = view.findViewById(R.id.ll_answer_sheet);
        view.setBackgroundColor(Style.white1);
        llAnswerSheet.setBackgroundColor(Style.white1);
    }

    @Override
    public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {
        // The icon name is read from the unit data at data.pages.cover.topbar.btn_left.icon and
        // tinted gray2.
        String leftIcon = JsonUtil.getJsonData(JsonUtil.toJSONObject(curUnitData), "data.pages.cover.topbar.btn_left.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(leftIcon), Style.gray2, ivTopbarLeft);
    }

    @Override
    public void reload(String options) {

    }

    /** 跳到第 group 组的第 position 题（题组封面和答题卡的题号） */
    public void setVpCurrent(int group, int position) {
        llAnswerSheet.setVisibility(View.GONE);
        // The cover sits at groupPage[group], so the first question is one page after it: with
        // group 1's cover at page 4, position 2 opens page 7.
        vpExam.setCurrentItem(groupPage[group] + 1 + position);
    }

    /** 作答记录的位置，即封面读取的位置 */
    protected String recordPath() {
        // Only type "special" uses the se_id key; every other type, including null, uses the
        // qv_key key.
        return "special".equals(type) ? "p.user.process.exam.estimate_exam." + se_id : "p.user.process.exam.volume." + qv_key;
    }

    protected JSONArray questionsOf(int group) {
        JSONArray questions = examGroup.getJSONObject(group).getJSONArray("questions");
        // A group without a questions array yields an empty array, so callers' loops run zero
        // times instead of failing on null.
        return questions == null ? new JSONArray() : questions;
    }

    /**
     * Produces {"uiList":[{"type":type,"data":data}]}; type 2 is used for group covers and 3 for
     * questions.
     */
    protected static String page(int type, JSONObject data) {
        JSONObject ui = new JSONObject();
        ui.put("type", type);
        ui.put("data", data);
        JSONArray uiList = new JSONArray();
        uiList.add(ui);
        JSONObject page = new JSONObject();
        page.put("uiList", uiList);
        return page.toJSONString();
    }
}
