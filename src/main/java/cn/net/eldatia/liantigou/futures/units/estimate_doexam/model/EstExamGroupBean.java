/*
 * Plain holder for one score group's display values: five public string fields filled directly by
 * callers, with toString printing every field for logging.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.model;

/**
 *  估分题组的bean文件封装类
 */

public class EstExamGroupBean {
    public String label;
    public String score;
    public String myScore;
    public String zongfen;//总分
    public String defen;//得分

    /**
     * Values are quoted as they stand, so an unset field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "EstExamGroupBean{" +
                "label='" + label + '\'' +
                ", score='" + score + '\'' +
                ", myScore='" + myScore + '\'' +
                ", zongfen='" + zongfen + '\'' +
                ", defen='" + defen + '\'' +
                '}';
    }
}
