/*
 * Fills the home-page exercise-chapter card from a block JSON and the Pdu data store. setUI reads
 * labels and click commands from the block and looks up the last chapter-exercise record for the
 * saved subject. It then hands the holder to setRecord or setNorecord to draw the chapter path.
 * Both helpers read the subject's point tree under "p.point.<subject>", a list of top-level groups
 * that each carry a "child" list, and switch the layout between a one-level and a two-level
 * display. The start button runs the block's right-button command, with its point set to the
 * recorded point or to the first point of the tree.
 */
package cn.net.eldatia.liantigou.futures.units.home.blocks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.DensityUtil;
import cn.net.eldatia.liantigou.futures.utils.DrawableUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * --- 首页精炼UI
 * Chapter 个人记录
 */

public class ExerChapter {

    /**
     * Returns true on every path. Whether a record exists decides the button label, the tvAll
     * colour and which point the start click sends.
     */
    public static boolean setUI(final HomeHolder.ExerViewHolder holder, final Context context, final JSONObject blocksObj) {

        //标题
        String title = blocksObj.getString("title");
        holder.tvTitle.setText(title);
        //标题颜色
        holder.tvTitle.setTextColor(Style.black1);
        //开始练习按钮
        String startLabel = JsonUtil.getJsonData(blocksObj, "content.btn_right.label_begin");
        //继续练习按钮
        String continueLabel = JsonUtil.getJsonData(blocksObj, "content.btn_right.label_continue");
        // The begin and continue cases share this one command type and parameter template; only
        // the point written into the template differs.
        String conCmdType = JsonUtil.getJsonData(blocksObj, "content.btn_right.cmd_click.cmdType");
        String conParam = JsonUtil.getJsonData(blocksObj, "content.btn_right.cmd_click.param");
        //左侧文字
        JsonUtil.getJsonData(blocksObj, "content.text");
        //查看全部文字
        String allLabel = JsonUtil.getJsonData(blocksObj, "content.btn_bottom.label");
        //查看全部事件
        final String allCmdType = JsonUtil.getJsonData(blocksObj, "content.btn_bottom.cmd_click.cmdType");
        final String allParam = JsonUtil.getJsonData(blocksObj, "content.btn_bottom.cmd_click.param");

        // The same gray is passed for all three background states and the same gray for all three
        // text states; the plain text colour is set to the theme colour afterwards.
        holder.btnStart.setTextSize(SkbApp.style.fontsize(32, false));
        holder.btnStart.setStateBackgroundColor(Style.gray5,
                Style.gray5,
                Style.gray5);
        holder.btnStart.setStateTextColor(Style.gray4,
                Style.gray4,
                Style.gray4);

        holder.btnStart.setTextColor(Style.themeA1);

        //时间颜色
        holder.tvTime.setTextColor(Style.gray9);
        //章节颜色
        holder.tvSubject.setTextColor(Style.gray2);
        //科目颜色
        holder.tvSubjectGroup.setTextColor(Style.black1);

        //获取保存的科目
        String subjectKey = Pdu.dp.get("p.user.setting.subject");
        //获取上次做题的key
        final JSONObject recordObj = Pdu.dp.getJsonObject("p.user.record.exercise.chapter." + subjectKey);
        LogUtil.e("recordObj  "+recordObj);
        // The record key is built from the saved subject, so each subject has its own record. A
        // null record selects the start branch.
        boolean isContinue = false;
        if(recordObj!=null){
            setRecord(holder, context,subjectKey,recordObj);
            holder.btnStart.setText(continueLabel);
            holder.tvAll.setText(allLabel);
            holder.tvAll.setTextColor(Style.themeA1);
            isContinue = true;

            // Only the record branch forces tvlinear visible here. In the other branch setNorecord
            // decides it from whether the point tree is empty.
            CommonUtil.setRvVisibility(true,holder.tvlinear);
        }else{
            setNorecord(holder,context,subjectKey);
            holder.btnStart.setText(startLabel);
            holder.tvAll.setText(allLabel);
        }

        //全部练习事件
        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, allCmdType, allParam);
            }
        });

        //开始练习事件
        final boolean finalIsContinue = isContinue;
        // The handler reads isContinue through a final copy because an anonymous class can only
        // use effectively final locals. recordObj is non-null whenever that flag is true.
        holder.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断若上次练习记录不为空   继续练习事件
                if(finalIsContinue){
                    // updateNode returns the parameter string with options.constructParam.point
                    // set to the recorded point, so a record with point "p12" sends conParam
                    // carrying "p12".
                    String cmdParam = Pdu.dp.updateNode(conParam,"options.constructParam.point",recordObj.getString("point"));
                    Pdu.cmd.run(context, conCmdType, cmdParam);
                }else{
                    // Without a record, the point sent is the first child of the first group, or
                    // the first group itself when its child list is empty. This matches the
                    // default that setNorecord displays.
                    JSONArray array = Pdu.dp.getJsonArray("p.point."+subjectKey);
                    JSONObject pointObj = array.getJSONObject(0);
                    JSONArray childArray = pointObj.getJSONArray("child");
                    String points = "";
                    // For example, a first group with key "g1" and children "c1" and "c2" sends
                    // "c1"; the same group with an empty child list sends "g1".
                    if(childArray.size()>0){
                        JSONObject childObj = childArray.getJSONObject(0);
                        points = childObj.getString("key");
                    }else{
                        points = pointObj.getString("key");
                    }
                    String cmdParam = Pdu.dp.updateNode(conParam,"options.constructParam.point",points);
                    Pdu.cmd.run(context, conCmdType, cmdParam);
                }

            }
        });

        return true;
    }

    /**
     * Shows the last record: its time, plus the group and chapter names found by matching the
     * recorded point key against the subject's point tree. A match on a group key sets only
     * groupName; a match on a child sets both names.
     */
    private static void setRecord(HomeHolder.ExerViewHolder holder, Context context, String subjectKey, JSONObject recordObj) {
        //获取上次记录时间
        String time = recordObj.getString("time");
        //获取上次记录章节
        String point = recordObj.getString("point");
        String groupName = "";
        String name = "";
        holder.llDot.setVisibility(View.VISIBLE);
        holder.llRecord.setVisibility(View.VISIBLE);
        holder.tvAll.setVisibility(View.VISIBLE);
        holder.ivDot2.setVisibility(View.GONE);
        holder.tvNoRecord.setVisibility(View.GONE);
        // The add icon, connecting line and dot are themed before the layout branch, because both
        // branches build on them.
        Drawable drawable1 = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null);
        Drawable tint_drawable = DrawableUtil.tintDrawable(drawable1, Style.themeA1);
        holder.ivAdd.setImageDrawable(tint_drawable);
        holder.line.setBackgroundColor(Style.themeA1);

        Drawable drawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
        holder.ivDot.setImageDrawable(drawable);

        JSONArray array = Pdu.dp.getJsonArray("p.point."+subjectKey);
        // A match on a top-level key breaks the outer loop. A match on a child only breaks the
        // inner loop, so the outer loop goes on; a later group that also matched would overwrite
        // the names.
        // Without a point tree for the subject nothing is found.
        for(int i=0;array!=null&&i<array.size();i++){
            JSONObject pointObj = array.getJSONObject(i);
            //匹配到一级目录   退出循环
            if(pointObj.getString("key").equals(point)){
                groupName = pointObj.getString("name");
                break;
            }
            JSONArray childArray = pointObj.getJSONArray("child");
            for(int j=0;j<childArray.size();j++){
                JSONObject childObj = childArray.getJSONObject(j);
                //匹配到二级目录   退出循环
                if(childObj.getString("key").equals(point)){
                    groupName = pointObj.getString("name");
                    name = childObj.getString("name");
                    break;
                }
            }
        }

        // When no key matched, groupName stays empty and tvSubjectGroup keeps whatever text it had
        // before.
        if(!groupName.equals("")){
            holder.tvSubjectGroup.setText(groupName);
        }
        //判断是否为一级目录
        //如果是 肯定没有二级目录内容  不显示
        if(name.equals("")||groupName.equals("")){
            // One-level layout, used when only a group matched or nothing matched. The group name
            // moves into tvSubject. The group row, line and add icon become INVISIBLE, so they
            // still take up space. The dot loses its top margin and takes the tinted level_null
            // drawable, and the line height drops to 16dp.
            holder.tvSubject.setText(groupName);
            holder.tvSubjectGroup.setVisibility(View.INVISIBLE);
            holder.line.setVisibility(View.INVISIBLE);
            holder.ivAdd.setVisibility(View.INVISIBLE);
            // The cast needs llDot's parent to be a RelativeLayout; any other parent type throws
            // ClassCastException here.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
            lp.setMargins(0,0,0,0);
            holder.llDot.setLayoutParams(lp);

            Drawable drawable2 = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.level_null, null);
            Drawable tint_drawable2 = DrawableUtil.tintDrawable(drawable2, Style.themeA1);
            holder.ivDot.setImageDrawable(tint_drawable2);

            // Likewise, this cast needs the line's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            params.height = DensityUtil.dp2px(context,16);
            holder.line.setLayoutParams(params);

            holder.tvSubject.setTextColor(Style.black1);
        } else{
            // Two-level layout: the group name sits above, the chapter name goes in tvSubject, the
            // dot gets a 10dp top margin and a round theme dot of radius 3dp, and the connecting
            // line is 20dp tall.
            holder.tvSubject.setVisibility(View.VISIBLE);
            holder.tvSubject.setText(name);
            holder.tvSubjectGroup.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
            lp.setMargins(0,DensityUtil.dp2px(context,10),0,0);
            holder.llDot.setLayoutParams(lp);

            Drawable drawable2 = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
            holder.ivDot.setImageDrawable(drawable2);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            params.height = DensityUtil.dp2px(context,20);
            holder.line.setLayoutParams(params);

            holder.tvSubject.setTextColor(Style.gray2);

        }

        // The time is shown exactly as stored in the record, with no formatting.
        holder.tvTime.setText(time);
        holder.tvTime.setVisibility(View.VISIBLE);
    }


    /***
     * 获取科目树的第一个值
     * 取第一个一级目录及其第一个二级目录（若有）作为默认显示
     */
    private static void setNorecord(HomeHolder.ExerViewHolder holder, Context context,String subjectKey) {

        // Both names stay empty when the tree is missing or empty. This drives the one-level
        // branch below, which leaves tvSubject with empty text.
        String groupName = "";
        String name = "";
        holder.llDot.setVisibility(View.VISIBLE);
        holder.llRecord.setVisibility(View.VISIBLE);
        holder.tvAll.setVisibility(View.VISIBLE);
        holder.ivDot2.setVisibility(View.GONE);
        holder.tvNoRecord.setVisibility(View.GONE);
        Drawable drawable1 = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null);
        Drawable tint_drawable = DrawableUtil.tintDrawable(drawable1, Style.themeA1);
        holder.ivAdd.setImageDrawable(tint_drawable);

        holder.line.setBackgroundColor(Style.themeA1);

        Drawable drawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
        holder.ivDot.setImageDrawable(drawable);


        JSONArray array = Pdu.dp.getJsonArray("p.point."+subjectKey);
        // tvlinear is shown only when the subject has at least one group; a null or empty tree
        // hides it.
        if(array!=null){
            //取当前科目的第一个一级目录
            if(array.size()>0){
                CommonUtil.setRvVisibility(true,holder.tvlinear);
                JSONObject pointObj = array.getJSONObject(0);
                groupName = pointObj.getString("name");
                JSONArray childArray = pointObj.getJSONArray("child");
                if(childArray.size()>0){
                    JSONObject childObj = childArray.getJSONObject(0);
                    name = childObj.getString("name");
                }
            }else{
                CommonUtil.setRvVisibility(false,holder.tvlinear);
            }
        }else{
            CommonUtil.setRvVisibility(false,holder.tvlinear);
        }

        if(!groupName.equals("")){
            holder.tvSubjectGroup.setText(groupName);
        }
        //判断是否为一级目录
        //如果是 肯定没有二级目录内容  不显示
        if(name.equals("")||groupName.equals("")){
            // Same layout rules as in setRecord: the one-level form is used when the first group
            // has no children or no group exists.
            holder.tvSubject.setText(groupName);
            holder.tvSubjectGroup.setVisibility(View.INVISIBLE);
            holder.line.setVisibility(View.INVISIBLE);
            holder.ivAdd.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
            lp.setMargins(0,0,0,0);
            holder.llDot.setLayoutParams(lp);

            Drawable drawable2 = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.level_null, null);
            Drawable tint_drawable2 = DrawableUtil.tintDrawable(drawable2, Style.themeA1);
            holder.ivDot.setImageDrawable(tint_drawable2);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            params.height = DensityUtil.dp2px(context,16);
            holder.line.setLayoutParams(params);

            holder.tvSubject.setTextColor(Style.black1);

        } else{
            holder.tvSubject.setVisibility(View.VISIBLE);
            holder.tvSubject.setText(name);
            holder.tvSubjectGroup.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
            lp.setMargins(0,DensityUtil.dp2px(context,10),0,0);
            holder.llDot.setLayoutParams(lp);

            Drawable drawable2 = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
            holder.ivDot.setImageDrawable(drawable2);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            params.height = DensityUtil.dp2px(context,20);
            holder.line.setLayoutParams(params);

            holder.tvSubject.setTextColor(Style.gray2);
        }
        // The time row is hidden because there is no record to date.
        holder.tvTime.setVisibility(View.GONE);

    }
}
