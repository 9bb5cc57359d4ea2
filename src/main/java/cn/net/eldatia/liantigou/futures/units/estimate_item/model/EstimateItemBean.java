/*
 * Holds one estimate session as one row of the estimate list shows it. EstimateItemActivity builds
 * each bean by parsing an entry of the "p.estimate" data into this class. It then sets the session
 * key, the page's label and ranking texts, and the JSON text of the course and exam-progress data.
 * Later, setNums writes the participant count into partinum, looked up by getId(), and the list
 * adapter reads the finished beans. No setter checks its argument, so any field may be null when
 * its source left it out.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_item.model;

public class EstimateItemBean {
    private String station_list;
    private String c_no;
    private String latest_time;
    private String is_station;
    private String exam_explanation;
    private String exercise_time;
    /**
     * The key that setNums looks up in the participants map of the get_participants reply. It is
     * separate from seid, which the activity sets from the item's se_ids list.
     */
    private String id;
    /**
     * submit_time and start_time are boxed Longs, so they stay null rather than 0 when the parsed
     * entry has no value. Check for null before unboxing them.
     */
    private Long submit_time;
    private Long start_time;
    private String name;
    private String ei_id;
    private String qv_no;
    private String c_desc;
    /**
     * startnote, endnote and partake_num are not session data. The activity sets them from the
     * "u.estimate_item" page config, with the same text on every bean of one load.
     */
    private String startnote;
    private String endnote;
    private String partake_num;
    /**
     * Set by the activity after parsing, to the se_ids entry that found this session, so it
     * replaces any seid the parsed entry carried.
     */
    private String seid;
    /**
     * JSON text of the whole "p.course" object, or "" when that object is absent. Every bean of
     * one load gets the same text.
     */
    private String courseobj;
    /**
     * JSON text of "p.user.process.exam.estimate_exam", or "" when absent. Like courseobj, it is
     * copied whole into every bean.
     */
    private String examobj;
    /**
     * Participant count as text, stored as whatever the reply holds. It stays null until
     * get_participants succeeds, and also for any id the reply does not list.
     */
    private String partinum;
    /**
     * The six ranking texts from station_rank to rank_desc come from the unit data's
     * data.area_list.ranking block. They are identical on every bean of one load.
     */
    private String station_rank;
    private String mark_text;
    private String estimate_rank;
    private String score_text;
    private String station_text;
    private String rank_desc;
    /**
     * pcontinue and the five button labels after it come from the page config's continue,
     * not_participation, not_started, finished and doexam entries. They stay null when that config
     * is missing.
     */
    private String pcontinue;
    private String finished;
    private String not_started;
    private String not_participation;
    private String doexam;
    private String continuelabel;

    public String getStation_list() {
        return station_list;
    }

    public void setStation_list(String station_list) {
        this.station_list = station_list;
    }



    public String getC_no() {
        return c_no;
    }

    public void setC_no(String c_no) {
        this.c_no = c_no;
    }






    public String getLatest_time() {
        return latest_time;
    }

    public void setLatest_time(String latest_time) {
        this.latest_time = latest_time;
    }



    public String getIs_station() {
        return is_station;
    }

    public void setIs_station(String is_station) {
        this.is_station = is_station;
    }




    public String getExam_explanation() {
        return exam_explanation;
    }

    public void setExam_explanation(String exam_explanation) {
        this.exam_explanation = exam_explanation;
    }


    public String getExercise_time() {
        return exercise_time;
    }

    public void setExercise_time(String exercise_time) {
        this.exercise_time = exercise_time;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(Long submit_time) {
        this.submit_time = submit_time;
    }

    public Long getStart_time() {
        return start_time;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }




    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getEi_id() {
        return ei_id;
    }

    public void setEi_id(String ei_id) {
        this.ei_id = ei_id;
    }


    public String getQv_no() {
        return qv_no;
    }

    public void setQv_no(String qv_no) {
        this.qv_no = qv_no;
    }


    public String getC_desc() {
        return c_desc;
    }

    public void setC_desc(String c_desc) {
        this.c_desc = c_desc;
    }



    public String getStartnote() {
        return startnote;
    }

    public void setStartnote(String startnote) {
        this.startnote = startnote;
    }

    public String getEndnote() {
        return endnote;
    }

    public void setEndnote(String endnote) {
        this.endnote = endnote;
    }


    public String getPartake_num() {
        return partake_num;
    }

    public void setPartake_num(String partake_num) {
        this.partake_num = partake_num;
    }



    public String getSeid() {
        return seid;
    }

    public void setSeid(String seid) {
        this.seid = seid;
    }

    public String getCourseobj() {
        return courseobj;
    }

    public void setCourseobj(String courseobj) {
        this.courseobj = courseobj;
    }

    public String getExamobj() {
        return examobj;
    }

    public void setExamobj(String examobj) {
        this.examobj = examobj;
    }

    public String getPartinum() {
        return partinum;
    }

    /**
     * Called from the main-thread API callback after the adapter already holds this bean, so the
     * new value shows only once the adapter is notified.
     */
    public void setPartinum(String partinum) {
        this.partinum = partinum;
    }

    public String getStation_rank() {
        return station_rank;
    }

    public void setStation_rank(String station_rank) {
        this.station_rank = station_rank;
    }

    public String getMark_text() {
        return mark_text;
    }

    public void setMark_text(String mark_text) {
        this.mark_text = mark_text;
    }

    public String getEstimate_rank() {
        return estimate_rank;
    }

    public void setEstimate_rank(String estimate_rank) {
        this.estimate_rank = estimate_rank;
    }

    public String getScore_text() {
        return score_text;
    }

    public void setScore_text(String score_text) {
        this.score_text = score_text;
    }

    public String getStation_text() {
        return station_text;
    }

    public void setStation_text(String station_text) {
        this.station_text = station_text;
    }

    public String getRank_desc() {
        return rank_desc;
    }

    public void setRank_desc(String rank_desc) {
        this.rank_desc = rank_desc;
    }



    public String getPcontinue() {
        return pcontinue;
    }

    public void setPcontinue(String pcontinue) {
        this.pcontinue = pcontinue;
    }

    public String getNot_participation() {
        return not_participation;
    }

    public void setNot_participation(String not_participation) {
        this.not_participation = not_participation;
    }

    public String getNot_started() {
        return not_started;
    }

    public void setNot_started(String not_started) {
        this.not_started = not_started;
    }


    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }


    public String getDoexam() {
        return doexam;
    }

    public void setDoexam(String doexam) {
        this.doexam = doexam;
    }


    public String getContinuelabel() {
        return continuelabel;
    }

    public void setContinuelabel(String continuelabel) {
        this.continuelabel = continuelabel;
    }



    /**
     * Covers only the fields up to rank_desc. The label fields after it are left out.
     */
    @Override
    public String toString() {
        return "EstimateItemBean{" +
                "station_list='" + station_list + '\'' +
                ", c_no='" + c_no + '\'' +
                ", latest_time='" + latest_time + '\'' +
                ", is_station='" + is_station + '\'' +
                ", exam_explanation='" + exam_explanation + '\'' +
                ", exercise_time='" + exercise_time + '\'' +
                ", id='" + id + '\'' +
                ", submit_time=" + submit_time +
                ", start_time=" + start_time +
                ", name='" + name + '\'' +
                ", ei_id='" + ei_id + '\'' +
                ", qv_no='" + qv_no + '\'' +
                ", c_desc='" + c_desc + '\'' +
                ", startnote='" + startnote + '\'' +
                ", endnote='" + endnote + '\'' +
                ", partake_num='" + partake_num + '\'' +
                ", seid='" + seid + '\'' +
                ", courseobj='" + courseobj + '\'' +
                ", examobj='" + examobj + '\'' +
                ", partinum='" + partinum + '\'' +
                ", station_rank='" + station_rank + '\'' +
                ", mark_text='" + mark_text + '\'' +
                ", estimate_rank='" + estimate_rank + '\'' +
                ", score_text='" + score_text + '\'' +
                ", station_text='" + station_text + '\'' +
                ", rank_desc='" + rank_desc + '\'' +
                '}';
    }
}
