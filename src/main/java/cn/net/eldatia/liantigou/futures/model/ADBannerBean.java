package cn.net.eldatia.liantigou.futures.model;

/**
 * One advert of p.advertising.*.datas (fastjson bean): the subject group it belongs to, its
 * images and the command its click runs.
 */
public class ADBannerBean {
    /**
     * fastjson fills public fields by name, so these must match the JSON keys.
     */
    public String sg_key;
    public String img;
    public String home_img;
    public Click click;

    public static class Click {
        public String cmdType;
        public Param param;
    }

    public static class Param {
        public String unitKey;
        public String action;
        /**
         * Kept as Object, since it may be any JSON value.
         */
        public Object options;
    }
}
