/*
 * Bare data holder with just two public string fields.
 */
package cn.net.eldatia.liantigou.futures.units.home.model;

public class HomeQuestionSetBean {
    public String no;
    public String img;
}
