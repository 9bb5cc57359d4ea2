/*
 * Decides whether a divider block in the home list is shown. A divider directly after another
 * "blocks_line" block is hidden; otherwise the caller's visiable flag decides.
 */
package cn.net.eldatia.liantigou.futures.units.home.blocks;

import android.support.v7.widget.RecyclerView;

import cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * --- 首页精炼UI
 * 分割线
 */

public class Line {

    public static void setVisiable(HomeHolder.LineViewHolder holder,  boolean visiable,RecyclerView rv,int position,JSONArray array) {
        // At position 0 nothing is changed, so the row keeps whatever visibility it had.
        if(position>0){
            JSONObject lineObj = array.getJSONObject(position-1);
            String changeLine = lineObj.getString("blockID");
                //区分若上一个模块是线  本模块不显示
            if(changeLine.equals("blocks_line")){
                CommonUtil.setRvVisibility(false, holder.llView);
            }else{
                if(visiable){
                    CommonUtil.setRvVisibility(true, holder.llView);
                }else{
                    CommonUtil.setRvVisibility(false, holder.llView);
                }
            }
        }
    }
}
