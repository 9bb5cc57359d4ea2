/*
 * Builds the course block of the home screen. Course numbers come from the current subject's list
 * and each course's details from the data tree. It shows two courses at a time, starting at a
 * static index, and a "replace" button advances that index by two and rebuilds the same holder.
 * Tapping a course writes its number into the configured click parameters and runs that command.
 */
package cn.net.eldatia.liantigou.futures.units.home.blocks;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.adapter.HomeCourseAdapter;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeCourseBean;
import cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Course {
    /**
     * Static list of the two courses on screen. It is cleared and refilled on each call and is
     * also what the item click reads.
     */
    public static List<HomeCourseBean> list = new ArrayList<>();
    /**
     * Start of the visible pair, kept across calls and shared by all subjects.
     */
    public static int index = 0;

    public static boolean setUI(HomeHolder.CourseViewHolder holder, Context context, JSONObject blocksObject) {
        boolean visiable;

        holder.tvReplace.setTextColor(Style.gray2);
        // The replace icon is tinted gray2 so it matches the replace text colour set above.
        String icon = JsonUtil.getJsonData(blocksObject, "icon");
        icon = SkbApp.style.iconStr(icon);
        CommonUtil.bindImgWithColor(icon, Style.gray2, holder.ivReplace);

        String title = JsonUtil.getJsonData(blocksObject, "title");
        holder.tvTitle.setText(title);
        String replace = JsonUtil.getJsonData(blocksObject, "text");
        holder.tvReplace.setText(replace);
        String currency = JsonUtil.getJsonData(blocksObject, "list.currency");
        String studyNum = JsonUtil.getJsonData(blocksObject, "list.text");
        final String listCmdType = JsonUtil.getJsonData(blocksObject, "list.cmd_click.cmdType");
        final String listParam = JsonUtil.getJsonData(blocksObject, "list.cmd_click.param");
        String subjectKey = Pdu.dp.get("p.user.setting.subject");
        JSONArray courseArray = Pdu.dp.getJsonArray("p.home_block.course." + subjectKey);

        if (courseArray != null) {
            final List<HomeCourseBean> setList = new ArrayList<>();
            for (int i = 0; i < courseArray.size(); i++) {
                String courseNo = courseArray.getString(i);
                JSONObject jsonObject = Pdu.dp.getJsonObject("p.course." + courseNo);

                HomeCourseBean courseBean = new HomeCourseBean();
                // Free courses show a fixed label; others show the currency text followed by the
                // amount of the first entry in case_list.
                if (jsonObject.getString("usability").equals("free")) {
                    courseBean.price = "免费";
                } else {
                    JSONObject object = jsonObject.getJSONArray("case_list").getJSONObject(0);
                    courseBean.price = currency + object.getString("amount");
                }
                courseBean.img = jsonObject.getString("home_img");
                courseBean.name = jsonObject.getString("name");
                courseBean.no = jsonObject.getString("no");
                // The view count with the configured suffix text appended.
                courseBean.num = jsonObject.getString("view_number") + studyNum;
                setList.add(courseBean);
            }

            //每次展示两门课程,从index开始
            list.clear();
            // index is shared by all subjects: past the end of this subject's list it starts again.
            if (Course.index >= setList.size()) {
                Course.index = 0;
            }
            // The window runs to index+2, clamped to the list size. With 5 courses and index 4,
            // only course 4 is shown.
            for (int i = Course.index; i < (Course.index + 2 > setList.size() ? setList.size() : Course.index + 2); i++) {
                list.add(setList.get(i));
            }

            if (list.size() > 0) {
                visiable = true;
                CommonUtil.setRvVisibility(true, holder.llView);
                HomeCourseAdapter adapter = new HomeCourseAdapter(context, list);
                holder.listView.setAdapter(adapter);
                holder.listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Puts the clicked course's number into options.constructParam.no of the
                        // configured parameters before running the command.
                        String param = Pdu.dp.updateNode(listParam, "options.constructParam.no", list.get(position).no);
                        Pdu.cmd.run(context, listCmdType, param);

                    }
                });

                // The replace row appears only when there are more courses than fit in one pair.
                if (setList.size() > 2) {
                    holder.llReplace.setVisibility(View.VISIBLE);
                } else {
                    holder.llReplace.setVisibility(View.GONE);
                }

            } else {
                visiable = false;
                CommonUtil.setRvVisibility(false, holder.llView);
            }

            holder.llReplace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With 5 courses, index goes 0 → 2 → 4 → 6, which wraps to 0. The rebuild's
                    // return value does not reach the adapter's visibility flag.
                    index += 2;
                    if (index >= setList.size()) {
                        index = 0;
                    }
                    setUI(holder, context, blocksObject);
                }
            });
        } else {
            visiable = false;
            CommonUtil.setRvVisibility(false, holder.llView);
        }
        return visiable;
    }


}
