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
 * The two lists of the subject and area pages: the groups on the left (rvSubjectExtand), a tap
 * choosing the group (groupKey) and showing its items again; the items of the chosen group on the
 * right (rvSubject), a tap choosing the item and closing the page; tvDataNull when there are none.
 * Back runs the unit's data.topbar.btn_left command.
 */
abstract class UserPickerActivity extends BaseActivity {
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

    JSONObject unitData;
    String groupKey;
    UserSubjectAdapter groupAdapter;
    UserSubjectAdapter itemAdapter;

    /**
     * The objects of a JSON array; empty for null.
     */
    static List<JSONObject> items(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        // The null test sits in the loop condition, so a null array gives an empty list and no
        // call is made on it.
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /** Shows the groups and the items of the chosen one. */
    abstract void show();

    /** Keeps the item chosen on the right. */
    abstract void choose(JSONObject item);

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // This must run first, because every view field used below is set by this bind.
        ButterKnife.bind(this, view);
        barLayout.setBackgroundColor(Style.white1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarTitle.setTextColor(Style.black1);
        activityUserSubject.setBackgroundColor(Style.white1);
        tvDataNull.setTextColor(Style.gray3);
        rvSubjectExtand.setBackgroundColor(Style.gray5);
        rvSubjectExtand.setLayoutManager(new LinearLayoutManager(this));
        rvSubject.setLayoutManager(new LinearLayoutManager(this));
        // A group tap only moves groupKey and redraws; nothing is stored until an item on the
        // right is chosen.
        groupAdapter = new UserSubjectAdapter(Style.gray5, new UserSubjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(JSONObject item) {
                groupKey = item.getString("key");
                show();
            }
        });
        itemAdapter = new UserSubjectAdapter(Style.white1, new UserSubjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(JSONObject item) {
                // choose runs before finish, so the setting is stored before the page underneath
                // resumes and reads it.
                choose(item);
                finish();
            }
        });
        rvSubjectExtand.setAdapter(groupAdapter);
        rvSubject.setAdapter(itemAdapter);
    }

    /** Keeps the unit's data and shows its title (at titlePath), back icon and no-item text. */
    void setUnitData(String curUnitData, String titlePath, String noitemPath) {
        // This must run before any back press, since onBackPressed reads its command from
        // unitData. The paths used here start at the root of the unit data, e.g.
        // data.topbar.title.
        unitData = JsonUtil.toJSONObject(curUnitData);
        tvTopbarTitle.setText(JsonUtil.getJsonData(unitData, titlePath));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "data.topbar.btn_left.icon")),
                Style.gray2, ivTopbarLeft);
        tvDataNull.setText(JsonUtil.getJsonData(unitData, noitemPath));
    }

    /** The items of the chosen group, tvDataNull shown when there are none. */
    void showItems(List<JSONObject> items, String selectedKey) {
        itemAdapter.setData(items, selectedKey);
        // Visibility follows the list passed in here, not the adapter's count.
        tvDataNull.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing on reload.
     */
    @Override
    public void reload(String options) {
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ll_topbar_Left) {
            // The top-left button goes through the same unit command as the system back key; the
            // page does not finish itself here.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        Pdu.cmd.run(this, JsonUtil.getJsonData(unitData, "data.topbar.btn_left.cmd_click.cmdType"),
                JsonUtil.getJsonData(unitData, "data.topbar.btn_left.cmd_click.param"));
    }
}
