/*
 * Fills the home special list. Once, at construction, it copies each bean's click command out of
 * the block config, so cmdtype, param and typeNo are on the bean before any row is bound. bind
 * itself sets only the title and description.
 */
package cn.net.eldatia.liantigou.futures.units.home.adapter;

import android.content.Context;
import android.view.View;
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
public class HomeSpecialAdapter extends HomeListAdapter<HomeSpecialBean, HomeSpecialAdapter.ViewHolder> {

    public HomeSpecialAdapter(Context context, List<HomeSpecialBean> list, JSONObject blocksObj) {
        super(context, list, R.layout.item_home_special);
        // Walks the whole list once, up front; beans added to the list afterwards get no command
        // fields.
        for (HomeSpecialBean bean : list) {
            // A bean is skipped when there is no config, no type or no entry for its type. Its
            // three command fields then keep whatever values they already held.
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
    ViewHolder findViews(View view) {
        ViewHolder hd = new ViewHolder();
        hd.title = (TextView) view.findViewById(R.id.tv_title);
        hd.desc = (TextView) view.findViewById(R.id.tv_desc);
        return hd;
    }

    @Override
    void bind(ViewHolder hd, HomeSpecialBean bean) {
        // Colours are reset on each bind because rows are reused.
        hd.title.setTextColor(Style.black1);
        hd.desc.setTextColor(Style.gray2);
        hd.title.setText(bean.title);
        hd.desc.setText(bean.desc);
    }

    static class ViewHolder {
        TextView title;
        TextView desc;
    }
}
