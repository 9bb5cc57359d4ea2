/*
 * Binds one row of the user-center settings and info list from a UserCenterBtnBean. The
 * constructor finds the row's views and sets their fixed colors and font sizes once, so each later
 * bind only changes visibility, text and images. setData picks the divider from isEnd, loads and
 * tints the optional leading icon, and sets the title. It then hides every trailing widget and
 * shows only those the row's type string calls for: an arrow, a subtitle, a portrait image or a
 * dark-mode switch. The switch starts from the "config" shared preferences and reports changes
 * through ScreenUtils.setDarkMode.
 */
package cn.net.eldatia.liantigou.futures.units.user_center.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.SubjectBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.ui.adapter.GlideCircleTransform;
import cn.net.eldatia.liantigou.futures.units.user_center.model.UserCenterBtnBean;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.DrawableUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;
import cn.net.eldatia.liantigou.futures.utils.ScreenUtils;
import cn.net.eldatia.liantigou.futures.widgets.switchbutton.SwitchButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserCenterSettingAndInfoViewHolder extends BaseViewHolder<UserCenterBtnBean> {
    private final LinearLayout ll_container;
    private final ImageView iv_order_icon;
    private final TextView tv_title;
    private final TextView tv_subtitle;
    private final ImageView iv_arrow_r;
    private final ImageView iv_sub_icon;
    private final SwitchButton switch_btn;
    private final View underline;
    private final View underline2;

    /**
     * Colors and sizes set here hold for every row this holder later binds; sizes come from
     * SkbApp.style.fontsize, with 32 for the title and 28 for the subtitle.
     */
    public UserCenterSettingAndInfoViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_user_center_info_btn);
        ll_container = $(R.id.ll_container);
        iv_order_icon = $(R.id.iv_order_icon);
        tv_title = $(R.id.tv_title);
        tv_subtitle = $(R.id.tv_subtitle);
        iv_arrow_r = $(R.id.iv_arrow_r);
        iv_sub_icon = $(R.id.iv_sub_icon);
        switch_btn = $(R.id.switch_btn);
        underline = $(R.id.underline);
        underline2 = $(R.id.underline2);

        ll_container.setBackgroundColor(Style.white1);
        underline.setBackgroundColor(Style.gray4);
        underline2.setBackgroundColor(Style.gray4);
        tv_title.setTextColor(Style.gray1);
        tv_title.setTextSize(SkbApp.style.fontsize(32, false));
        tv_subtitle.setTextColor(Style.gray2);
        tv_subtitle.setTextSize(SkbApp.style.fontsize(28, false));
    }

    /**
     * Reads isEnd, icon, label, type and subtext from data, so data must not be null, and a null
     * type makes the string switch throw a NullPointerException.
     */
    @Override
    public void setData(UserCenterBtnBean data) {
        // Exactly one divider shows: an end row shows underline and hides underline2, and any
        // other row does the reverse.
        if (data.isEnd) {
            underline.setVisibility(View.VISIBLE);
            underline2.setVisibility(View.GONE);
        } else {
            underline.setVisibility(View.GONE);
            underline2.setVisibility(View.VISIBLE);
        }
        // Only a null icon hides the image; any other value goes through SkbApp.style.iconStr and
        // is loaded.
        if (data.icon == null) {
            iv_order_icon.setVisibility(View.GONE);
        } else {
            iv_order_icon.setVisibility(View.VISIBLE);
            String icon_url = data.icon;
            icon_url = SkbApp.style.iconStr(icon_url);
            // Loaded as a bitmap so it can be tinted with gray1 before display, rather than shown
            // in its own colors; the view's target drops a load still running for the row it held.
            Glide.with(SkbApp.getmContext()).load(icon_url).asBitmap().into(new BitmapImageViewTarget(iv_order_icon) {
                @Override
                protected void setResource(Bitmap resource) {
                    Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                    Drawable tint_drawable = DrawableUtil.tintDrawable(drawable, Style.gray1);
                    iv_order_icon.setImageDrawable(tint_drawable);
                }
            });
        }
        tv_title.setText(data.label);

        // Each case shows its own trailing widgets, so a recycled holder first hides those of the
        // row it held.
        iv_arrow_r.setVisibility(View.GONE);
        tv_subtitle.setVisibility(View.GONE);
        iv_sub_icon.setVisibility(View.GONE);
        switch_btn.setVisibility(View.GONE);
        // Types not listed here, such as "logout", reach the default and leave only the title,
        // icon and divider showing.
        switch (data.type) {
            case "subject":
                iv_arrow_r.setVisibility(View.VISIBLE);
                tv_subtitle.setVisibility(View.VISIBLE);
                // The subtitle shows the name of the subject CommonUtil.getSubject returns, and
                // when that is null no text is set for this bind.
                SubjectBean currentSubject = CommonUtil.getSubject();
                if (currentSubject != null) {
                    try {
                        tv_subtitle.setText(currentSubject.name);
                    } catch (Exception e) {
                        // A failed setText is caught and logged with the class name, so the rest
                        // of the bind still runs.
                        LogUtil.e("UserCenterSettingAndInfoViewHolder" + "  " + e.toString());
                    }
                }
                break;
            case "portrait":
                iv_arrow_r.setVisibility(View.VISIBLE);
                iv_sub_icon.setVisibility(View.VISIBLE);
                String subtext = Pdu.dp.str(data.subtext);
                // The URL comes from Pdu.dp.str(data.subtext) and bypasses both Glide's memory and
                // disk cache, so every bind fetches the image again and a changed portrait shows
                // at once; GlideCircleTransform is applied before display.
                Glide.with(SkbApp.getmContext()).load(subtext).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new BitmapTransformation[]{new GlideCircleTransform(iv_sub_icon.getContext())}).into(iv_sub_icon);
                break;
            case "pattern":
                switch_btn.setTintColor(Style.themeA1);
                // The stored isDark flag, false when absent, sets the switch before this bind's
                // listener is attached.
                boolean isDark = getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isDark", false);
                switch_btn.setChecked(isDark);
                switch_btn.setVisibility(View.VISIBLE);
                switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The cast needs the holder's context to be an Activity; any other context
                        // throws ClassCastException when the switch is toggled.
                        ScreenUtils.setDarkMode((Activity) getContext(),isChecked);
                    }
                });
                break;
            case "normal":
                iv_arrow_r.setVisibility(View.VISIBLE);

                // Unlike nickname and mobile, this case leaves the subtitle GONE from the reset
                // above, so the text set here is not shown.
                tv_subtitle.setText(Pdu.dp.str(data.subtext));
                break;
            case "nickname":
                iv_arrow_r.setVisibility(View.VISIBLE);
                tv_subtitle.setVisibility(View.VISIBLE);

                tv_subtitle.setText(Pdu.dp.str(data.subtext));
                break;
            case "mobile":
                iv_arrow_r.setVisibility(View.VISIBLE);
                tv_subtitle.setVisibility(View.VISIBLE);

                tv_subtitle.setText(Pdu.dp.str(data.subtext));
                break;
            // Password rows show only the arrow, with no subtitle text.
            case "password":
                iv_arrow_r.setVisibility(View.VISIBLE);
                break;
            case "logout":
            default:
                break;
        }
    }
}
