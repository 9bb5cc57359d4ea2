/*
 * Binds EstimateItemBean rows into a RecyclerView. Each row's button labels, colors and result
 * panel are chosen from the bean's start and submit times, checked against one timestamp in
 * seconds taken at construction, and from the per-user JSON in the bean's examobj. The constructor
 * first reads four command strings from the page JSON. The click handlers later pass them to
 * Pdu.cmd with the row's qv_no and seid, or its course number, written into the parameter JSON.
 * onBindViewHolder puts the parsed examobj values (ranking, station_rank, station_id, score) in
 * adapter fields that its later blocks read back, so its steps depend on running in order within
 * one bind.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_item.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.model.EstStationBean;
import cn.net.eldatia.liantigou.futures.units.estimate_item.model.EstimateItemBean;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;
import cn.net.eldatia.liantigou.futures.utils.TimeUtils;
import cn.net.eldatia.liantigou.futures.widgets.StateButton;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EstimateItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;

    private List<EstimateItemBean> list;
    /**
     * Shared by all binds: cleared and refilled with the flattened station tree of whichever row
     * is being bound.
     */
    private List<EstStationBean> allbel; //展开后的全部岗位数据
    private Context context;
    /**
     * Current time in whole seconds, set once in the constructor and not updated elsewhere in this
     * class. A row changes state only when a new adapter is built.
     */
    private Long time = 0l;

    private String station_rank;
    private String ranking;
    private String station_id;
    private String stationname;
    private String score;
    private String rmCmdType;
    private String rmCmdParam;
    private String btnCmdType;
    private String btnCmdParam;
    private ListViewHolder holder;
    /**
     * Month-day hour:minute pattern, e.g. "03-15 09:30", used for both ends of the estimate
     * window.
     */
    private final String MDTimeFormat = "MM-dd HH:mm";

    public EstimateItemListAdapter(Context mContext, List<EstimateItemBean> list, String jsonData) {
        allbel = new ArrayList<>();
        this.list = list;
        this.context = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        //先将数据转化
        bindJsonData(jsonData);
        Long ServerTime= Style.timeer;
        Long curtime=SystemClock.elapsedRealtime();
        // The millisecond sum is divided by 1000 with truncation, so 12,345,678 ms becomes 12,345.
        // start_time and submit_time are compared against this value, so they are treated as
        // seconds.
        time = (ServerTime+curtime )/ 1000;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = mLayoutInflater.inflate(R.layout.item_userestimate, parent, false);
        view.setBackgroundColor(Style.white1);
        return new ListViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position) {

        holder = (ListViewHolder) vh;
        final EstimateItemBean bean = list.get(position);

        holder.esttitle.setText(bean.getName());
        // Times are passed to TimeUtils as strings. A null result is handled by the branches
        // below, not shown as text.
        String startTime = TimeUtils.getStrTimeFormat(String.valueOf(bean.getStart_time()), MDTimeFormat);
        String endTime = TimeUtils.getStrTimeFormat(String.valueOf(bean.getSubmit_time()), MDTimeFormat);
        String datas = "估分时间\n";
        // Both ends give "start ~ end". Only one end appends that side's note (startnote or
        // endnote) to it.
        if (startTime != null && endTime != null) {
            datas += startTime + " ~ " + endTime ;
        } else if (startTime != null && endTime == null) {
            datas += startTime + bean.getStartnote();
        } else if (startTime == null && endTime != null) {
            datas += endTime + bean.getEndnote();
        } else {
            // With neither time available the whole text is cleared, the "估分时间" header included.
            datas = "";
        }
        holder.esttime.setText(datas);


        // Holders are recycled, so every bind first resets to the default layout: result panel and
        // marks hidden, participant count shown.
        holder.esttypelinear.setVisibility(View.GONE);
        holder.leftmark.setVisibility(View.GONE);
        holder.rightmark.setVisibility(View.GONE);
        holder.numrelat.setVisibility(View.VISIBLE);

        // Without examobj, time alone picks the label. The start is inclusive and the submit time
        // exclusive: with start 100 and submit 200, time 100 is in progress and time 200 has
        // ended.
        if (TextUtils.isEmpty(bean.getExamobj())) {
            if (time < bean.getStart_time()) {       //未开始
                holder.estbtn.setStateStrokeColor(Style.gray3, Style.gray3, Style.gray3);
                holder.estbtn.setStateTextColor(Style.gray3, Style.gray3, Style.gray3);
                holder.estbtn.setText(bean.getNot_started());
            } else if (time >= bean.getStart_time() && time < bean.getSubmit_time()) {   //进行中
                holder.estbtn.setStateStrokeColor(Style.themeA1, Style.gray3, Style.gray3);
                holder.estbtn.setStateTextColor(Style.themeA1, Style.gray3, Style.gray3);
                holder.estbtn.setText(bean.getDoexam());
            } else if (time >= bean.getSubmit_time()) {       //已结束
                holder.estbtn.setStateStrokeColor(Style.gray3, Style.gray3, Style.gray3);
                holder.estbtn.setStateTextColor(Style.gray3, Style.gray3, Style.gray3);
                holder.estbtn.setText(bean.getNot_participation());
            }
        } else {
            // examobj is a JSON object keyed by this row's id. cdata is null when it holds no
            // entry for the row.
            final JSONObject jsonObject = JsonUtil.toJSONObject(bean.getExamobj());
            JSONObject cdata = jsonObject.getJSONObject(bean.getId());
            if (cdata != null) {
                // These values go into adapter fields because the ranking, station and result
                // blocks further down read them.
                String cstauts = cdata.getString("status");
                station_rank = cdata.getString("station_rank");
                ranking = cdata.getString("ranking");
                station_id = cdata.getString("station_id");
                // In the window, a non-empty status means the user has an answer sheet, so the
                // participant count is swapped for the result panel.
                if (time >= bean.getStart_time() && time < bean.getSubmit_time()) {  //进行中
                    if (!TextUtils.isEmpty(cstauts)) {
                        holder.esttypelinear.setVisibility(View.VISIBLE);
                        holder.leftmark.setVisibility(View.VISIBLE);
                        holder.rightmark.setVisibility(View.VISIBLE);
                        holder.numrelat.setVisibility(View.GONE);

                        // Status "1" gives both buttons a filled background with white text and
                        // the finished label.
                        if (cstauts.equals("1")) {        //已完成
                            score = cdata.getString("score");
                            holder.estbtn.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
                            holder.estbtn.setTextColor(Style.white1);
                            holder.estbtn.setText(bean.getFinished());

                            holder.estetail.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
                            holder.estetail.setTextColor(Style.white1);
                            holder.estetail.setText(bean.getFinished());
                        } else {                         //继续之前的答卷
                            // Any other non-empty status keeps estbtn outlined with the continue
                            // label, while the detail button gets a filled background.
                            score = cdata.getString("score");
                            LogUtil.e(" station_id " + station_id);
                            holder.estbtn.setStateStrokeColor(Style.themeA1, Style.gray3, Style.gray3);
                            holder.estbtn.setStateTextColor(Style.themeA1, Style.gray3, Style.gray3);
                            holder.estbtn.setText(bean.getContinuelabel());

                            holder.estetail.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
                            holder.estetail.setTextColor(Style.white1);
                            holder.estetail.setText(bean.getContinuelabel());
                        }
                    } else {                             //未答过
                        holder.estbtn.setStateStrokeColor(Style.themeA1, Style.gray3, Style.gray3);
                        holder.estbtn.setStateTextColor(Style.themeA1, Style.gray3, Style.gray3);
                        holder.estbtn.setText(bean.getDoexam());
                    }
                } else if (time >= bean.getSubmit_time()) {      //已结束
                    score = cdata.getString("score");
                    holder.esttypelinear.setVisibility(View.VISIBLE);
                    holder.leftmark.setVisibility(View.VISIBLE);
                    holder.rightmark.setVisibility(View.VISIBLE);
                    holder.numrelat.setVisibility(View.GONE);

                    holder.estbtn.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
                    holder.estbtn.setTextColor(Style.white1);
                    holder.estbtn.setText(bean.getFinished());
                    holder.estetail.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
                    holder.estetail.setTextColor(Style.white1);
                    holder.estetail.setText(bean.getFinished());
                } else {                                 //未开始
                    holder.estbtn.setStateStrokeColor(Style.gray3, Style.gray3, Style.gray3);
                    holder.estbtn.setStateTextColor(Style.gray3, Style.gray3, Style.gray3);
                    holder.estbtn.setText(bean.getNot_started());
                }
            } else {
                // An examobj with no entry for this row falls back to the same time-only labels as
                // the empty-examobj case.
                if (time < bean.getStart_time()) {       //未开始
                    holder.estbtn.setStateStrokeColor(Style.gray3, Style.gray3, Style.gray3);
                    holder.estbtn.setStateTextColor(Style.gray3, Style.gray3, Style.gray3);
                    holder.estbtn.setText(bean.getNot_started());
                } else if (time >= bean.getStart_time() && time < bean.getSubmit_time()) {   //进行中
                    holder.estbtn.setStateStrokeColor(Style.themeA1, Style.gray3, Style.gray3);
                    holder.estbtn.setStateTextColor(Style.themeA1, Style.gray3, Style.gray3);
                    holder.estbtn.setText(bean.getDoexam());
                } else if (time >= bean.getSubmit_time()) {       //已结束
                    holder.estbtn.setStateStrokeColor(Style.gray3, Style.gray3, Style.gray3);
                    holder.estbtn.setStateTextColor(Style.gray3, Style.gray3, Style.gray3);
                    holder.estbtn.setText(bean.getNot_participation());
                }
            }
        }
        // Both count views get the same text: the partinum label concatenated with the participant
        // number.
        holder.estnum.setText(bean.getPartinum() + bean.getPartake_num());
        holder.esttypenum.setText(bean.getPartinum() + bean.getPartake_num());
        // The course area shows only when the row has a course number, and its description fills
        // estcoursetime.
        if (!TextUtils.isEmpty(bean.getC_no())) {
            holder.courseline.setVisibility(View.VISIBLE);
            holder.courserelat.setVisibility(View.VISIBLE);
            holder.estcoursetime.setText(bean.getC_desc());
        } else {
            holder.courseline.setVisibility(View.GONE);
            holder.courserelat.setVisibility(View.GONE);
        }

        // is_station "0" means one overall ranking instead of per-station ranks. getIs_station
        // must not be null here.
        if(bean.getIs_station().equals("0")){      //不按岗位分
            holder.esttypetitle.setVisibility(View.GONE);
            // A ranking of "0" shows rank_desc in place of a number. An empty ranking leaves the
            // ranking view's text untouched.
            if (!TextUtils.isEmpty(ranking)) {
                    if(!ranking.equals("0")) {
                        holder.esttyperanking.setText(bean.getEstimate_rank() + ranking);
                    }else{
                        holder.esttyperanking.setText(bean.getEstimate_rank() + bean.getRank_desc());
                    }
            }

        }else{
            holder.esttypetitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(station_rank)) {

                    // Reset so a name found for an earlier row is not shown unless this row's
                    // station_id matches.
                    stationname="";
                LogUtil.e("  bean.getStation_list()  " + bean.getStation_list());
                    // The station list is a JSON array with up to three levels (second and third
                    // lists), flattened into allbel so station_id can be looked up at any depth.
                    if(!TextUtils.isEmpty(bean.getStation_list())){
                        List<EstStationBean> estbean=JsonUtil.toJSONArray(bean.getStation_list(), EstStationBean.class);
                        allbel.clear();
                        // Preorder flattening: A with second [B with third [C]] yields allbel =
                        // [A, B, C].
                        for(EstStationBean est:estbean){
                            allbel.add(est);
                            if(est.getSecond()!=null) {
                                for (int i = 0; i < est.getSecond().size(); i++) {
                                    // Second- and third-level entries are copied with only name
                                    // and id, which is all the lookup below uses.
                                    EstStationBean tos=new EstStationBean();
                                    tos.setName(est.getSecond().get(i).getName());
                                    tos.setId(est.getSecond().get(i).getId());
                                    allbel.add(tos);
                                    if(est.getSecond().get(i).getThird()!=null) {
                                        for (int j = 0; j < est.getSecond().get(i).getThird().size(); j++) {
                                            EstStationBean ths=new EstStationBean();
                                            ths.setName(est.getSecond().get(i).getThird().get(j).getName());
                                            ths.setId(est.getSecond().get(i).getThird().get(j).getId());
                                            allbel.add(ths);
                                        }
                                    }
                                }
                            }
                        }

                        // Linear search with no break, so if ids repeat, the last match wins. Each
                        // entry's id must be non-null for equals.
                        if (allbel.size() > 0 && !TextUtils.isEmpty(station_id)) {
                            for (EstStationBean est : allbel) {
                                if (est.getId().equals(station_id)) {
                                    stationname=est.getName();
                                }
                            }
                        }
                    }

                } else {
                    holder.esttypetitle.setVisibility(View.GONE);
                    stationname="";

            }

            // The title is made visible whenever a station name was found, and its text is set
            // even when the name is empty, so the station_text prefix still shows.
            if (!TextUtils.isEmpty(stationname)) {
                holder.esttypetitle.setVisibility(View.VISIBLE);
            }
            holder.esttypetitle.setText(bean.getStation_text() + stationname);
            // A station rank of "0" shows rank_desc in place of a number. An empty station_rank
            // leaves the text as it was.
            if (!TextUtils.isEmpty(station_rank)) {
                if(station_rank.equals("0")){
                    holder.esttyperanking.setText(bean.getStation_rank() + bean.getRank_desc());
                }else {
                    holder.esttyperanking.setText(bean.getStation_rank() + station_rank);
                }
            }

        }
        // score is set by every row that shows the result panel; a row without it keeps the panel
        // hidden.
        holder.esttyperesults.setText(bean.getMark_text()+score+bean.getScore_text());
        // Parses examobj again. For an in-progress, unfinished attempt whose relevant rank
        // (overall or station, per is_station) is "0", it replaces the score text with mark_text
        // plus the pcontinue label.
        if(!TextUtils.isEmpty(bean.getExamobj())) {
            JSONObject jsonObject = JsonUtil.toJSONObject(bean.getExamobj());
            JSONObject cdata = jsonObject.getJSONObject(bean.getId());
            if(cdata!=null){
                String cstauts = cdata.getString("status");
                if (time >= bean.getStart_time() && time < bean.getSubmit_time()) {  //进行中
                    if (!TextUtils.isEmpty(cstauts)) {
                        if(!cstauts.equals("1")){//未完成
                            if(bean.getIs_station().equals("0")){      //不按岗位分
                                if (!TextUtils.isEmpty(ranking)) {
                                    if(ranking.equals("0")) {
                                        holder.esttyperesults.setText(bean.getMark_text() + bean.getPcontinue());
                                    }
                                }
                            }else {
                                if (!TextUtils.isEmpty(station_rank)) {
                                    if(station_rank.equals("0")){
                                        holder.esttyperesults.setText(bean.getMark_text() + bean.getPcontinue());
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

        // bean is captured per bind, so each row's listener sends its own qv_no and seid.
        // btnCmdType and btnCmdParam are the same for every row.
        holder.estbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("btnCmdType  " + btnCmdType);
                LogUtil.e("genParamQvNo   " + genParamQvNo(btnCmdParam, bean.getQv_no(),bean.getSeid()).toString());
                Pdu.cmd.run(context, btnCmdType, genParamQvNo(btnCmdParam, bean.getQv_no(),bean.getSeid()));
            }
        });
        // The detail button runs the same command with the same parameters as estbtn.
        holder.estetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("btnCmdType  " + btnCmdType);
                LogUtil.e("genParamQvNo   " + genParamQvNo(btnCmdParam, bean.getQv_no(),bean.getSeid()).toString());
                Pdu.cmd.run(context, btnCmdType, genParamQvNo(btnCmdParam, bean.getQv_no(),bean.getSeid()));
            }
        });

        // The course area runs the recommend command with this row's course number in the
        // parameters.
        holder.courselinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, rmCmdType, genParamCno(rmCmdParam, bean.getC_no()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    /**
     * Reads two command pairs (type and param) by dotted path: the recommend entry for the course
     * area and btn_click for both row buttons.
     */
    private void bindJsonData(String jsonData) {
        JSONObject jsonObject = JsonUtil.toJSONObject(jsonData);
        this.rmCmdType = JsonUtil.getJsonData(jsonObject, "data.area_list.recommend.cmd_click.cmdType");
        this.rmCmdParam = JsonUtil.getJsonData(jsonObject, "data.area_list.recommend.cmd_click.param");

        this.btnCmdType = JsonUtil.getJsonData(jsonObject, "data.area_list.btn_click.cmd_click.cmdType");
        this.btnCmdParam = JsonUtil.getJsonData(jsonObject, "data.area_list.btn_click.cmd_click.param");
    }

    /**
     * @param no  课程编号
     */
    private String genParamCno(String param, String no) {
        // Returns param with options.constructParam.no set to the course number.
        return Pdu.dp.updateNode(param, "options.constructParam.no", no);
    }
    /**
     * Sets qv_no, then se_id on the result of the first update, so the returned JSON carries both
     * values.
     */
    private String genParamQvNo(String param, String no, String seid) {
        String param_out = Pdu.dp.updateNode(param, "options.constructParam.qv_no", no);
        param_out = Pdu.dp.updateNode(param_out, "options.constructParam.se_id", seid);
        return param_out;
    }

    /**
     * 列表项视图持有者
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        TextView esttext;
        TextView esttime;
        TextView estnum;

        TextView estcoursetime; //课程时间
        TextView esttypetitle;
        TextView esttyperesults; //成绩
        TextView esttyperanking;  //排名
        TextView esttypenum;

        TextView esttitle;
        RelativeLayout numrelat; //参与人数显示区域
        RelativeLayout courserelat; //课程显示区域
        StateButton estbtn;
        StateButton estetail;

        LinearLayout esttypelinear;

        LinearLayout courselinear;

        View courseline;
        ImageView leftmark;
        ImageView rightmark;

        /**
         * Looks the views up once per created holder and applies fixed colors and sizes. The
         * state-dependent button colors and texts are overwritten in onBindViewHolder on each
         * bind.
         */
        public ListViewHolder(View itemView) {
            super(itemView);
            esttitle = (TextView)itemView.findViewById(R.id.it_esttitle);
            esttime = (TextView)itemView.findViewById(R.id.it_esttime);
            estnum = (TextView)itemView.findViewById(R.id.it_estnum);
            estcoursetime = (TextView)itemView.findViewById(R.id.it_estcoursetime);
            esttext = (TextView)itemView.findViewById(R.id.it_estrighttext);

            esttypetitle = (TextView)itemView.findViewById(R.id.it_esttypetitle);
            esttyperesults = (TextView)itemView.findViewById(R.id.it_esttyperesults);
            esttyperanking = (TextView)itemView.findViewById(R.id.it_esttyperanking);
            numrelat = (RelativeLayout)itemView.findViewById(R.id.it_estrelat);

            courserelat = (RelativeLayout)itemView.findViewById(R.id.it_estimerelat);

            esttypenum = (TextView)itemView.findViewById(R.id.it_esttypenum);
            estbtn = (StateButton)itemView.findViewById(R.id.it_estbtn);
            estetail = (StateButton)itemView.findViewById(R.id.it_estdetail);
            esttypelinear = (LinearLayout)itemView.findViewById(R.id.it_esttype);
            courselinear = (LinearLayout)itemView.findViewById(R.id.it_estright);
            leftmark=(ImageView)itemView.findViewById(R.id.it_estleftmark);
            rightmark=(ImageView)itemView.findViewById(R.id.it_estrightmark);
            courseline=itemView.findViewById(R.id.it_estimeline);
            esttitle.setTextColor(Style.black1);    //title
            // Each size goes through SkbApp.style.fontsize with false as the second argument, the
            // same form for every view here.
            esttitle.setTextSize(SkbApp.style.fontsize(30, false));
            esttime.setTextColor(Style.gray1);
            esttime.setTextSize(SkbApp.style.fontsize(24, false));
            estnum.setTextColor(Style.gray2);
            estnum.setTextSize(SkbApp.style.fontsize(24, false));
            estbtn.setTextColor(Style.themeA1);
            estbtn.setTextSize(SkbApp.style.fontsize(30, false));
            estcoursetime.setTextColor(Style.black1);
            estcoursetime.setTextSize(SkbApp.style.fontsize(22, false));
            esttext.setTextColor(Style.gray3);
            esttext.setTextSize(SkbApp.style.fontsize(20, false));

            esttypetitle.setTextColor(Style.themeA1);
            esttypetitle.setTextSize(SkbApp.style.fontsize(24, false));
            esttyperesults.setTextColor(Style.themeA1);
            esttyperesults.setTextSize(SkbApp.style.fontsize(24, false));
            esttyperanking.setTextColor(Style.gray2);
            esttyperanking.setTextSize(SkbApp.style.fontsize(24, false));
            esttypenum.setTextColor(Style.gray2);
            esttypenum.setTextSize(SkbApp.style.fontsize(24, false));

            estetail.setTextColor(Style.white1);
            estetail.setTextSize(SkbApp.style.fontsize(30, false));
           // The detail button starts with the filled theme background that the bind branches set
           // again when they show it.
           estetail.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        }
    }
}
