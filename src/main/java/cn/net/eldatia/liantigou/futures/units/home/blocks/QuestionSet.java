/*
 * Builds the home block of recommended question sets for the current subject. setUI fills the
 * header and its "all" button from the block config. It then scans every entry of the
 * p.question_set store object and keeps those whose recommend is "1" and whose subject_key array
 * contains the user's subject. Matches fill the grid and show the block, with none it is hidden,
 * and the return value tells whether it is shown.
 */
package cn.net.eldatia.liantigou.futures.units.home.blocks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.units.home.adapter.HomeQuestionSetAdapter;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeQuestionSetBean;
import cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class QuestionSet {

    public static boolean setUI(HomeHolder.QuestionSetViewHolder holder, final Context context, JSONObject qsObject){
        boolean visiable = false;
        String title = JsonUtil.getJsonData(qsObject,"title");
        holder.tvTitle.setText(title);

        String all = JsonUtil.getJsonData(qsObject,"btn.label");
        holder.tvAll.setText(all);
        final String cmdType = JsonUtil.getJsonData(qsObject,"btn.cmd_click.cmdType");
        final String cmdParam = JsonUtil.getJsonData(qsObject,"btn.cmd_click.param");
        final String listCmdType = JsonUtil.getJsonData(qsObject,"list.cmd_click.cmdType");
        final String listParam = JsonUtil.getJsonData(qsObject,"list.cmd_click.param");

        String subjectKey = Pdu.dp.get("p.user.setting.subject");

        String questionSet = Pdu.dp.get("p.question_set");

        final List<HomeQuestionSetBean> list = new ArrayList<>();
        // p.question_set is parsed with org.json only to walk its keys, and each value is parsed
        // again with fastjson. On a JSONException the trace is printed, visiable stays false and
        // neither visibility call runs, but the "all" button is still bound below.
        try {
            org.json.JSONObject questionObj = new org.json.JSONObject(questionSet);

            Iterator<String> sIterator = questionObj.keys();
            while(sIterator.hasNext()){
                String key = sIterator.next();
                String value = questionObj.getString(key);
                JSONObject jsonObject = JsonUtil.toJSONObject(value);
                // An entry whose value does not yield a JSON object is skipped.
                if (jsonObject!=null){
                    String recommend = jsonObject.getString("recommend");
                    // recommend must be exactly the string "1"; any other value leaves the set
                    // out.
                    if (!TextUtils.isEmpty(recommend) && recommend.equals("1")){
                        JSONArray jsonArray = jsonObject.getJSONArray("subject_key");//关联此数据的课程
                        if (jsonArray.contains(subjectKey)){
                            HomeQuestionSetBean bean = new HomeQuestionSetBean();
                            bean.img = jsonObject.getString("img");
                            bean.no = jsonObject.getString("no");
                            list.add(bean);
                        }
                    }
                }
            }

            if (list.size()>0){
                visiable = true;
                CommonUtil.setRvVisibility(true,holder.llView);
                HomeQuestionSetAdapter adapter = new HomeQuestionSetAdapter(context,list);
                holder.gridView.setAdapter(adapter);
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list command's parameter is the configured one with
                        // options.constructParam.no replaced by the clicked set's no.
                        String param = Pdu.dp.updateNode(listParam, "options.constructParam.no", list.get(position).no);
                        Pdu.cmd.run(context,listCmdType,param);
                    }
                });
            }else{
                visiable = false;
                CommonUtil.setRvVisibility(false,holder.llView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context,cmdType,cmdParam);
            }
        });
        return visiable;
    }
}
