/*
 * Holds one teacher's five text fields (id, name, title, summary, portrait) as a plain bean with a
 * getter and setter for each, and no other behaviour.
 */
package cn.net.eldatia.liantigou.futures.units.user_course_center.bean;

/**
 * A teacher of p.teacher.
 */
public class UserCourseCenterTeacherBean {
    /**
     * All fields start null and stay so until set; no setter checks or converts its value.
     */
    private String id;
    private String name;
    private String title;
    private String summary;
    private String portrait;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
