package cn.net.eldatia.liantigou.futures.units.user_subject.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The choice of subject: the subject groups (p.subject_group) on the left, the subjects of the
 * chosen group in the user's area (p.subject.&lt;group&gt;, entries or their "child" subjects, each
 * with an optional "area" list, "all" for every area) on the right. A choice sets p.user.setting.subject and subjectgroup and closes the page;
 * the bottom bar opens the area page (UserScreeningActivity).
 */
public class UserSubjectActivity extends UserPickerActivity {
    View topbarUnderline;
    LinearLayout llSubjectBottom;
    ImageView ivPlace;
    View underline;
    LinearLayout llBottomArea;

    private TextView tvPlace;

    @Override
    public void initData(Bundle extras) {
        // Opens on the saved group. If it is empty, show() falls back to the first group.
        groupKey = Pdu.dp.get("p.user.setting.subjectgroup");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_subject;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        tvPlace = (TextView) view.findViewById(R.id.tv_place);
        topbarUnderline.setBackgroundColor(Style.gray4);
        underline.setBackgroundColor(Style.gray4);
        llBottomArea.setBackgroundColor(Style.white1);
        tvPlace.setTextColor(Style.gray2);
    }

    /**
     * Nothing to do here, because onResume follows creation and loads the unit data, which also
     * covers the first start.
     */
    @Override
    public void doBusiness() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the area page: the subjects follow the new area.
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {
        setUnitData(curUnitData, "data.topbar.title", "data.noitem");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "data.bottom.icon")),
                Style.gray2, ivPlace);
        // This is null when no area is set or the key is not in p.area, and then the bottom bar
        // shows its default label.
        String area = UserScreeningActivity.areaName(Pdu.dp.get("p.user.setting.area"));
        tvPlace.setText(area != null ? area : JsonUtil.getJsonData(unitData, "data.bottom.label"));
        show();
    }

    @Override
    void show() {
        List<JSONObject> groups = items(Pdu.dp.getJsonArray("p.subject_group"));
        // Unlike the area page, an empty key counts as unset here as well as a null one.
        if (TextUtils.isEmpty(groupKey) && !groups.isEmpty()) {
            groupKey = groups.get(0).getString("key");
        }
        groupAdapter.setData(groups, groupKey);
        // With no area set, every subject of the group is listed.
        String area = Pdu.dp.get("p.user.setting.area");
        List<JSONObject> subjects = new ArrayList<>();
        for (JSONObject entry : items(Pdu.dp.getJsonArray("p.subject." + groupKey))) {
            // An entry with "child" subjects stands for them; one without is a subject itself.
            List<JSONObject> children = items(entry.getJSONArray("child"));
            for (JSONObject subject : children.isEmpty() ? Collections.singletonList(entry) : children) {
                JSONArray areas = subject.getJSONArray("area");
                // A subject is listed when it has no "area" list, when the list holds "all", or
                // when it names the user's area. For area "x", ["all"] and ["x","y"] are listed
                // but ["y"] is not.
                if (TextUtils.isEmpty(area) || areas == null || areas.contains("all") || areas.contains(area)) {
                    subjects.add(subject);
                }
            }
        }
        showItems(subjects, Pdu.dp.get("p.user.setting.subject"));
    }

    @Override
    void choose(JSONObject item) {
        Pdu.dp.set("p.user.setting.subject", item.getString("key"));
        // The group is stored together with the subject, so reopening the page starts on the group
        // the subject came from.
        Pdu.dp.set("p.user.setting.subjectgroup", groupKey);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_subject_bottom) {
            Intent intent = new Intent(this, UserScreeningActivity.class);
            // The area page gets the same unit, so it reads its title and empty text from the same
            // unit data under data.screening.
            intent.putExtra("unit", unit);
            startActivity(intent);
        } else {
            super.onClick(view);
        }
    }
}
