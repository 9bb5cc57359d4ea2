package cn.net.eldatia.liantigou.futures.units.home.model;

/**
 * Bare data holder of nine public string fields, with no methods, constructors or validation
 * logic.
 */
public class HomeSpecialBean {
    public String id;
    public String no;
    public String title;
    public String desc;
    public String url;
    public String param;
    public String type;
    public String typeNo;
    public String cmdtype;
}
