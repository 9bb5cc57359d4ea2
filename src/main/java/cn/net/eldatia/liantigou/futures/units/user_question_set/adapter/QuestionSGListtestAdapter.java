/*
 * Shows QVArrangeBean entries as rows that are either expandable groups or leaf items, styled from
 * the app's shared Style. The constructor reads the JSON string mParam3 once, taking the two left
 * labels and the exercise button's icon, command type and parameter. It resolves the icon through
 * SkbApp.style before any row is bound. Each row holder finds its views in item_pointlist. Its
 * setData first resets texts, colours and sizes, then chooses the group or leaf layout from the
 * bean. Leaf rows load the shared icon with Glide and tint it with the theme colour when the
 * bitmap arrives.
 */
package cn.net.eldatia.liantigou.futures.units.user_question_set.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.QVArrangeBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.utils.DensityUtil;
import cn.net.eldatia.liantigou.futures.utils.DrawableUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.widgets.DonutProgress;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class QuestionSGListtestAdapter extends RecyclerArrayAdapter<QVArrangeBean> {
    private Activity activity;
    public Object setData;
    private List<QVArrangeBean> qvArrangeList;
    String mParam3;
    /**
     * Read from area_left in mParam3 at construction and never changed afterwards.
     */
    private final String label1;
    private final String label2;
    /**
     * Resolved icon for the exercise button, shared by every leaf row.
     */
    private String doexercise_url;
    private final String cmdType;
    private String param;
    public QuestionSGListtestAdapter(Context context, List<QVArrangeBean> qvArrangeList, String mParam3) {
        super(context);
        this.qvArrangeList = qvArrangeList;
        this.mParam3 = mParam3;

        // mParam3 is parsed only here, so later changes to that string have no effect on rows
        // already configured.
        JSONObject publicItemDataJsonObj = JsonUtil.toJSONObject(mParam3);
        label1 = JsonUtil.getJsonData(publicItemDataJsonObj, "area_left.label1");
        label2 = JsonUtil.getJsonData(publicItemDataJsonObj, "area_left.label2");
        String btn_doexercise = JsonUtil.getJsonData(publicItemDataJsonObj, "area_right.btn_doexercise");
        // The button entry is read back as a string, so it is parsed again before its own keys can
        // be read.
        JSONObject btnDoexerciseJsonObj = JsonUtil.toJSONObject(btn_doexercise);
        doexercise_url = JsonUtil.getJsonData(btnDoexerciseJsonObj, "icon");
        // Resolved once through the app-wide style, so every leaf row loads the same value.
        doexercise_url = SkbApp.style.iconStr(doexercise_url);
        cmdType = JsonUtil.getJsonData(btnDoexerciseJsonObj, "cmd_click.cmdType");
        param = JsonUtil.getJsonData(btnDoexerciseJsonObj, "cmd_click.param");
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder; the difference between group and leaf rows is
        // handled in setData.
        return new UserOrderListHolder(parent);
    }

    /**
     * Returns param with qvid written at the path options.constructParam.qvid by
     * Pdu.dp.updateNode.
     */
    private String genParam(String param, String qvid) {
        return Pdu.dp.updateNode(param, "options.constructParam.qvid", qvid);
    }

    /**
     * Holders are reused across rows, which is why setData sets every visibility and text on each
     * bind instead of relying on layout defaults.
     */
    class UserOrderListHolder extends BaseViewHolder<QVArrangeBean> {
        TextView title;
        ImageView iv_dot;
        ImageView iv_dot2;
        LinearLayout ll_dot;
        View bottom_line;
        TextView tv_done;
        TextView tv_consolidate;
        ImageView iv_doexercise;
        DonutProgress donut_process;
        FrameLayout fl_exercise;
        View underline;
        public UserOrderListHolder(ViewGroup parent) {
            super(parent, R.layout.item_pointlist);
            title = $(R.id.sglisttitle);
            iv_dot = $(R.id.sglistiv_dot);
            iv_dot2=$(R.id.sglistiv_dot2);
            ll_dot=$(R.id.sglistll_dot);
            bottom_line = $(R.id.sglistbottom_line);
            tv_done = $(R.id.sglisttv_done);
            tv_consolidate = $(R.id.sglisttv_consolidate);
            iv_doexercise = $(R.id.sglistiv_doexercise);
            donut_process = $(R.id.sglistdonut_process);
            fl_exercise = $(R.id.sglistfl_exercise);
            underline = $(R.id.sglistunderline);
        }
        @Override
        public void setData(final QVArrangeBean qvArrangeBean) {
            super.setData(qvArrangeBean);
            title.setText(qvArrangeBean.name);
            title.setTextSize(SkbApp.style.fontsize(30, false));
            title.setTextColor(Style.gray1);
            // The texts are cleared on each bind so a reused holder never shows the previous row's
            // values.
            tv_done.setText("");
            tv_done.setTextColor(Style.gray2);
            tv_done.setTextSize(SkbApp.style.fontsize(24, false));
            tv_consolidate.setText("");
            tv_consolidate.setTextColor(Style.gray2);
            tv_consolidate.setTextSize(SkbApp.style.fontsize(24, false));
            underline.setBackgroundColor(Style.gray4);
            // A row is a group only when its type is not 1 and it has at least one child. A type-1
            // row, or one whose child list is null or empty, is drawn as a leaf. For example, type
            // 2 with three children is a group, but type 1 with three children is a leaf.
            if (qvArrangeBean.type!=1&&qvArrangeBean.child!=null&&qvArrangeBean.child.size()!=0){
                iv_dot2.setVisibility(View.INVISIBLE);
                ll_dot.setVisibility(View.VISIBLE);
                fl_exercise.setVisibility(View.INVISIBLE);
                // An expanded group shows a minus icon and the bottom line in place of the
                // underline. A collapsed group shows a plus icon and the underline.
                if (qvArrangeBean.isExpanded()) {
                    // The drawable is fetched and tinted with themeA1 on every bind, so a theme
                    // colour change shows on the next rebind.
                    Drawable drawable = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null);
                    Drawable tint_drawable = DrawableUtil.tintDrawable(drawable, Style.themeA1);
                    iv_dot.setImageDrawable(tint_drawable);
                    bottom_line.setVisibility(View.VISIBLE);
                    underline.setVisibility(View.GONE);
                } else {
                    Drawable drawable = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_add, null);
                    Drawable tint_drawable = DrawableUtil.tintDrawable(drawable, Style.themeA1);
                    iv_dot.setImageDrawable(tint_drawable);
                    bottom_line.setVisibility(View.INVISIBLE);
                    underline.setVisibility(View.VISIBLE);
                }
            }else{
                // Leaf rows swap the expand control for a small round dot and hide the progress
                // ring and the exercise area.
                iv_dot2.setVisibility(View.VISIBLE);
                ll_dot.setVisibility(View.INVISIBLE);
                Drawable drawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
                iv_dot2.setImageDrawable(drawable);
                bottom_line.setVisibility(View.INVISIBLE);
                underline.setVisibility(View.VISIBLE);
                donut_process.setVisibility(View.INVISIBLE);
                fl_exercise.setVisibility(View.INVISIBLE);

                //TODO 进度
                int progress = (int) (qvArrangeBean.done * 100.0 / qvArrangeBean.questiontotal + 0.5);
                // The bitmap goes to a SimpleTarget rather than straight into the view, so it can
                // be turned into a drawable and tinted with themeA1 before it is set.
                Glide.with(SkbApp.getmContext()).load(doexercise_url).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable= DrawableUtil.bitmap2drawable(resource);
                        Drawable tint_drawable = DrawableUtil.tintDrawable(drawable, Style.themeA1);
                        iv_doexercise.setImageDrawable(tint_drawable);
                    }
                });
            }
        }
    }

}
