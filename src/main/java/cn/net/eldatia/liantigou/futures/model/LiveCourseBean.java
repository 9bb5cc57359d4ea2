package cn.net.eldatia.liantigou.futures.model;

/**
 * A live course (named by the course row holders, which hold no members of it).
 */
public class LiveCourseBean {
}
