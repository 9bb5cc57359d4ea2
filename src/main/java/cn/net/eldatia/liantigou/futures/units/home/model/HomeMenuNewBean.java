/*
 * Getter/setter bean for one menu entry. It nests ClickBean, which in turn nests ParamBean,
 * mirroring a JSON shape of name, icon, subject_key and click { cmdType, param { unitKey, action,
 * options } }. Property names, taken from the setters and public fields, must match those JSON
 * keys or the values stay null.
 */
package cn.net.eldatia.liantigou.futures.units.home.model;

import java.util.List;

/**
 * One menu item of p.menu (fastjson bean): name, icon url, the subject keys it shows for ("all"
 * for every subject) and the command its click runs.
 */
public class HomeMenuNewBean {
    private String name;
    private String icon;
    /**
     * The underscore name is what its setter exposes, so renaming the setter changes the JSON key
     * it binds from.
     */
    private List<String> subject_key;
    private ClickBean click;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getSubject_key() {
        return subject_key;
    }

    public void setSubject_key(List<String> subject_key) {
        this.subject_key = subject_key;
    }

    public ClickBean getClick() {
        return click;
    }

    public void setClick(ClickBean click) {
        this.click = click;
    }

    public static class ClickBean {
        private String cmdType;
        private ParamBean param;

        public String getCmdType() {
            return cmdType;
        }

        public void setCmdType(String cmdType) {
            this.cmdType = cmdType;
        }

        public ParamBean getParam() {
            return param;
        }

        public void setParam(ParamBean param) {
            this.param = param;
        }
    }

    public static class ParamBean {
        private String unitKey;
        /**
         * action and options are public fields that are bound directly, while unitKey goes through
         * its accessor pair.
         */
        public String action;
        /**
         * Untyped, so it holds whatever JSON value arrives; with fastjson, nested objects or
         * arrays come in as JSONObject or JSONArray.
         */
        public Object options;

        public String getUnitKey() {
            return unitKey;
        }

        public void setUnitKey(String unitKey) {
            this.unitKey = unitKey;
        }
    }
}
