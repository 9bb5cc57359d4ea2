/*
 * Node of the station tree: an id and a name, plus child lists of the same type. A level whose
 * lists are missing in the data leaves them null, and the getters return that null.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.model;

import java.util.List;

/**
 * 岗位：三级（second 下一级，third 再下一级）
 */
public class EstStationBean {
    private String id;
    private String name;
    /**
     * Children one level down; null when absent, so callers must check before iterating.
     */
    private List<EstStationBean> second;
    private List<EstStationBean> third;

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

    public List<EstStationBean> getSecond() {
        return second;
    }

    public void setSecond(List<EstStationBean> second) {
        this.second = second;
    }

    public List<EstStationBean> getThird() {
        return third;
    }

    public void setThird(List<EstStationBean> third) {
        this.third = third;
    }
}
