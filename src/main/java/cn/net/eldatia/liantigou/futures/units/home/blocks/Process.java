/*
 * Fills the home page's progress block from the Pdu data store and the block's JSON config. setUI
 * reads the user's current subject key and fetches its enabled question sets once. It hands that
 * list to both the dash progress view and the four-cell shortcut grid, then loads the suggestion
 * card. The progress percentage divides answered counts from the question sets plus stored chapter
 * progress by a total built from the sets plus the subject's own question total. Each clickable
 * area runs a Pdu command whose type and parameter are read from the config when the block is
 * bound and captured by its listener.
 */
package cn.net.eldatia.liantigou.futures.units.home.blocks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.NoteChapterBean;
import cn.net.eldatia.liantigou.futures.model.QuestionSetBean;
import cn.net.eldatia.liantigou.futures.model.SubjectBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.adapter.HomeProcessAdapter;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeProcessBean;
import cn.net.eldatia.liantigou.futures.units.home.viewholder.HomeHolder;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers with no fields, so every bind recomputes its values from the data
 * store and the config passed in.
 */
public class Process {
    /**
     * key is used only to name the get_suggest API request, and jsonObject is expected to hold the
     * area_overview and area_process paths. Unlike the other blocks in this package, the result
     * never depends on the data; it is always true.
     */
    public static boolean setUI(final HomeHolder.ProcessViewHolder holder, final Context context, String key, JSONObject jsonObject){
        String subjectKey = Pdu.dp.get("p.user.setting.subject");
        List<QuestionSetBean> questionSetList = CommonUtil.getEnableQuestionSetList(subjectKey);
        // setProcess and setGridView share the same question set list, so the progress total and
        // the set count in the grid come from one read of the store.
        setProcess(holder, context, questionSetList, subjectKey);
        setGridView(holder, context, questionSetList, jsonObject.getJSONObject("area_overview"));
        setSuggest(holder,context,key);

        // The course name, the switch icon and its click command are set only when a subject is
        // found; otherwise tvCourse, ivReplace and llReplace keep whatever they held before.
        SubjectBean subjectBean = CommonUtil.getSubject();
        if (subjectBean!=null){
            holder.tvCourse.setText(subjectBean.name);

            String icon = JsonUtil.getJsonData(jsonObject,"area_process.btn.icon");
            // The icon name from the config goes through SkbApp.style.iconStr before it is bound
            // and tinted gray2.
            icon = SkbApp.style.iconStr(icon);
            CommonUtil.bindImgWithColor(icon,Style.gray2,holder.ivReplace);

            final String cmdtype = JsonUtil.getJsonData(jsonObject,"area_process.btn.cmd_click.cmdType");
            final String param = JsonUtil.getJsonData(jsonObject,"area_process.btn.cmd_click.param");
            holder.llReplace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Pdu.cmd.run(context, cmdtype, param);
                }
            });
        }

        // The dash view's click command is bound whether or not a subject was found.
        final String dashCmdtype = JsonUtil.getJsonData(jsonObject,"area_process.area_left.cmd_click.cmdType");
        final String dashParam = JsonUtil.getJsonData(jsonObject,"area_process.area_left.cmd_click.param");
        holder.dashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, dashCmdtype, dashParam);
            }
        });

        return true;
    }

    /**
     * Styles the dash view, then builds a total of question sets' questiontotal plus the subject's
     * own questiontotal, and a done count of the sets' done plus stored chapter done, and shows
     * their rounded percentage.
     */
    private static void setProcess(HomeHolder.ProcessViewHolder holder, Context context,
                                   List<QuestionSetBean> questionSetList, String subjectKey){
        holder.dashView.setFirstProgressColor(Style.themeA1);
        holder.dashView.setFirstProgressWidth(1);
        holder.dashView.setMaxProgressColor(Style.gray4);
        holder.dashView.setMaxProgressWidth(1);
        holder.dashView.setDotColor(Style.themeA1);
        holder.dashView.setDotDiameter(4);

        String subjectGroupKey = Pdu.dp.get("p.user.setting.subjectgroup");

        int progressCount = 0;
        int progressDone = 0;

        JSONObject subjectObj = JsonUtil.toJSONObject(Pdu.dp.get("p.subject"));
        //计算题库总题量
        for (int i=0; i<questionSetList.size(); i++){
            QuestionSetBean questionSetBean = questionSetList.get(i);
            progressCount += questionSetBean.questiontotal;
            progressDone += questionSetBean.done;
        }
        // Searches p.subject under the subject group key for the entry whose key equals the
        // current subject, first at the top level and then in each entry's child array. Only the
        // first match adds its questiontotal, and flag stops the outer loop once a child matched.
        // For example, group [{key:"a", child:[{key:"b", questiontotal:200}]}] with subject "b"
        // adds 200.
        if (subjectObj!=null){
            JSONArray subjectJsonArr = subjectObj.getJSONArray(subjectGroupKey);
            for (int i=0; i<subjectJsonArr.size(); i++){
                JSONObject jsonObject = subjectJsonArr.getJSONObject(i);
                String key = jsonObject.getString("key");
                if (TextUtils.equals(subjectKey,key)){
                    progressCount += jsonObject.getIntValue("questiontotal");
                    break;
                }else{
                    JSONArray child = jsonObject.getJSONArray("child");
                    boolean flag = false;
                    for (int j=0; j<child.size(); j++){
                        JSONObject childJsonObject = child.getJSONObject(j);
                        String childKey = childJsonObject.getString("key");
                        if (TextUtils.equals(subjectKey,childKey)){
                            flag = true;
                            progressCount += childJsonObject.getIntValue("questiontotal");
                            break;
                        }

                    }
                    if (flag){
                        break;
                    }
                }
            }
        }

        // Chapter progress is stored as JSON per subject under this key, and only its "done" field
        // is read below.
        String processSubject = Pdu.dp.get("p.user.process.exercise.chapter.subject."+subjectKey);
        JSONObject proSubjectJsonObj = JsonUtil.toJSONObject(processSubject);
        int progress = 0;
        // Without stored chapter progress the question sets' answers alone make the progress.
        int chapterDone = proSubjectJsonObj!=null ? proSubjectJsonObj.getIntValue("done") : 0;
        // Adds 0.5 before the int cast to round to nearest; e.g. 37 done of 150 gives 24.67 +
        // 0.5, shown as 25. A zero total makes the float division give Infinity or NaN, which
        // the cast turns into Integer.MAX_VALUE (then capped to 100) or 0.
        progress = (int) ( (progressDone + chapterDone)*100f/progressCount+0.5f);
        // Caps the percentage so the dash view is never given more than 100.
        if (progress>100){
            progress = 100;
        }
        holder.dashView.setFirstProgress(progress);
    }

    /**
     * Builds four fixed cells, in order wrongs, favorites, notes and question sets. Each cell
     * shows a count followed by that cell's config text, and runs the command configured for it.
     */
    private static void setGridView(HomeHolder.ProcessViewHolder holder, final Context context,
                                   List<QuestionSetBean> questionSetList, JSONObject jsonObject){
        // Note and favorite counts are the number of entries returned, whereas the wrong count
        // below sums each set's wrong field.
        int noteSize = CommonUtil.get_NWFdata("mynote").size();
        int favoriteSize = CommonUtil.get_NWFdata("favorited").size();
        int setSize = questionSetList.size();
        int wrongSize = 0;

        List<QuestionSetBean> nwFdata = CommonUtil.get_NWFdata("wrong");
        NoteChapterBean noteChapterBean = CommonUtil.getNoteChapterBean("wrong");

        // The wrong total adds every set's wrong count and then the chapter's; sets with 3 and 5
        // wrong plus a chapter with 2 give 10.
        for (int i=0; i<nwFdata.size(); i++){
            QuestionSetBean questionSetBean = nwFdata.get(i);
            wrongSize += questionSetBean.wrong;
        }

        if (noteChapterBean!=null){
            wrongSize += noteChapterBean.wrong;
        }

        String wDao = JsonUtil.getJsonData(jsonObject, "wrongs.text");
        String wTitle = JsonUtil.getJsonData(jsonObject, "wrongs.btn.label");
        String wCmdType = JsonUtil.getJsonData(jsonObject, "wrongs.btn.cmd_click.cmdType");
        String wCmdParam = JsonUtil.getJsonData(jsonObject, "wrongs.btn.cmd_click.param");

        String fDao = JsonUtil.getJsonData(jsonObject, "favorite.text");
        String fTitle = JsonUtil.getJsonData(jsonObject, "favorite.btn.label");
        String fCmdType = JsonUtil.getJsonData(jsonObject, "favorite.btn.cmd_click.cmdType");
        String fCmdParam = JsonUtil.getJsonData(jsonObject, "favorite.btn.cmd_click.param");

        String nDao = JsonUtil.getJsonData(jsonObject, "note.text");
        String nTitle = JsonUtil.getJsonData(jsonObject, "note.btn.label");
        String nCmdType = JsonUtil.getJsonData(jsonObject, "note.btn.cmd_click.cmdType");
        String nCmdParam = JsonUtil.getJsonData(jsonObject, "note.btn.cmd_click.param");

        String sDao = JsonUtil.getJsonData(jsonObject, "question_set.text");
        String sTitle = JsonUtil.getJsonData(jsonObject, "question_set.btn.label");
        String sCmdType = JsonUtil.getJsonData(jsonObject, "question_set.btn.cmd_click.cmdType");
        String sCmdParam = JsonUtil.getJsonData(jsonObject, "question_set.btn.cmd_click.param");

        final List<HomeProcessBean> list = new ArrayList<>();

        // The loop index becomes the grid position, and onItemClick indexes the same list by
        // position, so the case order decides which command each cell runs.
        for (int i=0; i<4; i++){
            HomeProcessBean bean = new HomeProcessBean();
            switch (i) {
                case 0:
                    bean.title = wTitle;
                    bean.num = wrongSize + wDao;
                    bean.cmdtype = wCmdType;
                    bean.cmdparam = wCmdParam;
                    break;
                case 1:
                    bean.title = fTitle;
                    bean.num = favoriteSize + fDao;
                    bean.cmdtype = fCmdType;
                    bean.cmdparam = fCmdParam;
                    break;
                case 2:
                    bean.title = nTitle;
                    bean.num = noteSize + nDao;
                    bean.cmdtype = nCmdType;
                    bean.cmdparam = nCmdParam;
                    break;
                case 3:
                    bean.title = sTitle;
                    bean.num = setSize + sDao;
                    bean.cmdtype = sCmdType;
                    bean.cmdparam = sCmdParam;
                    break;
                default:
                    break;
            }
            list.add(bean);
        }
        HomeProcessAdapter homeProcessAdapter = new HomeProcessAdapter(context,list);
        holder.gridView.setAdapter(homeProcessAdapter);
        // list is final and captured, so a click runs the command of the bean built in this bind.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Pdu.cmd.run(context, list.get(position).cmdtype,list.get(position).cmdparam);
            }
        });
    }

    /**
     * Styles the start button first. If p.user.suggest is empty it requests get_suggest under key
     * and fills the card only when the response reports the data store updated. On error nothing
     * happens and the card keeps its previous content.
     */
    private static void setSuggest(final HomeHolder.ProcessViewHolder holder, final Context context,String key){
        holder.btnStart.setTextSize(SkbApp.style.fontsize(32,false));
        holder.btnStart.setStateBackgroundColor(Style.gray5,Style.gray5,Style.gray5);
        holder.btnStart.setStateTextColor(Style.gray4,Style.gray4,Style.gray4);
        holder.btnStart.setTextColor(Style.themeA1);
        String suggest = Pdu.dp.get("p.user.suggest");
        if (TextUtils.isEmpty(suggest)) {
            Api api = new Api(key, "get_suggest", "", new ApiCallBack() {
                @Override
                public void onResponse(String success_result, boolean dp_isupdated) {
                    if (dp_isupdated) {
                        // The card is filled from the store again, not from success_result, so
                        // both paths show the same stored suggestion.
                        String suggest = Pdu.dp.get("p.user.suggest");
                        initSuggest(suggest, holder, context);
                    }
                }

                @Override
                public void onError(String failed_result) {

                }
            });
            api.request();
        } else {
            initSuggest(suggest, holder, context);
        }
    }

    /**
     * Parses the stored suggestion JSON and fills title, description and button text. The button
     * runs the suggestion's btn.cmd_click command.
     */
    private static void initSuggest(String suggest, final HomeHolder.ProcessViewHolder holder, final Context context){
        JSONObject suggestJsonObj = JsonUtil.toJSONObject(suggest);
        final String suggestCmdClickCmdType = JsonUtil.getJsonData(suggestJsonObj, "btn.cmd_click.cmdType");
        final String suggestCmdClickParam = JsonUtil.getJsonData(suggestJsonObj, "btn.cmd_click.param");
        String suggest_description = JsonUtil.getJsonData(suggestJsonObj, "description");
        String suggest_title = JsonUtil.getJsonData(suggestJsonObj, "title");
        String suggest_btn_text = JsonUtil.getJsonData(suggestJsonObj, "btn.text");
        holder.tvTitle.setText(suggest_title);
        holder.tvDescription.setText(suggest_description);
        holder.btnStart.setText(suggest_btn_text);
        holder.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, suggestCmdClickCmdType, suggestCmdClickParam);
            }
        });
    }
}
