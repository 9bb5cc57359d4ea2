/*
 * Fills the home ad carousel from the "p.advertising.home_banner" data node. Entries are kept only
 * if they match the user's subject group. Pages are rebuilt only when the filtered images or the
 * banner view differ from the previous call, and the last list and view are held in static fields
 * for that comparison. The return value tells the adapter whether the banner has content to show.
 */
package cn.net.eldatia.liantigou.futures.units.home.blocks;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.ADBannerBean;
import cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder;
import cn.net.eldatia.liantigou.futures.units.home.widght.MZBannerView;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.DensityUtil;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Adavertis {
    /**
     * Shared across calls: the banner bound last, compared against on the next call.
     */
    public static MZBannerView banner;
    /**
     * Filtered list from the last rebuild; starts empty on first use, so any non-empty list
     * triggers a build.
     */
    public static List<ADBannerBean> oldBanner = null;

    public static boolean setUI(HomeHolder.AdvertisViewHolder holder, final Activity context) {
        boolean visiable = false;
        // A banner view other than the one bound last has no pages yet, whatever the data.
        boolean sameBanner = banner == holder.banner;
        banner = holder.banner;
        //设置广告轮播宽高比345*163
        float ratio = DensityUtil.dp2px(context, 345) * 1f / DensityUtil.dp2px(context, 163);
        int width = context.getWindowManager().getDefaultDisplay().getWidth();
        float height = width / ratio;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = (int) height;
        banner.setLayoutParams(layoutParams);
        //设置banner数据
        JSONObject bannerJsonObj = Pdu.dp.getJsonObject("p.advertising.home_banner");
        if (bannerJsonObj != null) {
            // Entries whose sg_key differs from this subject group are dropped in place.
            String subjectGroup = Pdu.dp.get("p.user.setting.subjectgroup");
            List<ADBannerBean> datas = bannerJsonObj.getJSONArray("datas").toJavaList(ADBannerBean.class);
            for (int i = 0; i < datas.size(); i++) {
                String sg_key = datas.get(i).sg_key;
                if (!subjectGroup.equals(sg_key)) {
                    datas.remove(i);
                    // Stepping back keeps the loop on the element that slid into the removed slot,
                    // so consecutive mismatches are all removed.
                    i--;
                }
            }
            if (oldBanner == null) {
                oldBanner = new ArrayList<ADBannerBean>();
            }
            // Pages are rebuilt only when the image list or the banner view changed; when neither
            // has, the banner still shows as long as there are images.
            visiable = datas.size() > 0;
            if (!sameBanner || !compare(datas, oldBanner)) {
                oldBanner = datas;
                List<ADBannerBean> bannerDatas = datas;
                if (bannerDatas.size() > 0) {
                    visiable = true;
                    List<String> imagelist = new ArrayList<>();
                    for (int i = 0; i < bannerDatas.size(); i++) {
                        imagelist.add(bannerDatas.get(i).home_img);
                    }

                    final List<ADBannerBean> finalBannerDatas = bannerDatas;
                    // Page index i matches the order of imagelist and finalBannerDatas. An entry
                    // without click data ignores taps.
                    banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                        @Override
                        public void onPageClick(View view, int i) {
                            ADBannerBean homeBannerBean = finalBannerDatas.get(i);
                            if (homeBannerBean.click != null) {
                                String cmdType = homeBannerBean.click.cmdType;
                                String unitKey = homeBannerBean.click.param.unitKey;
                                String action = homeBannerBean.click.param.action;
                                Object options = homeBannerBean.click.param.options;
                                String param = CommonUtil.genClickEventJson(unitKey, options, action);
                                Pdu.cmd.run(context, cmdType, param);
                            }
                        }
                    });
                    // A single image neither loops nor shows dots; two or more auto-advance every
                    // 6 s with the point indicator.
                    if (imagelist.size() == 1) {
                        banner.CanLoop(false);
                        banner.setIndicatorVisible(false);
                    } else {
                        banner.CanLoop(true);
                        banner.setDelayedTime(6000); //每6秒钟播放下一个
                        banner.setIndicatorRes(R.drawable.banner_point_normal, R.drawable.banner_point_focus);
                        banner.setIndicatorVisible(true);
                    }
                    banner.setVisibility(View.VISIBLE);
                    banner.setPages(imagelist, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });

                } else {
                    visiable = false;
                    banner.setVisibility(View.GONE);
                }

            }
            // Runs on every call that finds the data node, whether or not pages were rebuilt.
            // Without the node the banner is never started and false is returned.
            banner.start();
        }
        return visiable;
    }

    /**
     * Equal only when both lists have the same size and the same img value at every position, in
     * order. Two empty lists are equal.
     */
    public static boolean compare(List<ADBannerBean> list, List<ADBannerBean> old) {
        if (list.size() == old.size()) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).img.equals(old.get(i).img)) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Each page inflates item_banner and loads its image URL with Glide through the application
     * context.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            Glide.with(SkbApp.getmContext()).load(data).into(mImageView);
        }
    }


}
