package cn.net.eldatia.liantigou.futures.model;

import java.util.List;

/**
 * One node of a question set's outline: a group (type not 1, with child) or a volume (qvid).
 */
public class QVArrangeBean {
    public String name;
    public int type;
    public String qvid;
    /**
     * Null on a volume node. Groups may nest to any depth.
     */
    public List<QVArrangeBean> child;
    public int done;
    public int questiontotal;
    /**
     * View state of the outline list. Every node starts collapsed.
     */
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
