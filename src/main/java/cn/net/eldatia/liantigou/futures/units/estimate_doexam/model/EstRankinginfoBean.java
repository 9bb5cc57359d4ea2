/*
 * Mutable record of ranking data, held in private fields with one getter and setter per field and
 * no other logic. The four counts are ints and the remaining ten values are strings, so an unset
 * count reads as 0 while an unset string reads as null. Accessor names keep the underscores and
 * spelling of the field names, so any name-based property mapping sees estimate_count, rangingnote
 * and so on exactly as written.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.model;

public class EstRankinginfoBean {

    private String no;
    /**
     * Being a primitive, a count that was never set is indistinguishable from a real zero.
     */
    private int estimate_count;
    private int station_count;
    private int allestimate_count;
    private int allstation_count;
    /**
     * Label and text strings stay null until set; readers must handle null.
     */
    private String estimate_label;
    private String station_label;
    private String estimate_text;
    private String station_text;
    /**
     * Stored independently of statrankingparam; nothing here keeps the paired param and type
     * fields consistent with each other.
     */
    private String rankingparam;
    private String statrankingparam;
    private String rankingtype;
    private String statrankingtype;
    /**
     * Accessed through getRangingnote and setRangingnote, matching this spelling.
     */
    private String rangingnote;

    /**
     * Accessors only store and return the value, with no validation, trimming or null checks, so
     * callers see exactly what was last set.
     */
    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getEstimate_count() {
        return estimate_count;
    }

    public void setEstimate_count(int estimate_count) {
        this.estimate_count = estimate_count;
    }

    public int getStation_count() {
        return station_count;
    }

    public void setStation_count(int station_count) {
        this.station_count = station_count;
    }

    public int getAllestimate_count() {
        return allestimate_count;
    }

    public void setAllestimate_count(int allestimate_count) {
        this.allestimate_count = allestimate_count;
    }

    public int getAllstation_count() {
        return allstation_count;
    }

    public void setAllstation_count(int allstation_count) {
        this.allstation_count = allstation_count;
    }

    public String getEstimate_label() {
        return estimate_label;
    }

    public void setEstimate_label(String estimate_label) {
        this.estimate_label = estimate_label;
    }

    public String getStation_label() {
        return station_label;
    }

    public void setStation_label(String station_label) {
        this.station_label = station_label;
    }

    public String getEstimate_text() {
        return estimate_text;
    }

    public void setEstimate_text(String estimate_text) {
        this.estimate_text = estimate_text;
    }

    public String getStation_text() {
        return station_text;
    }

    public void setStation_text(String station_text) {
        this.station_text = station_text;
    }

    public String getRankingparam() {
        return rankingparam;
    }

    public void setRankingparam(String rankingparam) {
        this.rankingparam = rankingparam;
    }

    public String getStatrankingparam() {
        return statrankingparam;
    }

    public void setStatrankingparam(String statrankingparam) {
        this.statrankingparam = statrankingparam;
    }

    public String getRankingtype() {
        return rankingtype;
    }

    public void setRankingtype(String rankingtype) {
        this.rankingtype = rankingtype;
    }

    public String getStatrankingtype() {
        return statrankingtype;
    }

    public void setStatrankingtype(String statrankingtype) {
        this.statrankingtype = statrankingtype;
    }

    public String getRangingnote() {
        return rangingnote;
    }

    public void setRangingnote(String rangingnote) {
        this.rangingnote = rangingnote;
    }
}
