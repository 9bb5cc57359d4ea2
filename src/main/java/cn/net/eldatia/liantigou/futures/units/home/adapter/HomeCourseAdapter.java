/*
 * Fills the home course list. HomeListAdapter inflates item_home_course for each new row,
 * findViews keeps the row's four views in a ViewHolder, and bind sets Style colours and the bean's
 * name, price, count and image each time a row is shown or reused.
 */
package cn.net.eldatia.liantigou.futures.units.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeCourseBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 首页课程列表: one row per course with its image, name, price and learner count.
 */
public class HomeCourseAdapter extends HomeListAdapter<HomeCourseBean, HomeCourseAdapter.ViewHolder> {

    public HomeCourseAdapter(Context context, List<HomeCourseBean> list) {
        super(context, list, R.layout.item_home_course);
    }

    @Override
    ViewHolder findViews(View view) {
        ViewHolder hd = new ViewHolder();
        hd.img = (ImageView) view.findViewById(R.id.iv_img);
        hd.name = (TextView) view.findViewById(R.id.tv_name);
        hd.price = (TextView) view.findViewById(R.id.tv_price);
        hd.num = (TextView) view.findViewById(R.id.tv_num);
        return hd;
    }

    @Override
    void bind(ViewHolder hd, HomeCourseBean bean) {
        // Colours are set on every bind, not once per row, so a reused row takes the current Style
        // values.
        hd.name.setTextColor(Style.black1);
        hd.price.setTextColor(Style.red1);
        hd.num.setTextColor(Style.gray2);
        hd.name.setText(bean.name);
        hd.price.setText(bean.price);
        hd.num.setText(bean.num);
        // Glide gets the application context, so the load is tied to the app rather than to the
        // context that built the adapter.
        Glide.with(context.getApplicationContext()).load(bean.img).into(hd.img);
    }

    static class ViewHolder {
        ImageView img;
        TextView name;
        TextView price;
        TextView num;
    }
}
