/*
 * Plain holder for one special exam and the user's result on it. It has a getter and setter for
 * each field and no logic.
 */
package cn.net.eldatia.liantigou.futures.units.exam_item.model;

/**
 * 专项考试（p.special_exam.&lt;se_id&gt;）及用户的完成情况
 */
public class ExamBean {
    private String id;
    private String name;
    /**
     * Paper number; ExamItemAdapter uses it to find the paper's question count and full score, and
     * passes it on as qv_no when a row is clicked.
     */
    private String qv_no;
    /**
     * Passed on as se_id when a row is clicked.
     */
    private String seid;
    private String ranking;
    private String score;
    /**
     * ExamItemAdapter reads "1" as finished and "0" as in progress; any other value, null
     * included, means not done.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQv_no() {
        return qv_no;
    }

    public void setQv_no(String qv_no) {
        this.qv_no = qv_no;
    }

    public String getSeid() {
        return seid;
    }

    public void setSeid(String seid) {
        this.seid = seid;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
