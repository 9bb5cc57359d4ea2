/*
 * Bean for one intro tab, filled by fastjson through its getter and setter pairs; the nested
 * WvBean holds the web content of a tab.
 */
package cn.net.eldatia.liantigou.futures.model;

/**
 * One tab of a shopping guide: {"title","type","wv":{"html","url","model"}}; type "webview",
 * "视频", "直播" or "question_set".
 */
public class IntroBean {
    /**
     * type picks how the tab is shown; only tabs that carry a wv object have content in WvBean.
     */
    private String title;
    private String type;
    /**
     * Null when the JSON has no wv object, so callers must check it before reading html, url or
     * model.
     */
    private WvBean wv;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public WvBean getWv() {
        return wv;
    }

    public void setWv(WvBean wv) {
        this.wv = wv;
    }

    /**
     * The web page of a "webview" tab.
     */
    public static class WvBean {
        /**
         * html and url are two separate ways to give the page; nothing here requires either to be
         * set.
         */
        private String html;
        private String url;
        private String model;

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }
}
