/*
 * Five public string fields and nothing else; a bare data carrier.
 */
package cn.net.eldatia.liantigou.futures.units.home.model;

public class HomeNewsBean {
    public String title;
    public String tag;
    public String number;
    public String time;
    public String url;
}
