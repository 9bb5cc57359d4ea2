/*
 * Shows the home page as a scrollable list of configured blocks under a top bar that fades in
 * while scrolling. onCreateView binds the views, loads the block list from Pdu.dp and styles them;
 * onActivityCreated measures the fl header once, ties the top bar's alpha and clickability to the
 * scroll offset, then requests unit data. The onConstructUnitData callback fills the top bar and
 * builds the HomeAdapter on its first run and only refreshes it afterwards. The static
 * Adavertis.banner is shared with the block code and is paused when the fragment is hidden, paused
 * or destroyed.
 */
package cn.net.eldatia.liantigou.futures.units.home.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.SubjectBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.base.BaseMainFragment;
import cn.net.eldatia.liantigou.futures.units.home.adapter.HomeAdapter;
import cn.net.eldatia.liantigou.futures.units.home.blocks.Adavertis;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.widgets.ObservableScrollView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HomeFragment extends BaseMainFragment {
    private View view;
    /**
     * Path prefix of the top bar's right button in the unit JSON; for example rightJson + "label"
     * reads data.topbar.right.btn.label.
     */
    private String rightJson = "data.topbar.right.btn.";
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.fl)
    RelativeLayout fl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;

    /**
     * Pixel height of fl, 0 until the first global layout pass sets it; until then any positive
     * scroll offset takes the fully opaque branch.
     */
    int height=0;
    SubjectBean subjectBean = null;
    @BindView(R.id.tv_replace)
    TextView tvReplace;
    @BindView(R.id.iv_replace)
    ImageView ivReplace;
    @BindView(R.id.rl_replace)
    FrameLayout rlReplace;
    @BindView(R.id.tv_label)
    TextView tvLabel;

    private HomeAdapter adapter;
    /**
     * Block list from Pdu.dp; it must be loaded before onConstructUnitData creates the adapter
     * from it.
     */
    private JSONArray blockArray;
    /**
     * Command of the top-right button, filled on the first onConstructUnitData and null before
     * that; both click targets run it.
     */
    private String rightTopCmdType;
    private String rightTopCmdParam;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_home,null);
        // Binding must precede initView and every later use of the annotated fields.
        ButterKnife.bind(this,view);

        initData();
        initView();


        return view;
    }

    private void initData() {
        blockArray = Pdu.dp.getJsonArray("c.other.block_list");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again rebuilds from the LOCAL source; hiding it pauses the shared
        // banner if one exists.
        if(!hidden) {
            constructUnitData(LOCAL);
        }else {
            if(Adavertis.banner!=null){
                Adavertis.banner.pause();
            }
        }
    }

    private void initView() {
        // The top bar starts fully transparent with its replace area unclickable, matching scroll
        // offset 0 in the listener below.
        rl.setAlpha(0);
        rlReplace.setClickable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off so the list moves with the outer ObservableScrollView, whose
        // offsets drive the top bar fade.
        recyclerView.setNestedScrollingEnabled(false);
        tvLabel.setTextColor(Style.black1);
        tvReplace.setTextColor(Style.themeA1);
        tvCourseName.setTextColor(Style.gray2);
        tvTitle.setTextColor(Style.gray2);
        view.setBackgroundColor(Style.gray5);
        rl.setBackgroundColor(Style.white1);
        fl.setBackgroundColor(Style.white1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        String p= Pdu.dp.get("p");
        Log.e("SKB", "initView: "+p);
        ViewTreeObserver vto = fl.getViewTreeObserver();
        // 当布局加载完成或者布局中view的可视状态变化后,会回调该接口
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //只需获取一次，移除监听
                fl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 重新获取高度
                height = fl.getHeight();
            }
        });
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                        int oldx, int oldy) {
                // Alpha follows scroll position over the height of fl. For example, y = 150 with
                // height 300 gives alpha 0.5. The replace area becomes clickable once alpha passes
                // 0.5. Beyond that height the bar stays fully opaque and clickable.
                if(y<=height){
                    float scale = (float) y / height;
                    rl.setAlpha(scale);
                    if(scale>0.5){
                        rlReplace.setClickable(true);
                    }else{
                        rlReplace.setClickable(false);
                    }
                }else if(y>height){
                    rl.setAlpha(1f);
                    rlReplace.setClickable(true);
                }

            }
        });
        // Initial load; the later reload and onHiddenChanged calls pass LOCAL explicitly.
        constructUnitData();
    }


    @Override
    public void onConstructUnitData(String pb_unitData, boolean isServer, String result) {
        // The subject name is refreshed on every callback, even when the adapter already exists.
        subjectBean = CommonUtil.getSubject();
        if (subjectBean != null) {
            tvTitle.setText(subjectBean.name);
            tvCourseName.setText(subjectBean.name);
        }
        // Only the first callback parses pb_unitData; later ones just redraw the existing adapter,
        // so the top bar text, icon, command and blocks_config are not re-read after that.
        if (adapter == null) {
            JSONObject pbObject = JsonUtil.toJSONObject(pb_unitData);
            tvLabel.setText(JsonUtil.getJsonData(pbObject,"data.topbar.title"));
            tvReplace.setText(JsonUtil.getJsonData(pbObject, rightJson + "label"));
            String icon = JsonUtil.getJsonData(pbObject, rightJson + "icon");
            // The icon name from JSON is mapped through the app style before being tinted gray2
            // into ivReplace.
            icon = SkbApp.style.iconStr(icon);
            CommonUtil.bindImgWithColor(icon, Style.gray2, ivReplace);
            rightTopCmdType = JsonUtil.getJsonData(pbObject, rightJson + "cmd_click.cmdType");
            rightTopCmdParam = JsonUtil.getJsonData(pbObject, rightJson + "cmd_click.param");

            String blocks_config = JsonUtil.getJsonData(pbObject, "data.blocks_config");
            Adavertis.oldBanner = null;
            adapter = new HomeAdapter(getActivity(), blockArray);
            adapter.setKey(activity.baseUnit.unitKey, blocks_config, recyclerView);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared banner while the fragment is not in the foreground; onResume does not
        // restart it here.
        if(Adavertis.banner!=null) {
            Adavertis.banner.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Besides pausing, the static reference is cleared so it no longer points at this
        // fragment's banner.
        if(Adavertis.banner!=null) {
            Adavertis.banner.pause();
            Adavertis.banner=null;
        }
    }

    @Override
    public void reload(String options) {
        constructUnitData(LOCAL);
    }




    /**
     * Both ids run the same stored command. rl_replace is clickable only while the top bar alpha
     * is above 0.5, per the scroll listener; tv_replace has no such gate here.
     */
    @OnClick({R.id.tv_replace, R.id.rl_replace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_replace:
                Pdu.cmd.run(getActivity(),rightTopCmdType,rightTopCmdParam);
                break;
            case R.id.rl_replace:
                Pdu.cmd.run(getActivity(),rightTopCmdType,rightTopCmdParam);
                break;
        }
    }
}
