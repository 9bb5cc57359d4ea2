package cn.net.eldatia.liantigou.futures.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class HomeCourseAdapter extends BaseAdapter {
    Context context;
    List<HomeCourseBean> list;

    public HomeCourseAdapter(Context context, List<HomeCourseBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_course, parent, false);
            hd.img = (ImageView) convertView.findViewById(R.id.iv_img);
            hd.name = (TextView) convertView.findViewById(R.id.tv_name);
            hd.price = (TextView) convertView.findViewById(R.id.tv_price);
            hd.num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(hd);
        } else {
            hd = (ViewHolder) convertView.getTag();
        }
        HomeCourseBean bean = list.get(position);
        hd.name.setTextColor(Style.black1);
        hd.price.setTextColor(Style.red1);
        hd.num.setTextColor(Style.gray2);
        hd.name.setText(bean.name);
        hd.price.setText(bean.price);
        hd.num.setText(bean.num);
        Glide.with(context.getApplicationContext()).load(bean.img).into(hd.img);
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView name;
        TextView price;
        TextView num;
    }
}
