package cn.net.eldatia.liantigou.futures.model;

/**
 * A question set with the user's counts in it.
 */
public class QuestionSetBean {
    /**
     * fastjson fills these by name; a missing key leaves a count at 0.
     */
    public int questiontotal;
    public int done;
    public int wrong;
}
