/*
 * Fills the home store block with a header, an "all" button and a horizontal row of products.
 * Product numbers listed in p.home_block.products are looked up one by one in
 * p.store.products.<no>. Each found product gives an image, name, number and a price made of the
 * config's currency text and its amount. A product click opens the shop_product unit with the
 * product number. The return value tells whether any product was found and the block shown.
 */
package cn.net.eldatia.liantigou.futures.units.home.blocks;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.adapter.HomeStoreAdapter;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeCourseBean;
import cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public static boolean setUI(HomeHolder.StoreViewHolder holder, final Context context, final JSONObject blocksObj){
        boolean visiable = false;

        String title = JsonUtil.getJsonData(blocksObj,"title");
        holder.tvTitle.setText(title);
        holder.tvTitle.setTextColor(Style.black1);

        String all = JsonUtil.getJsonData(blocksObj,"btn.label");
        holder.tvAll.setText(all);
        holder.tvAll.setTextColor(Style.gray2);
        final String cmdtype = JsonUtil.getJsonData(blocksObj,"btn.cmd_click.cmdType");
        final String cmdParam = JsonUtil.getJsonData(blocksObj,"btn.cmd_click.param");


        // The currency is plain text put before the amount, so currency "¥" and amount "99" show
        // "¥99".
        String currency = JsonUtil.getJsonData(blocksObj,"list.currency");


        final List<HomeCourseBean> list = new ArrayList<>();
        JSONArray array = Pdu.dp.getJsonArray("p.home_block.products");
        if (array!=null){
            for (int i=0; i<array.size(); i++){
                // A listed product number missing from the store data is left out.
                JSONObject jsonObject = Pdu.dp.getJsonObject("p.store.products."+array.getString(i));
                if (jsonObject == null) {
                    continue;
                }
                HomeCourseBean bean = new HomeCourseBean();
                bean.img = jsonObject.getString("home_img");
                bean.name = jsonObject.getString("name");
                bean.no = jsonObject.getString("no");
                bean.price = currency+jsonObject.getString("amount");
                list.add(bean);
            }
        }
        if (list.size()>0){
            visiable = true;
            CommonUtil.setRvVisibility(true,holder.llView);
            // The layout manager is created and set on every bind with horizontal orientation, so
            // products scroll sideways.
            LinearLayoutManager ms = new LinearLayoutManager(context);
            ms.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(ms);
            HomeStoreAdapter adapter = new HomeStoreAdapter(context,list);
            holder.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new HomeStoreAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //跳转到课程详情
                    JSONObject options = genParam(list.get(position).no);
                    String param = CommonUtil.genClickEventJson("shop_product", options ,"");
                    Pdu.cmd.run(context,"openUnit", param);

                }
            });
        }else{
            visiable = false;
            CommonUtil.setRvVisibility(false,holder.llView);
        }

        // The "all" button is bound even when no product was found and the block is hidden.
        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context,cmdtype,cmdParam);
            }
        });
        return visiable;
    }

    /**
     * Wraps the product number for the unit's options; no "p1" gives
     * {"constructParam":{"no":"p1"}}.
     */
    private static JSONObject genParam(String no){
        Map<String, Object> map = new HashMap<>();
        map.put("no",no);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("constructParam",new JSONObject(map));
        return jsonObject;
    }
}
