/*
 * Shows the current subject's special topic block, read from p.home_block.special.<subject>: a
 * title, an image loaded with Glide, a summary and a list of content items. Items are listed only
 * when the topic's area array contains "all" or the user's area. The block is shown and true
 * returned only when at least one item was added; a missing topic or an empty list hides it.
 */
package cn.net.eldatia.liantigou.futures.units.home.blocks;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.units.home.adapter.HomeSpecialAdapter;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeSpecialBean;
import cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class Special {
    public static boolean setUI(HomeHolder.SpecialViewHolder holder, final Context context, final JSONObject blocksObj){
        boolean visiable = false;
        String subjectKey = Pdu.dp.get("p.user.setting.subject");

        JSONObject specialObj = Pdu.dp.getJsonObject("p.home_block.special." + subjectKey);
        if (specialObj!=null){
            String title = specialObj.getString("title");
            holder.tvTitle.setText(title);

            String img = specialObj.getString("img");
            // Glide is given the application context, so the load is tied to the application
            // rather than to the current screen.
            Glide.with(context.getApplicationContext()).load(img).into(holder.iv);

            String content = specialObj.getString("summary");
            holder.tvDesc.setText(content);

            final List<HomeSpecialBean> list = new ArrayList<>();
            JSONArray array = specialObj.getJSONArray("content");

            String areaKey = Pdu.dp.get("p.user.setting.area");
            // With area ["all"] the items are listed for any user area; otherwise the user's area
            // must appear in the array.
            if (specialObj.getJSONArray("area").contains("all") || specialObj.getJSONArray("area").contains(areaKey)){
                for (int i=0; i<array.size(); i++){
                    HomeSpecialBean bean = new HomeSpecialBean();
                    bean.no = array.getJSONObject(i).getString("no");
                    bean.id = array.getJSONObject(i).getString("id");
                    bean.url = array.getJSONObject(i).getString("url");
                    bean.type = array.getJSONObject(i).getString("type");
                    bean.title = array.getJSONObject(i).getString("title");
                    bean.desc = array.getJSONObject(i).getString("text");
                    list.add(bean);
                }
            }

            if (list.size()>0){
                visiable = true;
                CommonUtil.setRvVisibility(true,holder.llView);
                HomeSpecialAdapter adapter = new HomeSpecialAdapter(context,list,blocksObj);
                holder.listView.setAdapter(adapter);
                // The clicked item's parameter is chosen by its fields. With an id,
                // constructParam.<typeNo> is set to the id. Otherwise, with a url, extra query
                // fields are appended and set as constructParam.wv.url. Otherwise
                // constructParam.<typeNo> is set to no. An id wins even when a url is present.
                holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String cmdType = list.get(position).cmdtype;
                        String param = list.get(position).param;
                        String typeNo = list.get(position).typeNo;
                        String no = list.get(position).no;
                        String ids = list.get(position).id;
                        String url = list.get(position).url;
                        if (ids!=null){
                            String cmdParam = Pdu.dp.updateNode(param, "options.constructParam." + typeNo, ids);
                            Pdu.cmd.run(context,cmdType,cmdParam);
                        }else if (url!=null){
                            // The appended fields each start with "&", so the stored url is
                            // expected to already carry a query string. clientcode comes from
                            // CommonUtil.getclientcode.
                            url = url + "&appkey=YOUR_APP_KEY"
                                    +"&clientcode="+ CommonUtil.getclientcode(context.getApplicationContext())+ "&ver=a_2.0.2.5";
                            String cmdParam = Pdu.dp.updateNode(param, "options.constructParam.wv.url", url);
                            Pdu.cmd.run(context,cmdType,cmdParam);
                        }else{
                            String cmdParam = Pdu.dp.updateNode(param, "options.constructParam." + typeNo, no);
                            Pdu.cmd.run(context,cmdType,cmdParam);
                        }

                    }
                });
            }else{
                visiable = false;
                CommonUtil.setRvVisibility(false,holder.llView);
            }
        }else{
            visiable = false;
            CommonUtil.setRvVisibility(false,holder.llView);
        }
        return visiable;
    }

}
