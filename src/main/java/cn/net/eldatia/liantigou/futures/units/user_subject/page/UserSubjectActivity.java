package cn.net.eldatia.liantigou.futures.units.user_subject.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import java.util.Collections;
import java.util.List;

/**
 * The choice of subject: the subject groups (p.subject_group) on the left, the subjects of the
 * chosen group in the user's area (p.subject.&lt;group&gt;, entries or their "child" subjects, each
 * with an optional "area" list, "all" for every area) on the right. A choice sets p.user.setting.subject and subjectgroup and closes the page;
 * the bottom bar opens the area page (UserScreeningActivity).
 */
public class UserSubjectActivity extends BaseActivity {
    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;
    LinearLayout activityUserSubject;
    RecyclerView rvSubjectExtand;
    RecyclerView rvSubject;
    LinearLayout llSubjectBottom;
    ImageView ivPlace;
    View underline;
    LinearLayout llBottomArea;
    TextView tvDataNull;

    private TextView tvPlace;
    private JSONObject unitData;
    private String groupKey;
    private UserSubjectAdapter groupAdapter;
    private UserSubjectAdapter subjectAdapter;

    @Override
    public void initData(Bundle extras) {
        groupKey = Pdu.dp.get("p.user.setting.subjectgroup");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_subject;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        tvPlace = (TextView) view.findViewById(R.id.tv_place);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        underline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarTitle.setTextColor(Style.black1);
        activityUserSubject.setBackgroundColor(Style.white1);
        llBottomArea.setBackgroundColor(Style.white1);
        tvPlace.setTextColor(Style.gray2);
        tvDataNull.setTextColor(Style.gray3);
        rvSubjectExtand.setBackgroundColor(Style.gray5);
        rvSubjectExtand.setLayoutManager(new LinearLayoutManager(this));
        rvSubject.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new UserSubjectAdapter(Style.gray5, new UserSubjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(JSONObject item) {
                groupKey = item.getString("key");
                showSubjects();
            }
        });
        subjectAdapter = new UserSubjectAdapter(Style.white1, new UserSubjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(JSONObject item) {
                Pdu.dp.set("p.user.setting.subject", item.getString("key"));
                Pdu.dp.set("p.user.setting.subjectgroup", groupKey);
                finish();
            }
        });
        rvSubjectExtand.setAdapter(groupAdapter);
        rvSubject.setAdapter(subjectAdapter);
    }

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
        unitData = JsonUtil.toJSONObject(curUnitData);
        tvTopbarTitle.setText(JsonUtil.getJsonData(unitData, "data.topbar.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "data.topbar.btn_left.icon")),
                Style.gray2, ivTopbarLeft);
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "data.bottom.icon")),
                Style.gray2, ivPlace);
        String area = UserScreeningActivity.areaName(Pdu.dp.get("p.user.setting.area"));
        tvPlace.setText(area != null ? area : JsonUtil.getJsonData(unitData, "data.bottom.label"));
        tvDataNull.setText(JsonUtil.getJsonData(unitData, "data.noitem"));
        showSubjects();
    }

    private void showSubjects() {
        List<JSONObject> groups = UserScreeningActivity.items(Pdu.dp.getJsonArray("p.subject_group"));
        if (TextUtils.isEmpty(groupKey) && !groups.isEmpty()) {
            groupKey = groups.get(0).getString("key");
        }
        groupAdapter.setData(groups, groupKey);
        String area = Pdu.dp.get("p.user.setting.area");
        List<JSONObject> subjects = new ArrayList<>();
        for (JSONObject entry : UserScreeningActivity.items(Pdu.dp.getJsonArray("p.subject." + groupKey))) {
            // An entry with "child" subjects stands for them; one without is a subject itself.
            List<JSONObject> children = UserScreeningActivity.items(entry.getJSONArray("child"));
            for (JSONObject subject : children.isEmpty() ? Collections.singletonList(entry) : children) {
                JSONArray areas = subject.getJSONArray("area");
                if (TextUtils.isEmpty(area) || areas == null || areas.contains("all") || areas.contains(area)) {
                    subjects.add(subject);
                }
            }
        }
        subjectAdapter.setData(subjects, Pdu.dp.get("p.user.setting.subject"));
        tvDataNull.setVisibility(subjects.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reload(String options) {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                onBackPressed();
                break;
            case R.id.ll_subject_bottom:
                Intent intent = new Intent(this, UserScreeningActivity.class);
                intent.putExtra("unit", unit);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Pdu.cmd.run(this, JsonUtil.getJsonData(unitData, "data.topbar.btn_left.cmd_click.cmdType"),
                JsonUtil.getJsonData(unitData, "data.topbar.btn_left.cmd_click.param"));
    }
}
