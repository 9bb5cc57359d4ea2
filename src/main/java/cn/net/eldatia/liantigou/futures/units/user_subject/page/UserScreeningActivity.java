package cn.net.eldatia.liantigou.futures.units.user_subject.page;

import android.os.Bundle;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The choice of area, opened from the subject page with its unit: the regions of p.area on the
 * left, the areas ("child") of the chosen region on the right. A choice sets p.user.setting.area
 * and closes the page.
 */
public class UserScreeningActivity extends UserPickerActivity {

    /**
     * The region holding the area, or null.
     */
    private static JSONObject regionOf(String areaKey) {
        // Every region and its children are scanned, and the first region holding the key wins if
        // an area key appears twice.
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
        // First finds the region, then scans its children again to read the area's name.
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
        // Opens on the region of the stored area. If no area is set or the key is not in p.area,
        // groupKey is null and show() falls back to the first region.
        JSONObject region = regionOf(Pdu.dp.get("p.user.setting.area"));
        groupKey = region != null ? region.getString("key") : null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_screening;
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {
        setUnitData(curUnitData, "data.screening.title", "data.screening.noitem");
        show();
    }

    @Override
    void show() {
        List<JSONObject> regions = items(Pdu.dp.getJsonArray("p.area"));
        if (groupKey == null && !regions.isEmpty()) {
            groupKey = regions.get(0).getString("key");
        }
        groupAdapter.setData(regions, groupKey);
        List<JSONObject> areas = new ArrayList<>();
        // There is no break, so if two regions share a key, the last one's areas are shown.
        for (JSONObject region : regions) {
            if (region.getString("key").equals(groupKey)) {
                areas = items(region.getJSONArray("child"));
            }
        }
        showItems(areas, Pdu.dp.get("p.user.setting.area"));
    }

    @Override
    void choose(JSONObject item) {
        // Only the area is stored; the subject page reads it again when it resumes.
        Pdu.dp.set("p.user.setting.area", item.getString("key"));
    }
}
