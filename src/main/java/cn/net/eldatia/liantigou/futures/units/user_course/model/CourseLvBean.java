/*
 * Plain holder for one live lesson's fields, read and written only through its getters and
 * setters.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.model;

/**
 * One live lesson: live_status 0 not started, 1 live, 2 ended, 3 replay; is_free 1 free.
 */
public class CourseLvBean {
    private String id;
    private String title;
    private String time;
    /**
     * Status and the free flag are ints here, while CourseVodBean keeps its type and free flag as
     * strings, so comparisons differ between the two.
     */
    private int live_status;
    private int is_free;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }
}
