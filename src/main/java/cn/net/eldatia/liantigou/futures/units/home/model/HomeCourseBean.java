/*
 * Plain holder of five public string fields, with no methods.
 */
package cn.net.eldatia.liantigou.futures.units.home.model;

public class HomeCourseBean {
    public String no;
    public String img;
    public String name;
    public String price;
    public String num;
}
