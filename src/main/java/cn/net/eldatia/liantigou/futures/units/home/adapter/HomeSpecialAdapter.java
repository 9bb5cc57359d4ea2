package cn.net.eldatia.liantigou.futures.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeSpecialBean;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 首页专题列表: one row per special item with its title and text. Each item takes its command
 * from blocks_special.&lt;type&gt;: cmd_click.cmdType, cmd_click.param and typeNo (the
 * constructParam key its id or no is written under).
 */
public class HomeSpecialAdapter extends BaseAdapter {
    Context context;
    List<HomeSpecialBean> list;

    public HomeSpecialAdapter(Context context, List<HomeSpecialBean> list, JSONObject blocksObj) {
        this.context = context;
        this.list = list;
        for (HomeSpecialBean bean : list) {
            JSONObject typeObj = blocksObj == null || bean.type == null ? null : blocksObj.getJSONObject(bean.type);
            if (typeObj == null) {
                continue;
            }
            bean.cmdtype = JsonUtil.getJsonData(typeObj, "cmd_click.cmdType");
            bean.param = JsonUtil.getJsonData(typeObj, "cmd_click.param");
            bean.typeNo = JsonUtil.getJsonData(typeObj, "typeNo");
        }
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_special, parent, false);
            hd.title = (TextView) convertView.findViewById(R.id.tv_title);
            hd.desc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(hd);
        } else {
            hd = (ViewHolder) convertView.getTag();
        }
        HomeSpecialBean bean = list.get(position);
        hd.title.setTextColor(Style.black1);
        hd.desc.setTextColor(Style.gray2);
        hd.title.setText(bean.title);
        hd.desc.setText(bean.desc);
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView desc;
    }
}
