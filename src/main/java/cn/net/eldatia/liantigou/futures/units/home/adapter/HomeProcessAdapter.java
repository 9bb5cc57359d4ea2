package cn.net.eldatia.liantigou.futures.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeProcessBean;

import java.util.List;

/**
 * 学习进度概览: one grid cell per count (number with its suffix) and its label.
 */
public class HomeProcessAdapter extends BaseAdapter {
    Context context;
    List<HomeProcessBean> list;

    public HomeProcessAdapter(Context context, List<HomeProcessBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_process, parent, false);
            hd.num = (TextView) convertView.findViewById(R.id.tv_num);
            hd.title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(hd);
        } else {
            hd = (ViewHolder) convertView.getTag();
        }
        HomeProcessBean bean = list.get(position);
        hd.num.setTextColor(Style.black1);
        hd.title.setTextColor(Style.gray2);
        hd.num.setText(bean.num);
        hd.title.setText(bean.title);
        return convertView;
    }

    class ViewHolder {
        TextView num;
        TextView title;
    }
}
