/*
 * Runs the phone-and-password login page. initView colours the top bar, title, input fields and
 * buttons. doBusiness starts unit-data construction, and onConstructUnitData fills the texts and
 * hints from the unit JSON and keeps it in unitData for later look-ups. onClick routes the page's
 * views to clearing a field, logging in or running a command read from unitData. login checks both
 * fields locally, sends them to the unit's login action and closes the page when rt.s is true.
 */
package cn.net.eldatia.liantigou.futures.units.user_login.page;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.pdu.widget.Alert;
import cn.net.eldatia.liantigou.futures.ui.base.BaseActivity;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.widgets.StateButton;
import cn.net.eldatia.liantigou.futures.widgets.edittext.MaterialEditText;

import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Login with phone and password. The server's login action checks them and sets the user's token
 * and details in the pool (p.user.token, p.user.info); the page then closes. An empty field is
 * refused before any request.
 */
public class UserLoginActivity extends BaseActivity {
    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    LinearLayout llMiddleType1;
    SmartTabLayout stlMiddle;
    LinearLayout llMiddleType2;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;
    TextView tvTitle;
    MaterialEditText etPhone;
    Button phoneClear;
    MaterialEditText etPassword;
    Button passwordClear;
    LinearLayout llPager1;
    StateButton loging;
    TextView forgetPassword;

    /**
     * Set in onConstructUnitData; runCmd and login read their commands and messages from it.
     */
    private JSONObject unitData;

    @Override
    public void initData(Bundle extras) {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarTitle.setTextColor(Style.black1);
        llPager1.setBackgroundColor(Style.white1);
        tvTitle.setTextSize(SkbApp.style.fontsize(40, false));
        tvTitle.setTextColor(Style.black1);
        etPhone.setTextColor(Style.gray1);
        etPassword.setTextColor(Style.gray1);
        etPhone.setHintTextColor(Style.gray3);
        etPassword.setHintTextColor(Style.gray3);
        // the fields' underline: the theme's accent while focused, else Style's
        TypedValue accent = new TypedValue();
        // resolveRefs is true, so accent.data holds the final colour value rather than a
        // reference.
        getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        // States are tried in order and the empty set matches anything, so it must come last; if
        // it came first, focus would never show the accent.
        ColorStateList underline = new ColorStateList(new int[][]{{android.R.attr.state_focused}, {}},
                new int[]{accent.data, Style.gray2});
        etPhone.setBackgroundTintList(underline);
        etPassword.setBackgroundTintList(underline);
        loging.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        loging.setTextColor(Style.white1);
        forgetPassword.setTextColor(Style.gray2);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {
        // Texts come from data.* paths; the command paths used by runCmd are read only when a
        // click needs them.
        unitData = JsonUtil.toJSONObject(curUnitData);
        tvTopbarTitle.setText(JsonUtil.getJsonData(unitData, "data.topbar.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "data.topbar.btn_left.icon")),
                Style.gray2, ivTopbarLeft);
        tvTitle.setText(JsonUtil.getJsonData(unitData, "data.title"));
        etPhone.setHint(JsonUtil.getJsonData(unitData, "data.phone.hint"));
        etPassword.setHint(JsonUtil.getJsonData(unitData, "data.password.hint"));
        loging.setText(JsonUtil.getJsonData(unitData, "data.btn_login.label"));
        forgetPassword.setText(JsonUtil.getJsonData(unitData, "data.forget_password.label"));
    }

    @Override
    public void reload(String options) {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Ids not listed here are ignored.
            case R.id.ll_topbar_Left:
                onBackPressed();
                break;
            case R.id.phone_clear:
                etPhone.setText("");
                break;
            case R.id.password_clear:
                etPassword.setText("");
                break;
            case R.id.loging:
                login();
                break;
            case R.id.forget_password:
                runCmd("data.forget_password.cmd_click");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back runs the top-left command from the unit data instead of the default finish.
        runCmd("data.topbar.btn_left.cmd_click");
    }

    private void runCmd(String path) {
        // Appends .cmdType and .param to the given path. For example,
        // "data.forget_password.cmd_click" reads data.forget_password.cmd_click.cmdType and
        // data.forget_password.cmd_click.param.
        Pdu.cmd.run(this, JsonUtil.getJsonData(unitData, path + ".cmdType"), JsonUtil.getJsonData(unitData, path + ".param"));
    }

    private void login() {
        // The phone is trimmed, so spaces alone count as empty; the password is taken as typed.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Phone is checked first, so with both fields empty only the phone message shows.
        if (TextUtils.isEmpty(phone)) {
            Alert.open(JsonUtil.getJsonData(unitData, "data.phone.empty"));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Alert.open(JsonUtil.getJsonData(unitData, "data.password.empty"));
            return;
        }
        // true makes fastjson keep insertion order, so the body lists mobile before password.
        JSONObject param = new JSONObject(true);
        param.put("mobile", phone);
        param.put("password", password);
        // Disabled while the request is out so repeated taps do not send it again; both callbacks
        // enable it again.
        loging.setEnabled(false);
        new Api(unit.unitKey, "login", param.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String successResult, boolean dpIsUpdated) {
                loging.setEnabled(true);
                JSONObject rt = JsonUtil.toJSONObject(successResult).getJSONObject("rt");
                // rt.s true closes the page; otherwise rt.d.msg is shown and the user stays on the
                // form.
                if (rt.getBooleanValue("s")) {
                    finish();
                } else {
                    Alert.open(JsonUtil.getJsonData(rt, "d.msg"));
                }
            }

            @Override
            public void onError(String failedResult) {
                loging.setEnabled(true);
                // The raw failure text is shown as the alert.
                Alert.open(failedResult);
            }
        }).request();
    }
}
