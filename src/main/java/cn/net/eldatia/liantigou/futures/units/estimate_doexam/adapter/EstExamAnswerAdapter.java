/*
 * Feeds a list of ExerGroupBean rows to an EasyRecyclerView list, with one EstExamAnswerViewHolder
 * for each row. Each holder receives the answer codes, the action string and both click listeners
 * when it is created. The listener setters must therefore be called before rows are created,
 * because holders that already exist keep the values they were given.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.net.eldatia.liantigou.futures.units.estimate_doexam.viewholder.EstExamAnswerViewHolder;
import cn.net.eldatia.liantigou.futures.units.exer_doexercise.model.ExerGroupBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class EstExamAnswerAdapter extends RecyclerArrayAdapter<ExerGroupBean> {
    private Context context;
    private List<String> answerCode;
    private String action;

    public EstExamAnswerAdapter(Context context, List<String> answerCode, String action) {
        super(context);
        this.context = context;
        this.answerCode = answerCode;
        this.action = action;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Copies the listener references held at this moment into the new holder; a listener that
        // has not been set is passed on as null.
        EstExamAnswerViewHolder ExamAnswerViewHolder = new EstExamAnswerViewHolder(parent, context);
        ExamAnswerViewHolder.setAnswerCode(answerCode, action);
        ExamAnswerViewHolder.setGridItemOnClickListener(gridItemOnClickListener);
        ExamAnswerViewHolder.setWrongParseOnClickListener(wrongParseOnClickListener);
        return ExamAnswerViewHolder;
    }

    //监听直接交给每个行的viewholder
    private EstExamAnswerViewHolder.GridItemOnClickListener gridItemOnClickListener;

    public void setGridItemOnClickListener(EstExamAnswerViewHolder.GridItemOnClickListener gridItemOnClickListener) {
        this.gridItemOnClickListener = gridItemOnClickListener;
    }

    /**
     * The setters and holders take the listener types declared on EstExamAnswerViewHolder rather
     * than this interface.
     */
    public interface GridItemOnClickListener {
        void gridItemOnClick(AdapterView<?> parent, View view, int position, long id, int alllength);
    }

    private EstExamAnswerViewHolder.WrongParseOnClickListener wrongParseOnClickListener;

    public void setWrongParseOnClickListener(EstExamAnswerViewHolder.WrongParseOnClickListener wrongParseOnClickListener) {
        this.wrongParseOnClickListener = wrongParseOnClickListener;
    }

    /**
     * The wrong-parse setter likewise takes EstExamAnswerViewHolder.WrongParseOnClickListener, not
     * this interface.
     */
    public interface WrongParseOnClickListener {
        void wrongParseOnClick(int position);
    }
}
