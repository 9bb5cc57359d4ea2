package cn.net.eldatia.liantigou.futures.units.user_subject.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.base.BaseActivity;
import cn.net.eldatia.liantigou.futures.units.user_subject.adapter.UserSubjectAdapter;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The choice of area, opened from the subject page with its unit: the regions of p.area on the
 * left, the areas ("child") of the chosen region on the right. A choice sets p.user.setting.area
 * and closes the page.
 */
public class UserScreeningActivity extends BaseActivity {
    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    RelativeLayout barLayout;
    LinearLayout activityUserSubject;
    RecyclerView rvSubjectExtand;
    RecyclerView rvSubject;
    TextView tvDataNull;

    private JSONObject unitData;
    private String regionKey;
    private UserSubjectAdapter regionAdapter;
    private UserSubjectAdapter areaAdapter;

    /**
     * The objects of a JSON array; empty for null.
     */
    static List<JSONObject> items(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /**
     * The region holding the area, or null.
     */
    private static JSONObject regionOf(String areaKey) {
        for (JSONObject region : items(Pdu.dp.getJsonArray("p.area"))) {
            for (JSONObject area : items(region.getJSONArray("child"))) {
                if (area.getString("key").equals(areaKey)) {
                    return region;
                }
            }
        }
        return null;
    }

    /**
     * The name of an area of p.area, or null.
     */
    static String areaName(String areaKey) {
        JSONObject region = regionOf(areaKey);
        if (region != null) {
            for (JSONObject area : items(region.getJSONArray("child"))) {
                if (area.getString("key").equals(areaKey)) {
                    return area.getString("name");
                }
            }
        }
        return null;
    }

    @Override
    public void initData(Bundle extras) {
        JSONObject region = regionOf(Pdu.dp.get("p.user.setting.area"));
        regionKey = region != null ? region.getString("key") : null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_screening;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        barLayout.setBackgroundColor(Style.white1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarTitle.setTextColor(Style.black1);
        activityUserSubject.setBackgroundColor(Style.white1);
        tvDataNull.setTextColor(Style.gray3);
        rvSubjectExtand.setBackgroundColor(Style.gray5);
        rvSubjectExtand.setLayoutManager(new LinearLayoutManager(this));
        rvSubject.setLayoutManager(new LinearLayoutManager(this));
        regionAdapter = new UserSubjectAdapter(Style.gray5, new UserSubjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(JSONObject item) {
                regionKey = item.getString("key");
                showAreas();
            }
        });
        areaAdapter = new UserSubjectAdapter(Style.white1, new UserSubjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(JSONObject item) {
                Pdu.dp.set("p.user.setting.area", item.getString("key"));
                finish();
            }
        });
        rvSubjectExtand.setAdapter(regionAdapter);
        rvSubject.setAdapter(areaAdapter);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {
        unitData = JsonUtil.toJSONObject(curUnitData);
        tvTopbarTitle.setText(JsonUtil.getJsonData(unitData, "data.screening.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "data.topbar.btn_left.icon")),
                Style.gray2, ivTopbarLeft);
        tvDataNull.setText(JsonUtil.getJsonData(unitData, "data.screening.noitem"));
        showAreas();
    }

    private void showAreas() {
        List<JSONObject> regions = items(Pdu.dp.getJsonArray("p.area"));
        if (regionKey == null && !regions.isEmpty()) {
            regionKey = regions.get(0).getString("key");
        }
        regionAdapter.setData(regions, regionKey);
        List<JSONObject> areas = new ArrayList<>();
        for (JSONObject region : regions) {
            if (region.getString("key").equals(regionKey)) {
                areas = items(region.getJSONArray("child"));
            }
        }
        areaAdapter.setData(areas, Pdu.dp.get("p.user.setting.area"));
        tvDataNull.setVisibility(areas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reload(String options) {
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ll_topbar_Left) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        Pdu.cmd.run(this, JsonUtil.getJsonData(unitData, "data.topbar.btn_left.cmd_click.cmdType"),
                JsonUtil.getJsonData(unitData, "data.topbar.btn_left.cmd_click.param"));
    }
}
