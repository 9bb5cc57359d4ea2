/*
 * Builds the home menu block. It reads the menu JSON from the Pdu data store, keeps only the tags
 * for "all" or the saved subject, and binds them to a HorizontalTagAdapter shown as a horizontal
 * scrolling row or a five-column grid. The return value tells the caller whether the block is
 * visible, and each tag click runs that tag's own command with parameters built from its click
 * data.
 */
package cn.net.eldatia.liantigou.futures.units.home.blocks;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.units.home.adapter.HorizontalTagAdapter;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeMenuNewBean;
import cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.DensityUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import java.util.List;

/**
 * --- 首页精炼UI
 * 菜单   利用recyclerView 配置adapper
 */

public class Menu {

    public static boolean setUI(HomeHolder.MenuViewHolder holder, final Context context, String options) {

        LinearLayout llView =holder.llView;
        //获取标签内容
        String menu = Pdu.dp.get("p.menu");
        //获取保存的科目
        String subjectKey = Pdu.dp.get("p.user.setting.subject");

        // If parsing yields null, the whole block is hidden and false is returned.
        final List<HomeMenuNewBean> homeMenuBeans = JsonUtil.toJSONArray(menu,HomeMenuNewBean.class);
        boolean visiable = false;
        if(homeMenuBeans!=null){
            //去除既不属于all也不属于当前科目的标签
            for( int i=0;i<homeMenuBeans.size();i++){
                // Keeps tags whose subject_key contains "all" or the current subject key.
                boolean flag = homeMenuBeans.get(i).getSubject_key().contains("all");
                if(!flag){
                    boolean flag1 = homeMenuBeans.get(i).getSubject_key().contains(subjectKey);
                    if(flag1){
                    } else{
                        // remove(i--) steps the index back, so the element that shifts into slot i
                        // is checked next. For example, removing index 2 of 5 leaves i at 2 after
                        // the loop increment, which then checks the former index 3.
                        homeMenuBeans.remove(i--);
                    }
                }
            }
            //标签全部不显示
            if(homeMenuBeans.size()==0){
                visiable = false;
                CommonUtil.setRvVisibility(false,llView);
            }else{
                visiable = true;
                CommonUtil.setRvVisibility(true,llView);

                HorizontalTagAdapter adapter = null;
                // "roll" gives one horizontal row with 15dp top and bottom margins. Any other
                // value gives a five-column grid that also has 10dp side margins. options must be
                // non-null because equals is called on it.
                if(options.equals("roll")){
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置滚动方向

                    holder.recyclerView.setLayoutManager(layoutManager);
                    adapter = new HorizontalTagAdapter(context,homeMenuBeans, true);
                    holder.recyclerView.setAdapter(adapter);

                    LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0,DensityUtil.dp2px(context,15),0,DensityUtil.dp2px(context,15));
                    holder.recyclerView.setLayoutParams(lp);

                }else{
                    GridLayoutManager layoutManage = new GridLayoutManager(context,5);
                    holder.recyclerView.setLayoutManager(layoutManage);
                    adapter = new HorizontalTagAdapter(context,homeMenuBeans,false);
                    holder.recyclerView.setAdapter(adapter);

                    LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(DensityUtil.dp2px(context,10),DensityUtil.dp2px(context,15),DensityUtil.dp2px(context,10),DensityUtil.dp2px(context,15));
                    holder.recyclerView.setLayoutParams(lp);
                }

                //注册监听事件
                adapter.setOnItemClickLitener(new HorizontalTagAdapter.OnItemClickLitener(){
                    @Override
                    public void onItemClick(View view, int position) {
                        HomeMenuNewBean menusBean = homeMenuBeans.get(position);
                        String cmdType = menusBean.getClick().getCmdType();
                        String unitKey = menusBean.getClick().getParam().getUnitKey();
                        String action = menusBean.getClick().getParam().action;
                        Object options = menusBean.getClick().getParam().options;
                        // The command parameter is built from the tag's unit key, options and
                        // action, then run with the tag's own command type.
                        String param = CommonUtil.genClickEventJson(unitKey,options,action);
                        LogUtil.e("  unitKey  "+unitKey);
                        Pdu.cmd.run(context,cmdType,param);

                    }

                });
            }

        }else{
            visiable = false;
            CommonUtil.setRvVisibility(false,llView);
        }

        return visiable;

    }
}
