/*
 * Binds one row of a course schedule list by showing the item's time and title, with a status
 * label, icon and text colours taken from a style entry picked by the item's is_free value. The
 * style array is parsed once in the constructor, and setData reads it on every bind. The top and
 * bottom line views are shown or hidden from the row's position in the owning adapter, so lines
 * appear only between neighbouring rows.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.user_course.model.CourseLvBean;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserCourseLvtestViewHolder extends BaseViewHolder<CourseLvBean> {

    private final ImageView ivIcon;
    private final TextView tvTime;
    private final TextView tvTitle;
    private final TextView tvStatus;
    private final View topLine;
    private final View bottomLine;
    private final View underline;
    private String iconColor;
    /**
     * Parsed once from the caller's JSON text. Each element is a style object whose index matches
     * a value returned by getIs_free().
     */
    private final JSONArray styleJsonArr;

    /**
     * Line colours and font sizes (24, 30, 24 scaled through SkbApp.style.fontsize) are fixed here
     * once, so setData only changes visibility, colours and text for each item.
     */
    public UserCourseLvtestViewHolder(ViewGroup parent, String styleArrStr) {
        super(parent, R.layout.item_user_course_live);

        styleJsonArr = JsonUtil.toJSONArray(styleArrStr);
        ivIcon = $(R.id.iv_icon);
        tvTime = $(R.id.tv_time);
        tvTitle = $(R.id.tv_title);
        tvStatus = $(R.id.tv_status);
        topLine = $(R.id.top_line);
        bottomLine = $(R.id.bottom_line);
        underline = $(R.id.underline);

        topLine.setBackgroundColor(Style.gray4);
        bottomLine.setBackgroundColor(Style.gray4);
        underline.setBackgroundColor(Style.gray4);
        tvTime.setTextSize(SkbApp.style.fontsize(24, false));
        tvTitle.setTextSize(SkbApp.style.fontsize(30, false));
        tvStatus.setTextSize(SkbApp.style.fontsize(24, false));

    }

    @Override
    public void setData(CourseLvBean data) {
        super.setData(data);
        // Position and count are read from the owning adapter at bind time. With count 3, position
        // 0 hides the top line, position 2 hides the bottom line, and position 1 shows both.
        int pos = getAdapterPosition();
        int count = getOwnerAdapter().getItemCount();
        if (count >= 2) {
            if (pos == 0) {
                topLine.setVisibility(View.INVISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                if (pos == count - 1) {
                    topLine.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.INVISIBLE);
                } else {
                    topLine.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With fewer than two rows there is no neighbour to join, so both lines are hidden.
            topLine.setVisibility(View.INVISIBLE);
            bottomLine.setVisibility(View.INVISIBLE);
        }

        // getIs_free() is used directly as the array index, so is_free 0 picks the first style
        // object and 1 picks the second. A value past the end of the array fails here.
        JSONObject styleJsonObj = styleJsonArr.getJSONObject(data.getIs_free());

        // Each colour value goes through Pdu.dp.str before use. The result must be a string that
        // Color.parseColor accepts, or the parse calls below throw IllegalArgumentException.
        String color1 = styleJsonObj.getString("color1");
        color1 = Pdu.dp.str(color1);

        String color2 = styleJsonObj.getString("color2");
        color2 = Pdu.dp.str(color2);

        String color3 = styleJsonObj.getString("color3");
        color3 = Pdu.dp.str(color3);

        iconColor = styleJsonObj.getString("icon_color");
        iconColor = Pdu.dp.str(iconColor);

        String icon = styleJsonObj.getString("icon");
        icon = SkbApp.style.iconStr(icon);


        //绑定图标
        CommonUtil.bindImgWithColor(icon, Color.parseColor(iconColor), ivIcon);
        tvTime.setTextColor(Color.parseColor(color1));
        tvTitle.setTextColor(Color.parseColor(color2));
        tvStatus.setTextColor(Color.parseColor(color3));

        tvTime.setText(data.getTime());
        tvTitle.setText(data.getTitle());
        // The status text comes from the style entry rather than the item, so every item with the
        // same is_free shows the same status wording.
        String text1 = styleJsonObj.getString("text1");
        tvStatus.setText(text1);

    }
}
