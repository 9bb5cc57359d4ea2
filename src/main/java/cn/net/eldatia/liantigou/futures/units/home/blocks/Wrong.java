/*
 * Fills a home-screen block holder from a JSON config and the note chapter counts fetched with key
 * "wrong". It sets the title and two button labels, shows consolidated and remaining counts with a
 * green/red progress bar, and wires each half to run its configured Pdu command. setUI returns
 * whether the block has anything to show, matching the visibility it sets on holder.llView.
 */
package cn.net.eldatia.liantigou.futures.units.home.blocks;

import android.content.Context;
import android.view.View;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.NoteChapterBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

public class Wrong {

    /**
     * Holder views must already be bound. Colors, sizes and labels are applied on every call, so a
     * reused holder is fully restyled, and the click commands read here are captured by the
     * listeners below.
     */
    public static  boolean setUI(final HomeHolder.WrongsViewHolder holder, final Context context, JSONObject blocksObj) {
        int grey=Style.gray2;
        boolean visiable=false;
        holder.tvLeftConsolidate.setTextColor(grey);
        holder.tvRightConsolidate.setTextColor(grey);
        holder.tvLeftConsolidateCount.setTextColor(Style.green1);
        holder.tvLeftConsolidateCount.setTextSize(SkbApp.style.fontsize(40, false));
        holder.tvRightConsolidateCount.setTextColor(Style.red1);
        holder.tvRightConsolidateCount.setTextSize(SkbApp.style.fontsize(40, false));
        String txt_title = JsonUtil.getJsonData(blocksObj, "title");
        holder.tvTitle.setText(txt_title);

        String txt_left = JsonUtil.getJsonData(blocksObj, "btn_consolidated.text");
        holder.tvLeftConsolidate.setText(txt_left + "\t");
        String txt_right = JsonUtil.getJsonData(blocksObj, "btn_pengding.text");
        holder.tvRightConsolidate.setText(txt_right + "\t");
        final String leftCmdType = JsonUtil.getJsonData(blocksObj, "btn_consolidated.cmd_click.cmdType");
        final String leftCmdParam = JsonUtil.getJsonData(blocksObj, "btn_consolidated.cmd_click.param");
        final String rightCmdType = JsonUtil.getJsonData(blocksObj, "btn_pengding.cmd_click.cmdType");
        final String rightCmdParam = JsonUtil.getJsonData(blocksObj, "btn_pengding.cmd_click.param");

        NoteChapterBean noteChapterBean=CommonUtil.getNoteChapterBean("wrong");
        if(noteChapterBean != null) {
            // Consolidated share as a whole percent, truncated: 3 of 12 gives 25. When wrong is 0
            // the float division does not throw; 0 over 0 gives NaN, which the cast turns into 0.
            int t = (int) (noteChapterBean.consolidate * 100.0f / noteChapterBean.wrong);
            holder.npbConsolidate.setProgress(t);
            holder.npbConsolidate.setUnreachedBarColor(Style.red1);
            holder.npbConsolidate.setReachedBarColor(Style.green1);
            // Items still pending, e.g. 12 wrong minus 3 consolidated leaves 9.
            final int r = noteChapterBean.wrong - noteChapterBean.consolidate;
            holder.tvRightConsolidateCount.setText(String.valueOf(r));


            final int l = noteChapterBean.consolidate;
            holder.tvLeftConsolidateCount.setText(String.valueOf(l));
            // The consolidated side is hidden when nothing is consolidated; the pending side's
            // visibility is left untouched.
            if(l==0){
                holder.llWrongLeftConsolidate.setVisibility(View.GONE);
            }else{
                holder.llWrongLeftConsolidate.setVisibility(View.VISIBLE);
            }
            // The whole block is hidden only when both counts are zero.
            if(r==0&&l==0){
                visiable=false;
                CommonUtil.setRvVisibility(false,holder.llView);


            }else{
                visiable=true;
                CommonUtil.setRvVisibility(true,holder.llView);
            }
        }else{
            // Without chapter data the block is hidden and setUI reports false.
            CommonUtil.setRvVisibility(false,holder.llView);
            visiable=false;
        }


        // Listeners are attached even when the block is hidden, using the command strings read
        // from blocksObj above.
        holder.llWrongLeftConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context,leftCmdType,leftCmdParam);
            }
        });
        holder.llWrongRightConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context,rightCmdType,rightCmdParam);
            }
        });
return visiable;
    }
}
