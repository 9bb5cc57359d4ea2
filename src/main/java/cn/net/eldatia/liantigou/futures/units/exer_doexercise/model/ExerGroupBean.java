/*
 * Holds one question group: its title and, for each question, its position in the paper, its place
 * in the group and its answer status.
 */
package cn.net.eldatia.liantigou.futures.units.exer_doexercise.model;

import java.util.List;

/**
 * 一个题组
 */
public class ExerGroupBean {
    public String groupTitle;
    public List<QuestionBean> questionListInfo;

    public static class QuestionBean {
        public int startIndex; // 题组第一题在整卷中的序号
        public int groupQuestionIndex; // 组内序号
        public int answerStatusCode; // 0 未答 1 已答/正确 2 错误
    }
}
