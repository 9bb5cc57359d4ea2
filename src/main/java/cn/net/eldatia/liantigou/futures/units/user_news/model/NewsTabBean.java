package cn.net.eldatia.liantigou.futures.units.user_news.model;

/**
 * One news tag of get_news_tags: its id picks the tag's news list, its name is the tab title.
 */
public class NewsTabBean {
    /**
     * Both values are strings. A tag given no id or name keeps null there.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
