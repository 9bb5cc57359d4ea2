/*
 * Binds one group of exam questions into a list row: a header with the group's title and question
 * count, a link shown only in parse mode, and a grid of question numbers. The owning adapter must
 * call setAnswerCode before setData, because setData reads the stored action and, in parse mode,
 * the score list indexed by this row's position. Taps on the link or on a grid cell go to optional
 * listeners along with the row's adapter position.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.adapter.EstExamGroupGridViewAdapter;
import cn.net.eldatia.liantigou.futures.units.exer_doexercise.model.ExerGroupBean;
import cn.net.eldatia.liantigou.futures.widgets.MyGridView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

public class EstExamAnswerViewHolder extends BaseViewHolder<ExerGroupBean> {


    /**
     * Header strip around the title and link; only its background colour is set here.
     */
    private final LinearLayout ll_header_group;
    /**
     * 分组标题
     */
    private TextView tv_group_title;
    private TextView tv_wrong_parse;
    /**
     * 分组gridview
     */
    private MyGridView grid_question_number;
    /**
     * Kept so setData can build the per-row grid adapter.
     */
    private Context context;
    /**
     * Scores per group, read at this row's adapter position in parse mode, so it needs an entry
     * for every row index whenever action is "parse".
     */
    private List<String> answerCode;
    /**
     * Display mode; "parse" adds the score and shows the link, while "submit" or any other value
     * shows only the title and count. It must be non-null before setData runs.
     */
    private String action;

    /**
     * Looks up the views of item_summary_group and applies fixed colours and font sizes once;
     * per-row content is filled in by setData.
     */
    public EstExamAnswerViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_summary_group);
        this.context = context;
        grid_question_number = $(R.id.grid_question_number);
        ll_header_group = $(R.id.ll_header_group);
        tv_group_title = $(R.id.tv_group_title);
        tv_wrong_parse = $(R.id.tv_wrong_parse);

        ll_header_group.setBackgroundColor(Style.gray6);

        tv_group_title.setTextSize(SkbApp.style.fontsize(28, false));
        tv_group_title.setTextColor(Style.gray1);

        tv_wrong_parse.setTextSize(SkbApp.style.fontsize(28, false));
        tv_wrong_parse.setTextColor(Style.themeA1);
        // The row position is read at click time, so it matches the row's current place in the
        // list; with no listener set the click does nothing.
        tv_wrong_parse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wrongParseOnClickListener!=null){
                    wrongParseOnClickListener.wrongParseOnClick(getAdapterPosition());
                }
            }
        });
        grid_question_number.setBackgroundColor(Style.white1);
        // The grid cell details are passed on with this row's position as flag, so the listener
        // knows which group the tapped cell belongs to.
        grid_question_number.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (gridItemOnClickListener!=null){
                    gridItemOnClickListener.gridItemOnClick(parent,view,position,id,getAdapterPosition());
                }
            }
        });
    }


    @Override
    public void setData(ExerGroupBean data) {

        // Example: groupTitle "单选题" with 5 questions and answerCode entry "8" gives "单选题5题共得分8分"
        // in parse mode and "单选题5题" otherwise.
        if (action.equals("submit")){
            tv_group_title.setText(data.groupTitle + data.questionListInfo.size() + "题");
        }else if (action.equals("parse")){
            tv_group_title.setText(data.groupTitle + data.questionListInfo.size() + "题共得分" + answerCode.get(getAdapterPosition()) + "分");
        }else {
            tv_group_title.setText(data.groupTitle + data.questionListInfo.size() + "题");
        }
        tv_wrong_parse.setVisibility(action.equals("parse") ? View.VISIBLE : View.GONE);



        // A new grid adapter is built on every bind, so a recycled row never keeps the previous
        // group's cells; the action is passed on for per-mode cell display.
        EstExamGroupGridViewAdapter exerGroupGridViewAdapter = new EstExamGroupGridViewAdapter(context, R.layout.item_grid_group, data.questionListInfo,action);
        grid_question_number.setAdapter(exerGroupGridViewAdapter);
        exerGroupGridViewAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the state setData reads; call it before each bind so the intended mode applies.
     */
    public void setAnswerCode(List<String> answerCode,String action){
        this.answerCode = answerCode;
        this.action=action;
    }

    public interface GridItemOnClickListener{
        void gridItemOnClick(AdapterView<?> adapterView, View view, int position, long i,int flag);
    }

    private GridItemOnClickListener gridItemOnClickListener;

    public void setGridItemOnClickListener(GridItemOnClickListener gridItemOnClickListener){
        this.gridItemOnClickListener=gridItemOnClickListener;
    }

    public interface WrongParseOnClickListener{
        void wrongParseOnClick(int groupPosition);
    }

    private WrongParseOnClickListener wrongParseOnClickListener;

    public void setWrongParseOnClickListener(WrongParseOnClickListener wrongParseOnClickListener){
        this.wrongParseOnClickListener=wrongParseOnClickListener;
    }
}
