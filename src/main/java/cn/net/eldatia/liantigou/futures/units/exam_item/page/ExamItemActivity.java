/*
 * Shows one exam item: a header with title, introduction and image, taken from the p.exam_items
 * entry named by the ei_id in the unit's construct parameter, then a non-scrolling list of exams.
 * On each resume, onConstructUnitData reads the back button and the header data, then runs getData
 * on an io thread. getData rebuilds loadedList from the item's se_ids and joins each exam entry
 * with the user's progress. The main thread then copies loadedList into list, which the adapter
 * holds, and either creates the adapter or refreshes it. The back arrow and the system back key
 * both run the command read from the unit data.
 */
package cn.net.eldatia.liantigou.futures.units.exam_item.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.base.BaseActivity;
import cn.net.eldatia.liantigou.futures.units.exam_item.adapter.ExamItemAdapter;
import cn.net.eldatia.liantigou.futures.units.exam_item.model.ExamBean;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamItemActivity extends BaseActivity {

    private static final String TAG = "ExamItemActivity";
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.activity_exam_item)
    LinearLayout activityExamItem;
    @BindView(R.id.rv_exam_item)
    RecyclerView rvExamItem;
    private String jsonData;
    /**
     * Key of this item inside p.exam_items; read once in initData and used on every
     * onConstructUnitData.
     */
    private String ei_id;
    private JSONObject examObject;
    private List<ExamBean> list;
    /** What getData read last, taken into list on the main thread. */
    private List<ExamBean> loadedList = new ArrayList<>();
    private JSONObject teacherObj;
    private JSONObject coverQuestionObj;
    private JSONObject coursObj;
    private ExamItemAdapter adapter;
    /**
     * Item node for ei_id, set on the main thread before getData reads it on the io thread; it
     * keeps its old value when p.exam_items is empty.
     */
    private JSONObject itemsObject;
    /**
     * These three are filled from data.topbar.btn_left in the unit data; both back paths pass
     * cmdType and param to Pdu.cmd.run.
     */
    private String backCmdtype;
    private String backParam;
    private String backIcon;
    private String arealistJson;

    @Override
    public void initData(Bundle savedInstanceState) {
        // constructParam is parsed as JSON, and ei_id comes from its top-level "ei_id" field.
        jsonData = unit.constructParam;
        ei_id = JsonUtil.getJsonData(JsonUtil.toJSONObject(jsonData), "ei_id");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_exam_item;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        bindStyle();

        // list is created once and never replaced, so the adapter keeps the same reference; later
        // results only clear and refill it.
        list = new ArrayList<>();
        //解决冲突
        rvExamItem.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Runs on an io thread and fills a new list; the adapter's list takes it later on the main
     * thread, after onNext.
     */
    private void getData() {
        // The user's progress node, keyed by exam id; special_exam holds the exam entries keyed by
        // se_id.
        String process = Pdu.dp.get("p.user.process.exam.special_exam");
        LogUtil.e("process  "+process);
        JSONObject processObject = JsonUtil.toJSONObject(process);
        String special_exam = Pdu.dp.get("p.special_exam");
        LogUtil.e("special_exam  "+special_exam);
        examObject = JsonUtil.toJSONObject(special_exam);

        if (itemsObject != null) {
            JSONArray seidArray = itemsObject.getJSONArray("se_ids");
            loadedList = new ArrayList<>();
            // The list is rebuilt only when the item node was found; otherwise it keeps its last
            // contents. An se_id with no exam entry is left out.
            for (int i = 0; i < seidArray.size(); i++) {
                JSONObject object = JsonUtil.getJSONObject(examObject, seidArray.getString(i));
                if (object == null) {
                    continue;
                }

                ExamBean examBean = JsonUtil.toJSONObject(object.toJSONString(), ExamBean.class);
                examBean.setSeid(seidArray.getString(i));

                // Progress is looked up by the bean's id, not its se_id. For example, se_ids
                // ["5","7"] where only "5" has an exam entry, with id 12, gives one bean with seid
                // "5". Its ranking, score and status come from process["12"], and stay unset if
                // that key is absent.
                JSONObject userProcess = JsonUtil.getJSONObject(processObject, String.valueOf(examBean.getId()));
                if (userProcess != null) {
                    examBean.setRanking(userProcess.getString("ranking"));
                    examBean.setScore(userProcess.getString("score"));
                    examBean.setStatus(userProcess.getString("status"));
                }

                loadedList.add(examBean);
            }
        }
        // These three nodes are read on every call, even when itemsObject is null, and are handed
        // to the adapter afterwards.
        teacherObj = JsonUtil.toJSONObject(Pdu.dp.get("p.teacher"));
        coverQuestionObj = JsonUtil.toJSONObject(Pdu.dp.get("p.question_volume"));
        coursObj = JsonUtil.toJSONObject(Pdu.dp.get("p.course"));


    }

    @Override
    public void doBusiness() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the progress and redraws the
        // list.
        constructUnitData();
    }
    @Override
    public void onConstructUnitData(String curUnitData, boolean is_server, String serverResData) {
        JSONObject unitData = JsonUtil.toJSONObject(curUnitData);
        String jsonItem = "data.topbar.btn_left.";
        backCmdtype = JsonUtil.getJsonData(unitData,jsonItem + "cmd_click.cmdType");
        backParam = JsonUtil.getJsonData(unitData,jsonItem + "cmd_click.param");
        backIcon = JsonUtil.getJsonData(unitData,jsonItem + "icon");
        // The raw icon value is mapped through the app style before it is drawn in gray on the
        // back arrow.
        backIcon = SkbApp.style.iconStr(backIcon);
        arealistJson = JsonUtil.getJsonData(unitData,"data.area_list");

        String exam_items = Pdu.dp.get("p.exam_items");
        LogUtil.e("exam_items  "+exam_items);
        if (!TextUtils.isEmpty(exam_items)){
            itemsObject = JsonUtil.toJSONObject(exam_items);
            // Replaces the whole map with the entry for ei_id, which is null if the key is absent;
            // then no header is drawn and getData does not rebuild the list.
            itemsObject = itemsObject.getJSONObject(ei_id);

            // The header is bound only while no adapter exists, that is, on the first load that
            // finds the item, not on later resumes.
            if (adapter == null && itemsObject != null){
                CommonUtil.bindImgWithColor(backIcon,Style.gray2,ivTopbarLeft);
                String name = itemsObject.getString("name");
                String introduction = itemsObject.getString("introduction");
                String img = itemsObject.getString("img");
                tvTitle.setText(name);
                tvDesc.setText(introduction);
                Glide.with(this).load(img).into(iv);
            }
        }
        // getData runs off the main thread and reports only through the fields it sets; the empty
        // string emitted just signals that they are ready.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
               getData();
                subscriber.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                list.clear();
                list.addAll(loadedList);
                // The first result creates the adapter even when the list is empty; later results
                // redraw it, also when it came out empty.
                if (adapter == null){
                    adapter = new ExamItemAdapter(ExamItemActivity.this, list,arealistJson);
                    adapter.setJsonObject(teacherObj,coursObj,coverQuestionObj);
                    rvExamItem.setAdapter(adapter);
                } else {
                    adapter.setJsonObject(teacherObj,coursObj,coverQuestionObj);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void reload(String jsonData) {

    }

    @OnClick(R.id.iv_topbar_left)
    public void onViewClicked() {

        // Same command as onBackPressed, so the arrow and the back key behave alike.
        Pdu.cmd.run(this,backCmdtype,backParam);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen depends on what the command does.
        Pdu.cmd.run(this,backCmdtype,backParam);
    }

    private void bindStyle() {
        // Sizes 36 and 28 pass through the style's fontsize scaling, with false as the second
        // argument for both.
        tvTitle.setTextSize(SkbApp.style.fontsize(36,false));
        tvTitle.setTextColor(Style.black1);
        tvDesc.setTextSize(SkbApp.style.fontsize(28,false));
        tvDesc.setTextColor(Style.gray1);
        rvExamItem.setBackgroundColor(Style.gray5);
        activityExamItem.setBackgroundColor(Style.white1);

    }
}
