package cn.net.eldatia.liantigou.futures.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.model.NoteChapterBean;
import cn.net.eldatia.liantigou.futures.model.QuestionSetBean;
import cn.net.eldatia.liantigou.futures.model.SubjectBean;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;

/**
 * Shared helpers. The user's data is read from the pool:
 * p.user.setting.subject (current subject key, looked up in p.subject, groups of subjects with
 * their "child" subjects); p.user.virtual_goods.question_set (the user's question set numbers, in
 * p.question_set, counts in p.user.process.question_set.&lt;no&gt;); p.user.record.&lt;kind&gt; for
 * kind wrong, favorited or mynote: question_set.&lt;no&gt; per question set and
 * chapter.&lt;subjectKey&gt; for the chapter exercises.
 */
public class CommonUtil {

    /**
     * Shows or hides a list row. A hidden row also gets no height, since a RecyclerView row that is
     * only gone keeps its measured size; a shown one wraps its content again.
     */
    public static void setRvVisibility(boolean visible, View view) {
        // The view must already have layout params, as it does once inflated into a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        view.setLayoutParams(params);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the picture at url into iv, painted in one colour.
     */
    public static void bindImgWithColor(String url, final int color, ImageView iv) {
        // The application context ties the load to the app's lifecycle rather than to the activity
        // that holds iv.
        Glide.with(SkbApp.getmContext()).load(url).asBitmap().into(new BitmapImageViewTarget(iv) {
            @Override
            protected void setResource(Bitmap resource) {
                // Tinting here applies the colour to every bitmap delivered. SRC_IN keeps the
                // picture's shape and transparency.
                view.setImageDrawable(DrawableUtil.tintDrawable(DrawableUtil.bitmap2drawable(resource), color));
            }
        });
    }

    /**
     * The param of a command: {"unitKey","options","action"}. Options given as JSON text are put
     * in as JSON, so paths like options.constructParam.no reach into them.
     */
    public static String genClickEventJson(String unitKey, Object options, String action) {
        // true keeps insertion order, so the text always lists unitKey, options, action.
        JSONObject param = new JSONObject(true);
        param.put("unitKey", unitKey);
        // Non-string options go through toJSON; a map becomes an object. Text that parses goes in
        // parsed, e.g. "5" becomes the number 5. Text that fails to parse stays a string.
        Object value = JSON.toJSON(options);
        if (options instanceof String) {
            try {
                value = JSON.parse((String) options, Feature.OrderedField);
            } catch (RuntimeException e) {
                // plain text
            }
        }
        param.put("options", value);
        param.put("action", action);
        return param.toJSONString();
    }

    /**
     * The question sets holding the user's wrong ("wrong"), favorited ("favorited") or noted
     * ("mynote") questions; empty when there are none.
     */
    public static List<QuestionSetBean> get_NWFdata(String kind) {
        List<QuestionSetBean> list = new ArrayList<>();
        // null means no records of this kind, which gives an empty list.
        JSONObject sets = Pdu.dp.getJsonObject("p.user.record." + kind + ".question_set");
        if (sets != null) {
            // The list follows the order of the record's keys.
            for (String no : sets.keySet()) {
                list.add(sets.getJSONObject(no).toJavaObject(QuestionSetBean.class));
            }
        }
        return list;
    }

    /**
     * The current subject, or null when none is set or it is not in p.subject.
     */
    public static SubjectBean getSubject() {
        String subjectKey = Pdu.dp.get("p.user.setting.subject");
        JSONObject groups = Pdu.dp.getJsonObject("p.subject");
        if (TextUtils.isEmpty(subjectKey) || groups == null) {
            return null;
        }
        // Groups are searched in key order. If a key occurs twice, the first match wins.
        for (String group : groups.keySet()) {
            JSONObject subject = findSubject(groups.getJSONArray(group), subjectKey);
            if (subject != null) {
                return subject.toJavaObject(SubjectBean.class);
            }
        }
        return null;
    }

    /**
     * Depth-first search: a subject is checked before its children, and its children before later
     * siblings, so the key may sit at any depth. subjectKey must not be null.
     */
    private static JSONObject findSubject(JSONArray subjects, String subjectKey) {
        if (subjects == null) {
            return null;
        }
        for (int i = 0; i < subjects.size(); i++) {
            JSONObject subject = subjects.getJSONObject(i);
            JSONObject found = subjectKey.equals(subject.getString("key"))
                    ? subject : findSubject(subject.getJSONArray("child"), subjectKey);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * An id of this installation, made once and kept in the "config" preferences.
     */
    public static String getclientcode(Context context) {
        // Private preferences, so the id lasts until the app's data is cleared.
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String code = sp.getString("clientcode", null);
        if (code == null) {
            code = UUID.randomUUID().toString();
            sp.edit().putString("clientcode", code).apply();
        }
        return code;
    }

    /**
     * The user's wrong ("wrong") counts in the chapter exercises of the current subject, or null.
     */
    public static NoteChapterBean getNoteChapterBean(String kind) {
        String subjectKey = Pdu.dp.get("p.user.setting.subject");
        if (TextUtils.isEmpty(subjectKey)) {
            return null;
        }
        // Null when there is no record for this subject or it does not map to NoteChapterBean.
        return JsonUtil.toJSONObject(Pdu.dp.getJsonObject("p.user.record." + kind + ".chapter." + subjectKey),
                NoteChapterBean.class);
    }

    /**
     * The folder for downloaded pictures.
     */
    public static String setImageDownPath() {
        // Ends with a separator so a file name can be appended directly, e.g. ".../Pictures/" +
        // "a.jpg".
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + File.separator;
    }

    public static void removewSelfFromParent(View view) {
        // Does nothing for a null or detached view. A view can have only one parent, so it must be
        // removed before it is added elsewhere.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The user's question sets of the subject, with their total and the user's done and wrong
     * counts; empty when there are none.
     */
    public static List<QuestionSetBean> getEnableQuestionSetList(String subjectKey) {
        List<QuestionSetBean> list = new ArrayList<>();
        JSONArray nos = Pdu.dp.getJsonArray("p.user.virtual_goods.question_set");
        // A null nos means the user owns no sets, which gives an empty list.
        for (int i = 0; nos != null && i < nos.size(); i++) {
            JSONObject set = Pdu.dp.getJsonObject("p.question_set." + nos.getString(i));
            // Sets missing from p.question_set, or without subject_key, are skipped.
            JSONArray subjects = set != null ? set.getJSONArray("subject_key") : null;
            if (subjects == null || !subjects.contains(subjectKey)) {
                continue;
            }
            QuestionSetBean bean = new QuestionSetBean();
            // getIntValue gives 0 when the field is missing.
            bean.questiontotal = set.getIntValue("questiontotal");
            JSONObject process = Pdu.dp.getJsonObject("p.user.process.question_set." + nos.getString(i));
            // Without a progress record, done and wrong keep the bean's defaults.
            if (process != null) {
                bean.done = process.getIntValue("done");
                bean.wrong = process.getIntValue("wrong");
            }
            list.add(bean);
        }
        return list;
    }

    /**
     * The text shown by a list with no rows.
     */
    public static View getEmptyView(String text) {
        TextView tv = new TextView(SkbApp.getmContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Style.gray3);
        tv.setTextSize(SkbApp.style.fontsize(28, false));
        return tv;
    }
}
