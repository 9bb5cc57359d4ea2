/*
 * Plain holder for one course, filled by fastjson through its public fields by name; there are no
 * accessors and no logic.
 */
package cn.net.eldatia.liantigou.futures.model;

import java.util.List;

/**
 * A course of p.course (built by fastjson); the pages add the fields after subject_key.
 */
public class CourseBean {
    /**
     * Numeric values such as price, oldprice, seatsNum and particNum are held as strings, so any
     * comparison or arithmetic on them needs parsing first.
     */
    public String no;
    public String name;
    public String tags;
    public String summary;
    public String price;
    public String oldprice;
    public String oldpriceText;
    public String seatsNum;
    public String seatsLabel;
    public String particNum;
    public String participantsLabel;
    public String halt_salesNum;
    public String halt_salesLabel;
    public List<String> referral_teachers;
    public List<String> subject_key;

    public int status;
    public String statusText;
    public boolean isLive;
    public String liveLabel;
    public String couponIcon;
    public String couponLabel;
    public String expressIcon;
    public String expressLabel;
    public String teacherinfo;
    public boolean isshowline;
}
