/*
 * Builds and sends one purchase order. initData turns the unit's constructParam into the items
 * array and the total before any view exists. doBusiness then calls constructUnitData, whose
 * callback fills every section from the unit's "data" object and the user info in the pool, and
 * selects Alipay. The items, amount, unitData and method fields carry state between these steps.
 * The amount decides, through isFree, which button and payment block show, and sendOrder posts all
 * three order values through Api. Clicks are dispatched by view id in onClick.
 */
package cn.net.eldatia.liantigou.futures.units.user_transaction.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import cn.net.eldatia.liantigou.futures.units.user_transaction.adapter.TransactionItemAdapter;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.widgets.StateButton;
import cn.net.eldatia.liantigou.futures.widgets.edittext.MaterialEditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Paying for what is bought, given in the constructParam as {"items":[{"type","no","name","amount"}],
 * "amount":"total"}, or as a guide's buy button gives it, {"type","no"} of an entry of p.&lt;type&gt;
 * (its name and price make the one item; the amount is the items' sum). It lists the items and the amount,
 * lets the user pick Alipay or WeChat Pay (one at a time, Alipay first), shows the explanation and
 * the address row (a tap runs its command). btn_pay (an amount to pay) or btn_buy (a free order)
 * sends the order with the chosen method to the server (action "order"); the billing service
 * answers unpaid, and the page shows its message. Back closes.
 */
public class UserTransactionActivity extends BaseActivity {
    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    LinearLayout llMiddleType1;
    LinearLayout llMiddleType2;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;
    TextView tvTransactionTitle;
    EasyRecyclerView ervTransaction;
    LinearLayout llAreaTransaction;
    TextView tvPaymentTitle;
    TextView tvAmountUnit;
    MaterialEditText etAmountDefault;
    View underline;
    TextView tvPaymentTitle2;
    ImageView ivAlipayLeft;
    TextView tvAlipay;
    ImageView ivAlipayRight;
    LinearLayout llAlipay;
    View underline2;
    ImageView ivWxLeft;
    TextView tvWx;
    ImageView ivWxRight;
    LinearLayout llWx;
    View underline4;
    View underline3;
    LinearLayout llAreaPaymentOap;
    StateButton btnPay;
    StateButton btnBuy;
    LinearLayout llAreaBtn;
    TextView tvExplainTitle;
    TextView tvExplainContent;
    LinearLayout llAreaExplain;
    LinearLayout activityUserTranscation;
    TextView tvAmountDefault;
    TextView tvUserNamePhone;
    TextView tvUserAddress;
    ImageView ivAddressBack;
    LinearLayout llAreaAddress;
    TextView tvAreatitle;
    ImageView ivAddress;

    /**
     * Rows of the order, either given in the param or built from a pool entry in initData. The
     * list shows them and sendOrder sends them unchanged.
     */
    private JSONArray items;
    /**
     * Total as a decimal string, either taken from the param or summed from the items. It decides
     * free or paid both on screen and in the order.
     */
    private String amount;
    /**
     * Set in onConstructUnitData. choose, onClick and onBackPressed all read paths from it, so the
     * unit data must have arrived before they run.
     */
    private JSONObject unitData;
    /**
     * Payment method value from the unit data. It stays null until onConstructUnitData calls
     * choose.
     */
    private String method;

    @Override
    public void initData(Bundle extras) {
        // If toJSONObject gives null, an empty object stands in, so every getter below returns
        // null instead of failing.
        JSONObject param = JsonUtil.toJSONObject(unit.constructParam);
        param = param != null ? param : new JSONObject();
        items = param.getJSONArray("items");
        // Items given in the param win; the pool is looked up only when they are absent.
        if (items == null) {
            // A guide's buy button names what is bought by its type and no: that entry of the pool.
            items = new JSONArray();
            // The path is built from the param. For example, type "question_set" and no "12" give
            // "p.question_set.12". Without such an entry, items stays empty.
            JSONObject goods = Pdu.dp.getJsonObject("p." + param.getString("type") + "." + param.getString("no"));
            if (goods != null) {
                // true makes fastjson keep insertion order, so the item serialises as type, no,
                // name, amount.
                JSONObject item = new JSONObject(true);
                item.put("type", param.getString("type"));
                item.put("no", param.getString("no"));
                item.put("name", goods.getString("name"));
                // A pool entry without a price counts as "0", which makes the order free.
                item.put("amount", goods.getString("price") != null ? goods.getString("price") : "0");
                items.add(item);
            }
        }
        // An explicit total in the param takes the place of the items' sum.
        amount = param.getString("amount");
        if (amount == null) {
            // BigDecimal keeps the sum exact: "0.1" and "0.2" give "0.3", where doubles would give
            // 0.30000000000000004. With no items the sum is "0", so the page treats the order as
            // free.
            BigDecimal sum = BigDecimal.ZERO;
            for (int i = 0; i < items.size(); i++) {
                sum = sum.add(new BigDecimal(items.getJSONObject(i).getString("amount")));
            }
            // toPlainString never uses exponent notation, so the amount shows and is sent as
            // ordinary digits.
            amount = sum.toPlainString();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_transcation;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarTitle.setTextColor(Style.black1);
        // INVISIBLE rather than GONE keeps the right area's layout space in the top bar.
        llTopbarRight.setVisibility(View.INVISIBLE);
        activityUserTranscation.setBackgroundColor(Style.white1);
        for (View line : new View[]{underline, underline3, underline4}) {
            line.setBackgroundColor(Style.gray5);
        }
        underline2.setBackgroundColor(Style.gray4);
        for (TextView title : new TextView[]{tvAreatitle, tvTransactionTitle, tvPaymentTitle, tvPaymentTitle2, tvExplainTitle}) {
            title.setTextSize(SkbApp.style.fontsize(30, false));
            title.setTextColor(Style.black1);
        }
        for (TextView text : new TextView[]{tvUserNamePhone, tvUserAddress, tvAlipay, tvWx, tvExplainContent}) {
            text.setTextSize(SkbApp.style.fontsize(28, false));
            text.setTextColor(Style.gray2);
        }
        tvAmountUnit.setTextColor(Style.themeA1);
        tvAmountDefault.setTextColor(Style.themeA1);
        tvAmountDefault.setTextSize(SkbApp.style.fontsize(36, false));
        for (StateButton button : new StateButton[]{btnPay, btnBuy}) {
            button.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.gray4);
            button.setStateTextColor(Style.white1, Style.white1, Style.white1);
            button.setTextSize(SkbApp.style.fontsize(32, false));
        }
        ervTransaction.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {
        // From here on, unitData holds only the "data" part, which is why the paths below carry no
        // "data." prefix.
        unitData = JsonUtil.getJSONObject(JsonUtil.toJSONObject(curUnitData), "data");
        tvTopbarTitle.setText(JsonUtil.getJsonData(unitData, "topbar.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);

        tvAreatitle.setText(JsonUtil.getJsonData(unitData, "address.title"));
        JSONObject info = Pdu.dp.getJsonObject("p.user.info");
        // Nickname and mobile are joined with two spaces. With no user info in the pool, the row
        // is left blank.
        tvUserNamePhone.setText(info == null ? "" : info.getString("nickname") + "  " + info.getString("mobile"));
        tvUserAddress.setText(JsonUtil.getJsonData(unitData, "address.label"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "address.icon")), Style.themeA1, ivAddress);
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "address.icon_back")), Style.gray3, ivAddressBack);

        String currency = JsonUtil.getJsonData(unitData, "transaction.currency");
        tvTransactionTitle.setText(JsonUtil.getJsonData(unitData, "transaction.title"));
        // A fresh adapter is made on each call, so the rows are not added twice if the unit data
        // is delivered again.
        TransactionItemAdapter adapter = new TransactionItemAdapter(this, currency);
        ervTransaction.setAdapter(adapter);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            rows.add(items.getJSONObject(i));
        }
        adapter.addAll(rows);

        tvPaymentTitle.setText(JsonUtil.getJsonData(unitData, "payment.title"));
        tvAmountUnit.setText(JsonUtil.getJsonData(unitData, "payment.unit"));
        tvAmountDefault.setText(amount);
        tvPaymentTitle2.setText(JsonUtil.getJsonData(unitData, "payment.title2"));
        tvAlipay.setText(JsonUtil.getJsonData(unitData, "alipay.label"));
        tvWx.setText(JsonUtil.getJsonData(unitData, "wx.label"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "alipay.icon")), Style.blue1, ivAlipayLeft);
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "wx.icon")), Style.green1, ivWxLeft);
        // Both rows get the same selected mark. choose only switches which of the two is visible.
        String selected = SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "payment.icon_selected"));
        CommonUtil.bindImgWithColor(selected, Style.themeA1, ivAlipayRight);
        CommonUtil.bindImgWithColor(selected, Style.themeA1, ivWxRight);
        // Alipay is marked first each time the page is filled, even if the user had picked WeChat
        // before.
        choose(JsonUtil.getJsonData(unitData, "alipay.method"));

        tvExplainTitle.setText(JsonUtil.getJsonData(unitData, "explain.title"));
        tvExplainContent.setText(JsonUtil.getJsonData(unitData, "explain.content"));

        // Something to pay for: the payment methods and btn_pay; nothing to pay: btn_buy alone.
        boolean free = isFree(amount);
        btnPay.setText(JsonUtil.getJsonData(unitData, "btn_pay.label"));
        btnBuy.setText(JsonUtil.getJsonData(unitData, "btn_buy.label"));
        // Exactly one of the two buttons is visible, and both lead to sendOrder. For a free order
        // the method rows are hidden with the payment block.
        btnPay.setVisibility(free ? View.GONE : View.VISIBLE);
        btnBuy.setVisibility(free ? View.VISIBLE : View.GONE);
        llAreaPaymentOap.setVisibility(free ? View.GONE : View.VISIBLE);
    }

    private static boolean isFree(String amount) {
        try {
            // Zero or negative counts as free. For example, "0.00" is free and "0.01" is not.
            // Non-numeric text such as "abc" is treated as a paid amount.
            return Double.parseDouble(amount) <= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The chosen payment method; only its row shows the selected mark. */
    private void choose(String method) {
        this.method = method;
        // Any value other than the Alipay method, including null, marks the WeChat row. The two
        // marks therefore never show together.
        boolean alipay = method != null && method.equals(JsonUtil.getJsonData(unitData, "alipay.method"));
        ivAlipayRight.setVisibility(alipay ? View.VISIBLE : View.INVISIBLE);
        ivWxRight.setVisibility(alipay ? View.INVISIBLE : View.VISIBLE);
    }

    /** Sends the order (items, amount, method); the server's message is shown, paid or not. */
    private void sendOrder() {
        // The ordered object keeps the keys in the order items, amount, method in the sent JSON.
        JSONObject order = new JSONObject(true);
        order.put("items", items);
        order.put("amount", amount);
        // A free order sends an empty method, whichever row is marked.
        order.put("method", isFree(amount) ? "" : method);
        // Posted under this unit's key with the action "order". The body is the whole order as one
        // JSON string.
        new Api(unit.unitKey, "order", order.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String result, boolean dpUpdated) {
                // Only the message at rt.d.msg of the reply is shown. The page stays open and
                // nothing else on it changes.
                Alert.open(JsonUtil.getJsonData(JsonUtil.toJSONObject(result), "rt.d.msg"));
            }

            @Override
            public void onError(String failed_result) {
                // The raw failed result text goes straight into the alert.
                Alert.open(failed_result);
            }
        }).request();
    }

    @Override
    public void reload(String options) {
    }

    public void onClick(View view) {
        // Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                onBackPressed();
                break;
            case R.id.ll_alipay:
                choose(JsonUtil.getJsonData(unitData, "alipay.method"));
                break;
            case R.id.ll_wx:
                choose(JsonUtil.getJsonData(unitData, "wx.method"));
                break;
            case R.id.btn_pay:
            case R.id.btn_buy:
                sendOrder();
                break;
            case R.id.ll_area_address:
                // The address row's action comes entirely from the unit data: both the command
                // type and its parameter are read from it.
                Pdu.cmd.run(this, JsonUtil.getJsonData(unitData, "address.cmd_click.cmdType"),
                        JsonUtil.getJsonData(unitData, "address.cmd_click.param"));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call finish itself. It runs the topbar left command from the unit data,
        // the same path the topbar back icon takes through onClick.
        Pdu.cmd.run(this, JsonUtil.getJsonData(unitData, "topbar.btn_left.cmd_click.cmdType"),
                JsonUtil.getJsonData(unitData, "topbar.btn_left.cmd_click.param"));
    }
}
