package cn.net.eldatia.liantigou.futures.units.user_center.model;

import com.alibaba.fastjson.JSONObject;

/**
 * One row of the user tab (u.user_center data.list[]). type: subject, portrait, pattern, normal,
 * nickname, mobile, password or logout; subtext is a Pdu.dp path for the subtitle or avatar; isEnd
 * marks the last row of a group; show is "user" (only when logged in), "guest" (only when not) or
 * absent (always); cmd_click is run on a tap.
 */
public class UserCenterBtnBean {
    /**
     * Public fields named after the JSON keys are filled by name. A missing isEnd stays false, and
     * a missing show keeps the row in every state.
     */
    public String type;
    public String label;
    public String icon;
    public String subtext;
    public boolean isEnd;
    public String show;
    public JSONObject cmd_click;
}
