package cn.net.eldatia.liantigou.futures.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeNewsBean;

import java.util.List;

/**
 * 首页资讯列表: one row per news item with its title, tag, time and reader count.
 */
public class HomeNewsAdapter extends BaseAdapter {
    Context context;
    List<HomeNewsBean> list;

    public HomeNewsAdapter(Context context, List<HomeNewsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hd;
        if (convertView == null) {
            hd = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false);
            hd.title = (TextView) convertView.findViewById(R.id.tv_title);
            hd.tag = (TextView) convertView.findViewById(R.id.tv_tag);
            hd.time = (TextView) convertView.findViewById(R.id.tv_time);
            hd.number = (TextView) convertView.findViewById(R.id.tv_number);
            convertView.setTag(hd);
        } else {
            hd = (ViewHolder) convertView.getTag();
        }
        HomeNewsBean bean = list.get(position);
        hd.title.setTextColor(Style.black1);
        hd.tag.setTextColor(Style.themeA1);
        hd.time.setTextColor(Style.gray2);
        hd.number.setTextColor(Style.gray2);
        hd.title.setText(bean.title);
        hd.tag.setText(bean.tag);
        hd.time.setText(bean.time);
        hd.number.setText(bean.number);
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView tag;
        TextView time;
        TextView number;
    }
}
