/*
 * Lists a question set's groups and papers as one flat list in which each expanded group is
 * followed by its children. showList receives the list array, whose key qv_data is passed to the
 * base class, keeps it as a tree and flattens it into adapter rows. Clicking a group toggles it
 * and flattens the tree again. Clicking a paper runs the do-exercise command with that paper's
 * qvid.
 */
package cn.net.eldatia.liantigou.futures.units.user_question_set.page;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.model.QVArrangeBean;
import cn.net.eldatia.liantigou.futures.ui.base.BaseGuideListFragment;
import cn.net.eldatia.liantigou.futures.units.user_question_set.adapter.QuestionSGListtestAdapter;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 题集试卷列表界面：题集的分组和试卷（get_list 的 qv_data）；点分组展开或收起，点试卷去做题
 */
public class UserQuestionExerListtestFragment extends BaseGuideListFragment {

    private QuestionSGListtestAdapter adapter;
    /**
     * The tree of groups and papers; each node's expanded flag lives here and survives
     * re-flattening.
     */
    private List<QVArrangeBean> qvArrangeList = new ArrayList<>();
    private String doexerciseCmdType, doexerciseParam;

    public UserQuestionExerListtestFragment() {
        super("qv_data");
    }

    /**
     * @param param1 unit key
     * @param param2 question set no
     * @param param3 page data (area_list.question_set)
     * @param param4 type
     */
    public static UserQuestionExerListtestFragment newInstance(String param1, String param2, String param3, String param4) {
        return withArgs(new UserQuestionExerListtestFragment(), param1, param2, param3, param4);
    }

    @Override
    protected RecyclerArrayAdapter<?> newAdapter() {
        // The do-exercise command is read once from the page data and reused for every paper
        // click.
        JSONObject mParam3JsonObj = JsonUtil.toJSONObject(mParam3);
        doexerciseCmdType = JsonUtil.getJsonData(mParam3JsonObj, "area_right.btn_doexercise.cmd_click.cmdType");
        doexerciseParam = JsonUtil.getJsonData(mParam3JsonObj, "area_right.btn_doexercise.cmd_click.param");

        adapter = new QuestionSGListtestAdapter(activity, qvArrangeList, mParam3);
        return adapter;
    }

    @Override
    protected void showList(JSONArray listsJsonArr) {
        // Replaces the tree with new beans, so expansion chosen on the old beans is not carried
        // over.
        qvArrangeList = listsJsonArr.toJavaList(QVArrangeBean.class);
        showRows();
    }

    /**
     * 列表行：每个分组之后是它展开时的下级
     */
    private void showRows() {
        List<QVArrangeBean> rows = new ArrayList<>();
        addRows(qvArrangeList, rows);
        adapter.clear();
        adapter.addAll(rows);
    }

    /**
     * Depth-first in list order. Example: group A expanded with a1 and a2, then collapsed group B
     * with b1, gives the rows A, a1, a2, B.
     */
    private void addRows(List<QVArrangeBean> nodes, List<QVArrangeBean> rows) {
        for (QVArrangeBean node : nodes) {
            rows.add(node);
            if (node.child != null && node.isExpanded()) {
                addRows(node.child, rows);
            }
        }
    }

    /**
     * 点分组展开或收起；点试卷以其 qvid 运行做题命令
     */
    @Override
    public void onItemClick(int position) {
        // Negative positions are ignored.
        if (position < 0) return;
        QVArrangeBean item = adapter.getItem(position);
        // Only a node that is not type 1 and has children toggles. A type 1 node, or a group with
        // an empty or missing child list, runs the exercise command with its qvid.
        if (item.type != 1 && item.child != null && item.child.size() != 0) {
            item.setExpanded(!item.isExpanded());
            showRows();
        } else {
            Pdu.cmd.run(activity, doexerciseCmdType, Pdu.dp.updateNode(doexerciseParam, "options.constructParam.qvid", item.qvid));
        }
    }
}
