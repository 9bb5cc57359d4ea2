package cn.net.eldatia.liantigou.futures.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeQuestionSetBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 首页推荐题集: one grid cell per question set, showing its image.
 */
public class HomeQuestionSetAdapter extends BaseAdapter {
    Context context;
    List<HomeQuestionSetBean> list;

    public HomeQuestionSetAdapter(Context context, List<HomeQuestionSetBean> list) {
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
        ImageView img;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_question_set, parent, false);
            img = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(img);
        } else {
            img = (ImageView) convertView.getTag();
        }
        Glide.with(context.getApplicationContext()).load(list.get(position).img).into(img);
        return convertView;
    }
}
