/*
 * Fills the home news block. Titles and button texts come from the block JSON. The news items come
 * from the data store under "p.home_block.news.<subjectgroup>", keeping only those whose area list
 * contains "all" or the saved area. Each item gets the block's number suffix and a click that
 * opens its URL, with extra query parameters appended, through the list command. The view-all
 * label runs its own command, and the method returns whether any item is shown.
 */
package cn.net.eldatia.liantigou.futures.units.home.blocks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.adapter.HomeNewsAdapter;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeNewsBean;
import cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class News {

    public static boolean setUI(HomeHolder.NewsViewHolder holder, final Context context, JSONObject blocksObj) {
        boolean visiable = false;
        holder.tvAll.setTextColor(Style.gray2);
        //需要从数据块中获取
        String title = blocksObj.getString("title");
        //查看全部
        String all = JsonUtil.getJsonData(blocksObj, "btn.label");
        //查看全部事件命令
        String cmdtype = JsonUtil.getJsonData(blocksObj, "btn.cmd_click.cmdType");
        //查看全部 事件参数
        String param = JsonUtil.getJsonData(blocksObj, "btn.cmd_click.param");

        //数量后的文字
        String nums = JsonUtil.getJsonData(blocksObj, "list.text");
        //列表事件命令
        String listCmdType = JsonUtil.getJsonData(blocksObj, "list.cmd_click.cmdType");
        //列表 事件参数
        String listParam = JsonUtil.getJsonData(blocksObj, "list.cmd_click.param");


        holder.tvTitle.setText(title);
        holder.tvAll.setText(all);

        String areaKey = Pdu.dp.get("p.user.setting.area");
        String subjectgroup = Pdu.dp.get("p.user.setting.subjectgroup");
        JSONArray newsArray = Pdu.dp.getJsonArray("p.home_block.news." + subjectgroup);
        // When no news array is stored, neither branch runs. llView keeps its previous visibility
        // and false is returned.
        if (newsArray != null) {
            final List<HomeNewsBean> list = new ArrayList<>();
            for (int i = 0; i < newsArray.size(); i++) {
                JSONObject newsObj = newsArray.getJSONObject(i);

                //只显示当前区域的news信息
                if (newsObj.getJSONArray("area").contains("all") || newsObj.getJSONArray("area").contains(areaKey)) {
                    HomeNewsBean bean = new HomeNewsBean();
                    bean.tag = newsObj.getString("tag");
                    bean.time = newsObj.getString("time");
                    bean.title = newsObj.getString("title");
                    bean.url = newsObj.getString("url");
                    // The shown count is the item's number followed by the block's list.text; for
                    // example, "12" followed by a suffix "x" gives "12x".
                    bean.number = newsObj.getString("number") + nums;
                    list.add(bean);
                }
            }
            //根据size判断是否显示
            if (list.size() > 0) {
                visiable = true;
                CommonUtil.setRvVisibility(true,holder.llView);
                HomeNewsAdapter adapter = new HomeNewsAdapter(context, list);
                holder.listView.setAdapter(adapter);
                //子项点击事件
                holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The extra parameters start with "&", so the stored url must already
                        // contain a query string for the result to be well formed.
                        String url = list.get(position).url;
                        //拼接appkey、客户端码和版本号
                        url+="&appkey=YOUR_APP_KEY&clientcode="+ CommonUtil.getclientcode(context.getApplicationContext())
                                +"&ver=a_2.0.2.5";

                        Log.e("TAG", "onItemClick: "+url);
                        // The finished url is written into options.constructParam.wv.url of the
                        // list parameter template before the command runs.
                        String param = Pdu.dp.updateNode(listParam, "options.constructParam.wv.url", url);
                        Pdu.cmd.run(context, listCmdType, param);
                    }
                });
            } else {
                visiable = false;
                CommonUtil.setRvVisibility(false,holder.llView);
            }
        }


        // The view-all click is attached whether or not any news item is shown.
        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看全部事件
                Pdu.cmd.run(context, cmdtype, param);
            }
        });

        return visiable;
    }
}
