/*
 * Recycler adapter for course video rows. It reads the click command type, its param and an icon
 * from the vod JSON string once, in the constructor, and hands them with param2 to every
 * UserCourseVodViewtestHolder it creates.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.units.user_course.model.CourseVodBean;
import cn.net.eldatia.liantigou.futures.units.user_course.viewholder.UserCourseVodViewtestHolder;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class UserCourseCentertestAdapter extends RecyclerArrayAdapter<CourseVodBean> {
    List<CourseVodBean> list;
    private String param2;
    private String cmdType;
    private String param;
    private String iconUrl;

    public UserCourseCentertestAdapter(Context context, List<CourseVodBean> list, String vod, String param2) {
        super(context);
        this.list = list;
        this.param2 = param2;
        // Values are looked up by dotted path; for example, "vod.cmd_click.param" reads param
        // under cmd_click under vod, and the icon is then passed through SkbApp.style.iconStr.
        JSONObject vodJsonObj = JsonUtil.toJSONObject(vod);
        cmdType = JsonUtil.getJsonData(vodJsonObj, "vod.cmd_click.cmdType");
        param = JsonUtil.getJsonData(vodJsonObj, "vod.cmd_click.param");
        iconUrl = JsonUtil.getJsonData(vodJsonObj, "vod.icon");
        iconUrl = SkbApp.style.iconStr(iconUrl);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches build the same holder, so whether list is null does not change the result;
        // viewType is not used either.
        return list != null ? new UserCourseVodViewtestHolder(parent, cmdType, param, iconUrl, param2) : new UserCourseVodViewtestHolder(parent, cmdType, param, iconUrl, param2);
    }
}
