/*
 * Bean for one estimate's ranking record: the station the user chose, the overall rank, the rank
 * within that station, and the counts of estimates overall and within the station. The answer page
 * writes ranking and station_rank as 0 and station_id as "0" when no station was picked.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.model;

/**
 * 用户某场估分的排名记录（p.user.process.exam.estimate_exam.&lt;se_id&gt;）
 */
public class EstRankingBean {
    private String station_id; // "0" 不按岗位排名
    private int ranking;
    /**
     * Rank among users who chose the same station; only meaningful when station_id is not "0".
     */
    private int station_rank;
    private int estimate_count;
    private int station_count;

    public String getStation_id() {
        return station_id;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getStation_rank() {
        return station_rank;
    }

    public void setStation_rank(int station_rank) {
        this.station_rank = station_rank;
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
}
