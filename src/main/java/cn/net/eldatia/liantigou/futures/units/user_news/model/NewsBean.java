package cn.net.eldatia.liantigou.futures.units.user_news.model;

/**
 * One news item of a tag's list: the title and time shown in the row, the url opened on a tap.
 */
public class NewsBean {
    /**
     * Public fields with no accessors. A value absent from the data stays null.
     */
    public String title;
    public String time;
    public String url;
}
