/*
 * Shows a news section with three parts: a top bar filled from the unit's JSON, an optional
 * advertising banner sized to its configured aspect ratio, and a tabbed pager with one list page
 * per news tag. onCreateView binds the views and builds the banner from the advertising data
 * store. onActivityCreated starts unit-data construction, and onConstructUnitData then stores the
 * unit data, fills the top bar and only afterwards requests the tag list. The tag response either
 * creates the pager adapter or replaces the list of the existing one, then links the tab strip to
 * the pager.
 */
package cn.net.eldatia.liantigou.futures.units.user_news.page;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.container.MainPage;
import cn.net.eldatia.liantigou.futures.model.ADBannerBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.pdu.widget.Alert;
import cn.net.eldatia.liantigou.futures.ui.base.BaseMainFragment;
import cn.net.eldatia.liantigou.futures.units.user_news.adapter.UserNewsPageAdapter;
import cn.net.eldatia.liantigou.futures.units.user_news.model.NewsTabBean;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.DrawableUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserNewsFragment extends BaseMainFragment {

    @BindView(R.id.stl_label)
    TabLayout stlLabel;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;

    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;

    @BindView(R.id.tv_car_num)
    TextView tvCarNum;

    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;

    private String btnLeftIcon;
    private String btnRightCmdType;
    private String btnRightParam;
    private String topbarTitle;

    /**
     * Created on the first successful tag response and reused after that.
     */
    UserNewsPageAdapter pagerAdapter;
    /**
     * Set in onConstructUnitData and passed to every list page through the adapter.
     */
    private String pb_unitData;

    @BindView(R.id.news_banner_view_pager)
    BGABanner newsbanner;
    @BindView(R.id.news_banner_view_linear)
    LinearLayout newslinear;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the XML root are not applied.
        View root = inflater.inflate(R.layout.fragment_shop_productlist, null);
        // Binding must come before initView, which touches the bound views.
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        // Colours and text size come from the shared style rather than from the layout.
        barLayout.setBackgroundColor(Style.white1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarTitle.setTextColor(Style.black1);
        stlLabel.setBackgroundColor(Style.white1);
        //颜色的选择器
        ColorStateList cls = DrawableUtil.createColorStateListSelected(Style.gray1, Style.themeA1);
        //tablayout属性
        stlLabel.setTabMode(TabLayout.MODE_SCROLLABLE);
        stlLabel.setSelectedTabIndicatorColor(Style.themeA1);//下划线颜色
        stlLabel.setTabTextColors(cls);//字体颜色选择器
        // The same advertising key is read twice: here as a string to size the banner, and in
        // initBanner as an object to fill it.
        String newsBannerData = Pdu.dp.get("p.advertising.news_banner");
        JSONObject bannerJsonObj = JsonUtil.toJSONObject(newsBannerData);
        if (bannerJsonObj != null) {
            JSONObject configJsonObj = bannerJsonObj.getJSONObject("config");
            // getIntValue yields 0 when the key is missing.
            int width = configJsonObj.getIntValue("width");
            int height = configJsonObj.getIntValue("height");
            // Aspect ratio is width over height. With a configured 750 by 300 the ratio is 2.5,
            // and dividing a 1080-pixel screen width by it gives a banner height of 432 pixels.
            float bannerScale = ((float) width) * 1 / ((float) height);
            int screenWith = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            float bannerHeight = screenWith / bannerScale;
            ViewGroup.LayoutParams layoutParams = newsbanner.getLayoutParams();
            // The float height is truncated toward zero by the int cast.
            layoutParams.height = (int) bannerHeight;
            newsbanner.setLayoutParams(layoutParams);
        } else {
            // Without advertising data the whole banner container is hidden.
            newslinear.setVisibility(View.GONE);
        }
        initBanner();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unit data is requested only once the activity exists; it is delivered to
        // onConstructUnitData.
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String pb_unitData, boolean isServer, String result) {
        // Stored before getNewsList runs, because the adapter built in the tag response reads this
        // field.
        this.pb_unitData = pb_unitData;
        //获取topbar
        String topData = JsonUtil.getJsonData(JsonUtil.toJSONObject(pb_unitData), "data.topbar");
        JSONObject topObj = JsonUtil.toJSONObject(topData);
        btnLeftIcon = JsonUtil.getJsonData(topObj, "btn_left.icon");
        // The raw icon name is mapped through the shared style before it is drawn.
        btnLeftIcon = SkbApp.style.iconStr(btnLeftIcon);
        topbarTitle = JsonUtil.getJsonData(topObj, "title");
        // A failure while binding the icon is only logged, so the title and the tag request still
        // go ahead.
        try {
            CommonUtil.bindImgWithColor(btnLeftIcon, Style.gray2, ivTopbarLeft);
        } catch (Exception e) {
            LogUtil.e("usernews color显示失败");
        }

        tvTopbarTitle.setText(topbarTitle);

        getNewsList();
    }

    @Override
    public void reload(String options) {

    }

    /**
     * Set in onAttach; getNewsList reads its base unit's key for the request.
     */
    MainPage activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainPage, otherwise this cast throws ClassCastException on attach.
        this.activity = (MainPage) context;
    }

    private void initBanner() {
        JSONObject bannerJsonObj = Pdu.dp.getJsonObject("p.advertising.news_banner");
        // Filled once and then read by the click delegate, which indexes it by the same position
        // as the image list.
        List<ADBannerBean> bannerDatas = new ArrayList<>();
        if (bannerJsonObj != null) {
            JSONArray datas = bannerJsonObj.getJSONArray("datas");
            if (datas != null) {
                //广告轮播的数据
                if (datas != null) {
                    for (int i = 0; i < datas.size(); i++) {
                        ADBannerBean ad = JsonUtil.toJSONObject(datas.getJSONObject(i), ADBannerBean.class);
                        bannerDatas.add(ad);
                    }
                }
                // Images are listed in the same order as the ads, so a banner position maps
                // straight back to its ad.
                if (bannerDatas.size() > 0) {
                    List<String> imagelist = new ArrayList<>();
                    for (int i = 0; i < bannerDatas.size(); i++) {
                        imagelist.add(bannerDatas.get(i).img);
                    }
                    newsbanner.setVisibility(View.VISIBLE);
                    newsbanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {

                        @Override
                        public void fillBannerItem(final BGABanner banner, ImageView itemView, String model, int position) {

                            // Picasso loads each image URL asynchronously into the item view.
                            Picasso.with(getActivity()).load(model).into(itemView);
                        }
                    });
                    // Auto-play is enabled only when there is more than one image, so a single ad
                    // stays still.
                    newsbanner.setAutoPlayAble(imagelist.size() > 1);
                    newsbanner.setData(imagelist, Arrays.asList("", "", ""));
                    newsbanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                            // The position indexes the ad list built above, which matches the
                            // image order.
                            ADBannerBean homeBannerBean = bannerDatas.get(position);
                            // Ads without click data do nothing when tapped.
                            if (homeBannerBean.click != null) {
                                String cmdType = homeBannerBean.click.cmdType;
                                String unitKey = homeBannerBean.click.param.unitKey;
                                String action = homeBannerBean.click.param.action;
                                Object options = homeBannerBean.click.param.options;
                                // Key, options and action are packed into one JSON string for the
                                // command runner, which also receives the ad's command type.
                                String param = CommonUtil.genClickEventJson(unitKey, options, action);
                                Pdu.cmd.run(getActivity(), cmdType, param);
                            }
                        }
                    });
                } else {
                    newslinear.setVisibility(View.GONE);
                }
            }
        } else {
            newslinear.setVisibility(View.GONE);
        }
    }

    private void getNewsList() {
        // The request uses the host activity's base unit key, while the pages receive this
        // fragment's own baseUnit key.
        Api api = new Api(activity.baseUnit.unitKey, "get_news_tags", "", new ApiCallBack() {
            @Override
            public void onResponse(String success_result, boolean dp_isupdated) {
                LogUtil.e(success_result);
                // The response is read as an object rt holding s and d; s decides between reading
                // d.data as tags and showing d.msg.
                JSONObject jsonObject = JsonUtil.toJSONObject(success_result);
                if (jsonObject != null) {
                    JSONObject rt = jsonObject.getJSONObject("rt");
                    boolean s = rt.getBooleanValue("s");
                    JSONObject d = rt.getJSONObject("d");
                    if (s) {
                        // Each element of d.data becomes a NewsTabBean.
                        List<NewsTabBean> beanList = d.getJSONArray("data").toJavaList(NewsTabBean.class);
                        if (beanList != null) {
                            // The adapter is created once; on later calls the new beanList is
                            // handed to it before a refresh is requested.
                            if (pagerAdapter == null) {
                                pagerAdapter = new UserNewsPageAdapter(getChildFragmentManager(), beanList, baseUnit.unitKey, pb_unitData);
                                vpContent.setAdapter(pagerAdapter);
                            } else {
                                pagerAdapter.beanList = beanList;
                                pagerAdapter.notifyDataSetChanged();
                            }
                            // Linking again after each update rebuilds the tabs from the adapter's
                            // current page titles.
                            stlLabel.setupWithViewPager(vpContent);
                            // Keeping as many offscreen pages as there are tabs means every page
                            // stays created; with 4 tabs the limit is 4.
                            vpContent.setOffscreenPageLimit(beanList.size());
                            // One tab needs no tab strip, so the strip is hidden; with two or more
                            // tabs it is shown.
                            if (beanList.size() <= 1) {
                                stlLabel.setVisibility(View.GONE);
                            } else {
                                stlLabel.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        String msg = d.getString("msg");
                        Alert.open(msg);
                    }
                }
            }

            @Override
            public void onError(String failed_result) {
                LogUtil.e(failed_result);
                // The raw failure text is shown to the user as well as logged.
                Alert.open(failed_result);
            }
        });
        api.request();
    }


}
