/*
 * Bare data holder of four public strings, including a command type and parameter.
 */
package cn.net.eldatia.liantigou.futures.units.home.model;

public class HomeProcessBean {
    public String title;
    public String num;
    public String cmdtype;
    public String cmdparam;
}
