/*
 * Shows a web page in a fragment below a top bar. initData reads the URL from the unit's
 * constructParam at path wv.url, and initView uses that URL to add the web fragment, so initView
 * relies on initData having run first. doBusiness asks for the unit data. Its topbar part later
 * sets the title and the tinted left icon, and stores the command the left button runs. Until
 * onConstructUnitData has run, the command type and param passed on click are still null.
 */
package cn.net.eldatia.liantigou.futures.units.user_webview.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.base.BaseActivity;
import cn.net.eldatia.liantigou.futures.ui.fragment.ShoppingGuideWebviewFragment;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 网页界面: shows constructParam.wv.url under a top bar from the unit data, whose left button runs
 * its command (closeUnit).
 */
public class UserWebviewActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivTopbarLeft;
    private TextView tvTopbarTitle;
    private String url;
    private String btnLeftCmdType;
    private String backParam;

    @Override
    public void initData(Bundle bundle) {
        // If constructParam is not JSON or has no wv.url, url stays null and the fragment is
        // created with a null url.
        url = JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "wv.url");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ivTopbarLeft = (ImageView) view.findViewById(R.id.iv_topbar_left);
        tvTopbarTitle = (TextView) view.findViewById(R.id.tv_topbar_title);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        // The listener sits on the wrapping layout, not on the icon, so the whole left area of the
        // bar reacts to a tap.
        view.findViewById(R.id.ll_topbar_Left).setOnClickListener(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_webview, ShoppingGuideWebviewFragment.newInstance(null, url, null))
                .commit();
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {
        // If data.topbar is missing or the unit data is not JSON, topObj is null and every lookup
        // below yields null, so the title, icon url, command type and param are all null.
        JSONObject topObj = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(curUnitData), "data.topbar"));
        tvTopbarTitle.setText(JsonUtil.getJsonData(topObj, "title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(topObj, "btn_left.icon")), Style.gray2, ivTopbarLeft);
        // The command type and its param are kept as text for onClick. A param that is an object
        // stays as its JSON text.
        btnLeftCmdType = JsonUtil.getJsonData(topObj, "btn_left.cmd_click.cmdType");
        backParam = JsonUtil.getJsonData(topObj, "btn_left.cmd_click.param");
    }

    @Override
    public void reload(String options) {

    }

    @Override
    public void onClick(View v) {
        // The command comes only from the unit data, so whatever type and param it named are run
        // as given.
        Pdu.cmd.run(this, btnLeftCmdType, backParam);
    }
}
