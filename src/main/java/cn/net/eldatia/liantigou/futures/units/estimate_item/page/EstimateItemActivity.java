/*
 * Shows one estimate item: its title, introduction and prompt banner at the top, and below them a
 * list of its sessions with participant counts. initData takes the item key ei_id from the unit's
 * construct parameters, and onResume calls constructUnitData every time. onConstructUnitData reads
 * the ranking texts, the "u.estimate_item" page config and the "p.estimate_items" entry on the
 * main thread. It then builds the session beans from "p.estimate" on an io thread, gives them to a
 * new adapter on the main thread, and only after that calls setNums, which fetches counts from
 * get_participants and refreshes the rows. The top-left button and the back key both run the same
 * configured command.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_item.page;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.base.BaseActivity;
import cn.net.eldatia.liantigou.futures.units.estimate_item.adapter.EstimateItemListAdapter;
import cn.net.eldatia.liantigou.futures.units.estimate_item.model.EstimateItemBean;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.DrawableUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EstimateItemActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_right)
    TextView ivTopbarRight;
    @BindView(R.id.tv_topbar_title)
    TextView tv_title;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;

    @BindView(R.id.estll_prompt_bg)
    LinearLayout estoplinear;
    @BindView(R.id.estll_produce)
    TextView esproduce;
    @BindView(R.id.estll_ivprompt)
    ImageView ivimage;

    @BindView(R.id.estll_estrecyc)
    RecyclerView estrecyc;
    @BindView(R.id.estll_view)
    LinearLayout esparentlinear;
    /**
     * Raw construct parameters of the unit as JSON text; only ei_id is read from them.
     */
    private String jsonData;
    String btnLeftCmdType;
    String backParam;
    /**
     * Key of the item in "p.estimate_items" and the only request parameter of get_participants. It
     * is null when the construct parameters lack it.
     */
    private String ei_id;
    /**
     * These five fields and rank_desctext hold the ranking texts from the unit data. They are set
     * on the main thread before the io task copies them into each bean.
     */
    String station_texttext;
    String score_texttext;
    String estimate_ranktext;
    String mark_texttext;
    String station_ranktext;
    EstimateItemListAdapter adapter;
    /**
     * Rows of the list. Each load replaces it with a new list on the io thread. The adapter keeps
     * the list it was built with, while setNums updates the beans through this field.
     */
    List<EstimateItemBean> eslistbean;
    JSONObject esjson;
    JSONArray esidarray;
    /**
     * Texts from the page config, copied into every bean; they stay null when the config is
     * missing.
     */
    String startnote;
    String endnote;
    String partake_num;
    String rank_desctext;
    String pcontinue;
    String not_participation;
    String not_started;
    String finished;
    String doexam;
    String continuelabel;

    @Override
    public void initData(Bundle bundle) {
        jsonData = unit.constructParam;
        // If the parameters carry no ei_id, the item lookup and the participant request both run
        // with null.
        ei_id = JsonUtil.getJsonData(JsonUtil.toJSONObject(jsonData), "ei_id");
        LogUtil.e(" ei_id: " + ei_id);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_estimate;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Binds the @BindView fields through EstimateItemActivity_ViewBinding; every styling call
        // below needs these fields set first.
        ButterKnife.bind(this, view);
        view.setBackgroundColor(Style.white1);
        tv_title.setTextColor(Style.black1);
        tv_title.setTextSize(SkbApp.style.fontsize(36, false));
        ivTopbarRight.setTextSize(SkbApp.style.fontsize(30, false));
        esproduce.setTextSize(SkbApp.style.fontsize(22, false));
        topbarUnderline.setBackgroundColor(Style.gray4);
        // Clears the introduction until onConstructUnitData fills it from the item data.
        esproduce.setText("");
        esparentlinear.setBackgroundColor(Style.gray5);
        // Starts with an empty list, so the field is not null before the first load finishes.
        eslistbean = new ArrayList<>();
        // Zero spacing between rows.
        estrecyc.addItemDecoration(new SpaceDecoration(0));
        // Turns off vertical scrolling of the list itself.
        estrecyc.setLayoutManager(new LinearLayoutManager(this) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        llTopbarLeft.setOnClickListener(this);

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onConstructUnitData(String curUnitData, boolean isServer, String serverResData) {

        JSONObject curobj = JsonUtil.toJSONObject(curUnitData);
        // The ranking texts are read here, before the io task is created below, so the task finds
        // them already set.
        station_ranktext = JsonUtil.getJsonData(curobj, "data.area_list.ranking.station_rank");
        mark_texttext = JsonUtil.getJsonData(curobj, "data.area_list.ranking.mark_text");
        estimate_ranktext = JsonUtil.getJsonData(curobj, "data.area_list.ranking.estimate_rank");
        score_texttext = JsonUtil.getJsonData(curobj, "data.area_list.ranking.score_text");
        station_texttext = JsonUtil.getJsonData(curobj, "data.area_list.ranking.station_text");
        rank_desctext = JsonUtil.getJsonData(curobj, "data.area_list.ranking.rank_desc");
        // Page config; without it the rows get no commands.
        esjson = Pdu.dp.getJsonObject("u.estimate_item");
        if (esjson != null) {
            String leftmark = JsonUtil.getJsonData(esjson, "data.topbar.btn_left.icon");

            btnLeftCmdType = JsonUtil.getJsonData(esjson, "data.topbar.btn_left.cmd_click.cmdType");


            backParam = JsonUtil.getJsonData(esjson, "data.topbar.btn_left.cmd_click.param");

            //正文
            startnote = JsonUtil.getJsonData(esjson, "data.area_list.time_title.start_time");
            endnote = JsonUtil.getJsonData(esjson, "data.area_list.time_title.end_time");
            partake_num = JsonUtil.getJsonData(esjson, "data.area_list.partake_num.text");

            pcontinue = JsonUtil.getJsonData(esjson, "data.area_list.continue.text1");
            continuelabel = JsonUtil.getJsonData(esjson, "data.area_list.continue.btn.label");
            not_participation = JsonUtil.getJsonData(esjson, "data.area_list.not_participation.btn.label");
            not_started = JsonUtil.getJsonData(esjson, "data.area_list.not_started.btn.label");
            finished = JsonUtil.getJsonData(esjson, "data.area_list.finished.btn.label");
            doexam = JsonUtil.getJsonData(esjson, "data.area_list.doexam.btn.label");

            //顶部和按键
            leftmark = SkbApp.style.iconStr(leftmark);
            CommonUtil.bindImgWithColor(leftmark, Style.gray2, ivTopbarLeft);

            String topmark = JsonUtil.getJsonData(esjson, "data.area_info.prompt.icon_prompt");
            String topbg = JsonUtil.getJsonData(esjson, "data.area_info.prompt.icon_backgroud");
            topmark = SkbApp.style.iconStr(topmark);
            CommonUtil.bindImgWithColor(topmark, Style.themeA1, ivimage);

            topbg = SkbApp.style.iconStr(topbg);
            // Glide loads the banner asynchronously. The prompt box keeps its current background
            // until onResourceReady runs, and nothing changes if the load fails.
            Glide.with(SkbApp.getmContext()).load(topbg).asBitmap().into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                    estoplinear.setBackground(drawable);
                }
            });
        }

        JSONObject esdata = Pdu.dp.getJsonObject("p.estimate_items");

        // Without "p.estimate_items", the title, introduction and esidarray keep whatever an
        // earlier load gave them.
        if (esdata != null) {
            // Null when ei_id is not a key: no title and no sessions.
            JSONObject itemsObject = esdata.getJSONObject(ei_id);
            String title = JsonUtil.getJsonData(itemsObject, "name");
            tv_title.setText(title);

            String topintroduction = JsonUtil.getJsonData(itemsObject, "introduction");
            esproduce.setText(topintroduction);

            // Assigned before the io task is created below, which reads it through the field.
            esidarray = itemsObject == null ? null : itemsObject.getJSONArray("se_ids");
        }

        // call runs on an io thread and sends one empty string, which is delivered on the main
        // thread. The string carries no data; it only marks that eslistbean is ready.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Read inside the io task, so these take the data as it stands when the task runs,
                // not when onConstructUnitData started.
                JSONObject eslist = Pdu.dp.getJsonObject("p.estimate");
                JSONObject courseobj = Pdu.dp.getJsonObject("p.course");
                JSONObject examobj = Pdu.dp.getJsonObject("p.user.process.exam.estimate_exam");

                // This runs on an io thread, so it fills a new list and leaves the one the adapter
                // from an earlier run may be showing on the main thread.
                eslistbean = new ArrayList<>();

                // With no "p.estimate" data or no se_ids, the list stays empty. The signal below
                // is still sent, so the adapter is still set and setNums still runs.
                if (eslist != null && esidarray != null) {
                    for (int i = 0; i < esidarray.size(); i++) {
                        // An id in se_ids with no entry in "p.estimate" is left out.
                        JSONObject object = eslist.getJSONObject(esidarray.getString(i));
                        if (object == null) {
                            continue;
                        }
                        // Parsed from the entry's own JSON text. seid and the shared texts are set
                        // after parsing, so they replace any same-named values in the entry.
                        EstimateItemBean bean = JsonUtil.toJSONObject(object.toJSONString(), EstimateItemBean.class);
                        bean.setSeid(esidarray.getString(i));
                        bean.setStartnote(startnote);
                        bean.setEndnote(endnote);
                        bean.setPartake_num(partake_num);
                        bean.setCourseobj(courseobj == null ? "" : courseobj.toString());
                        bean.setStation_rank(station_ranktext);
                        bean.setMark_text(mark_texttext);
                        bean.setEstimate_rank(estimate_ranktext);
                        bean.setScore_text(score_texttext);
                        bean.setStation_text(station_texttext);
                        bean.setRank_desc(rank_desctext);
                        bean.setPcontinue(pcontinue);
                        bean.setNot_participation(not_participation);
                        bean.setNot_started(not_started);
                        bean.setFinished(finished);
                        bean.setDoexam(doexam);
                        bean.setContinuelabel(continuelabel);


                        if (examobj != null) {
                            bean.setExamobj(examobj.toString());
                        } else {
                            bean.setExamobj("");
                        }

                        eslistbean.add(bean);
                    }
                }

                // Sent after the loop, whether or not any bean was added.
                subscriber.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // A new adapter is made on every load, with the current list and the page
                        // config as text, or null when the config is missing.
                        adapter = new EstimateItemListAdapter(EstimateItemActivity.this, eslistbean, esjson == null ? null : esjson.toJSONString());
                        estrecyc.setAdapter(adapter);

                        // Called only after adapter is assigned, which is why the success path in
                        // setNums can use adapter without a null check.
                        setNums();


                    }
                });

        LogUtil.e(" p.estimate" + Pdu.dp.getJsonObject("p.estimate"));
        LogUtil.e(" u.estimate_item " + Pdu.dp.getJsonObject("u.estimate_item"));
        LogUtil.e(" p.user.process.exam.estimate_exam " + Pdu.dp.getJsonObject("p.user.process.exam.estimate_exam"));
    }

    @Override
    public void reload(String options) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the page data on every resume, not only at first start.
        constructUnitData();

    }

    /**
     * For example, ei_id "7" gives the request body {"ei_id":"7"}. On a reply whose rt.s is true,
     * rt.d.participants maps ids to counts, and each bean's partinum is set from the entry under
     * its getId(), or null where that id is absent.
     */
    private void setNums() {
        Map<String, Object> map = new HashMap<>();
        map.put("ei_id", ei_id);
        String requestParam = new JSONObject(map).toJSONString();
        Api api = new Api(unit.unitKey, "get_participants", requestParam, new ApiCallBack() {
            @Override
            public void onResponse(String success_result, boolean isUpdated) {
                JSONObject jsonObject = JsonUtil.toJSONObject(success_result);
                if (jsonObject != null) {
                    JSONObject rt = jsonObject.getJSONObject("rt");
                    boolean s = rt.getBooleanValue("s");
                    if (s) {
                        JSONObject partic = rt.getJSONObject("d").getJSONObject("participants");
                        for (int i = 0; i < eslistbean.size(); i++) {
                            EstimateItemBean courseBean = eslistbean.get(i);
                            courseBean.setPartinum(partic.getString(courseBean.getId()));
                        }
                    }

                    // The refresh runs whenever the list is non-empty, even when rt.s was false
                    // and no counts were written.
                    if (eslistbean.size() > 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String failed_result) {
                // A failed request leaves the sessions shown, without counts.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        api.request();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_topbar_Left:

                // Runs the command type and parameter read from the page config's top-left button.
                Pdu.cmd.run(this, btnLeftCmdType, backParam);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key only runs the configured left-button command. The
        // activity closes only if that command closes it.
        Pdu.cmd.run(this, btnLeftCmdType, backParam);
    }
}
