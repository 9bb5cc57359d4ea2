/*
 * Fills the home news list. Rows come from item_home_news through HomeListAdapter, findViews keeps
 * the title, tag, time and reader-count views once per row, and bind colours and fills them from a
 * HomeNewsBean each time a row is shown or reused.
 */
package cn.net.eldatia.liantigou.futures.units.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeNewsBean;

import java.util.List;

/**
 * 首页资讯列表: one row per news item with its title, tag, time and reader count.
 */
public class HomeNewsAdapter extends HomeListAdapter<HomeNewsBean, HomeNewsAdapter.ViewHolder> {

    public HomeNewsAdapter(Context context, List<HomeNewsBean> list) {
        super(context, list, R.layout.item_home_news);
    }

    @Override
    ViewHolder findViews(View view) {
        ViewHolder hd = new ViewHolder();
        hd.title = (TextView) view.findViewById(R.id.tv_title);
        hd.tag = (TextView) view.findViewById(R.id.tv_tag);
        hd.time = (TextView) view.findViewById(R.id.tv_time);
        hd.number = (TextView) view.findViewById(R.id.tv_number);
        return hd;
    }

    @Override
    void bind(ViewHolder hd, HomeNewsBean bean) {
        hd.title.setTextColor(Style.black1);
        // Only the tag takes the theme colour; the title is black and the time and count are grey.
        hd.tag.setTextColor(Style.themeA1);
        hd.time.setTextColor(Style.gray2);
        hd.number.setTextColor(Style.gray2);
        // Texts come straight from the bean with no formatting, so each field must already be
        // display-ready.
        hd.title.setText(bean.title);
        hd.tag.setText(bean.tag);
        hd.time.setText(bean.time);
        hd.number.setText(bean.number);
    }

    static class ViewHolder {
        TextView title;
        TextView tag;
        TextView time;
        TextView number;
    }
}
