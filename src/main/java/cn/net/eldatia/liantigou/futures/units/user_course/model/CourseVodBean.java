/*
 * One node of a course tree, whose child list holds nodes of the same type, with a plain getter
 * and setter for each field.
 */
package cn.net.eldatia.liantigou.futures.units.user_course.model;

import java.util.List;

/**
 * A video lesson (type "1"; is_free "1" free) or a chapter holding its lessons in child.
 */
public class CourseVodBean {
    private String id;
    private String name;
    /**
     * UserCourseVideoListFragment treats "1" as a lesson and any other value as a chapter that can
     * expand.
     */
    private String type;
    private String is_free;
    private List<CourseVodBean> child;
    /**
     * Display state that is toggled when a chapter row is tapped. It starts false unless the list
     * data sets it.
     */
    private boolean expanded;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public List<CourseVodBean> getChild() {
        return child;
    }

    public void setChild(List<CourseVodBean> child) {
        this.child = child;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
