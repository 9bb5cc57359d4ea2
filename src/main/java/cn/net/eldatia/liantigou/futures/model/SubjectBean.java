package cn.net.eldatia.liantigou.futures.model;

/**
 * A subject of p.subject (the current one is p.user.setting.subject).
 */
public class SubjectBean {
    /**
     * fastjson fills this from the subject's "name" key.
     */
    public String name;
}
