package cn.net.eldatia.liantigou.futures.model;

/**
 * The user's counts in the chapter exercises of the current subject.
 */
public class NoteChapterBean {
    /**
     * fastjson fills these by name; a missing key leaves a count at 0.
     */
    public int wrong;
    public int consolidate;
}
