/*
 * Fills the study-progress grid. HomeListAdapter inflates item_home_process for each new cell,
 * findViews keeps its number and label views, and bind colours them and sets the bean's num and
 * title.
 */
package cn.net.eldatia.liantigou.futures.units.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeProcessBean;

import java.util.List;

/**
 * 学习进度概览: one grid cell per count (number with its suffix) and its label.
 */
public class HomeProcessAdapter extends HomeListAdapter<HomeProcessBean, HomeProcessAdapter.ViewHolder> {

    public HomeProcessAdapter(Context context, List<HomeProcessBean> list) {
        super(context, list, R.layout.item_home_process);
    }

    @Override
    ViewHolder findViews(View view) {
        ViewHolder hd = new ViewHolder();
        hd.num = (TextView) view.findViewById(R.id.tv_num);
        hd.title = (TextView) view.findViewById(R.id.tv_title);
        return hd;
    }

    @Override
    void bind(ViewHolder hd, HomeProcessBean bean) {
        // Colours and texts are set on every bind, so a reused cell carries nothing over from the
        // bean it showed before.
        hd.num.setTextColor(Style.black1);
        hd.title.setTextColor(Style.gray2);
        hd.num.setText(bean.num);
        hd.title.setText(bean.title);
    }

    static class ViewHolder {
        TextView num;
        TextView title;
    }
}
