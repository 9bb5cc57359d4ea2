/*
 * Builds the user tab's screen, then rebuilds its rows from the locally constructed unit data on
 * every resume, each time the tab is unhidden, and on reload. onConstructUnitData turns data.list
 * into beans, filters them against the login state and replaces the adapter's contents. Taps go
 * through onItemClick, which either clears the user nodes and rebuilds or runs the row's command.
 */
package cn.net.eldatia.liantigou.futures.units.user_center.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.base.BaseMainFragment;
import cn.net.eldatia.liantigou.futures.units.user_center.adapter.UserCenterAdapter;
import cn.net.eldatia.liantigou.futures.units.user_center.model.UserCenterBtnBean;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user tab: the rows of the unit data (data.list), those marked "user" only while someone is
 * logged in (p.user.token) and those marked "guest" only while nobody is. A tap runs the row's
 * command; the logout row forgets the user.
 */
public class UserCenterFragment extends BaseMainFragment implements RecyclerArrayAdapter.OnItemClickListener {
    private TextView tvTopbarTitle;
    private UserCenterAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Colours and the title size come from the app style before the adapter is attached with
        // this fragment as its click listener.
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        tvTopbarTitle = (TextView) view.findViewById(R.id.tv_topbar_title);
        EasyRecyclerView ervUserCenter = (EasyRecyclerView) view.findViewById(R.id.erv_user_center);
        view.findViewById(R.id.bar_layout).setBackgroundColor(Style.white1);
        view.findViewById(R.id.topbar_underline).setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextColor(Style.black1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        ervUserCenter.setBackgroundColor(Style.gray5);
        ervUserCenter.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new UserCenterAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        ervUserCenter.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the login or subject page: the rows follow the pool again.
        constructUnitData(LOCAL);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the tab becomes visible again, the rows are rebuilt so that they reflect the
        // current login state.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            constructUnitData(LOCAL);
        }
    }

    @Override
    public void onConstructUnitData(String pb_unitData, boolean isServer, String result) {
        JSONObject unitData = JsonUtil.toJSONObject(pb_unitData);
        tvTopbarTitle.setText(JsonUtil.getJsonData(unitData, "data.topbar.title"));
        // The user counts as logged in when p.user.token is non-empty.
        boolean login = !TextUtils.isEmpty(Pdu.dp.get("p.user.token"));
        JSONArray list = JsonUtil.toJSONArray(JsonUtil.getJsonData(unitData, "data.list"));
        List<UserCenterBtnBean> rows = new ArrayList<>();
        // A null list yields no rows.
        for (int i = 0; list != null && i < list.size(); i++) {
            UserCenterBtnBean bean = JsonUtil.toJSONObject(list.getJSONObject(i), UserCenterBtnBean.class);
            // Drops the rows meant for the other state. When logged in, rows with show "guest" are
            // dropped and rows with "user" or no show stay. When not logged in, rows with show
            // "user" are dropped.
            if (!(login ? "guest" : "user").equals(bean.show)) {
                rows.add(bean);
            }
        }
        // Clearing first replaces the rows instead of appending them to the previous build.
        adapter.clear();
        adapter.addAll(rows);
    }

    @Override
    public void reload(String options) {
        constructUnitData(LOCAL);
    }

    @Override
    public void onItemClick(int position) {
        UserCenterBtnBean bean = adapter.getItem(position);
        // The logout row is handled here, and its cmd_click, if it has one, is not run.
        if ("logout".equals(bean.type)) {
            // back to the guest's: only the setting stays
            for (String node : new String[]{"token", "info", "record", "virtual_goods", "process", "suggest"}) {
                // The rebuild that follows reads p.user.token again to choose which rows to show.
                Pdu.dp.set("p.user." + node, null);
            }
            constructUnitData(LOCAL);
        } else if (bean.cmd_click != null) {
            // The command's type and parameter are read from the cmdType and param keys of
            // cmd_click.
            Pdu.cmd.run(getActivity(), bean.cmd_click.getString("cmdType"), bean.cmd_click.getString("param"));
        }
    }
}
