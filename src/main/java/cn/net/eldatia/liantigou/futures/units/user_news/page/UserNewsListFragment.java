/*
 * Shows the news list for one tag inside the news unit. newInstance stores the tag id, the unit
 * key and the unit data JSON as arguments, and onCreate reads them back. onCreateView builds the
 * list, reads the tap command from the unit data and calls getList, which asks the unit's
 * get_news_list action for the tag and replaces the rows on success. A tap writes the item's url
 * into the command param and runs the command with the attached activity.
 */
package cn.net.eldatia.liantigou.futures.units.user_news.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.pdu.widget.Alert;
import cn.net.eldatia.liantigou.futures.units.user_news.model.NewsBean;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 资讯列表界面: the news of one tag (get_news_list of the unit); a tap opens the item's url with
 * the list command of the unit data, as the home news block does.
 */
public class UserNewsListFragment extends Fragment implements RecyclerArrayAdapter.OnItemClickListener {

    /**
     * Argument keys: param1 holds the tag id, param2 the unit key passed to Api and param3 the
     * unit data JSON.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String tagsId;
    private String keys;
    private String pb_unitData;
    private Activity activity;

    private RecyclerArrayAdapter<NewsBean> adapter;
    private String listCmdType, listParam;

    public UserNewsListFragment() {
        // Required empty public constructor
    }

    /**
     * Create the fragment through here. The values travel as fragment arguments, which Android
     * keeps when it recreates the fragment, unlike constructor parameters.
     */
    public static UserNewsListFragment newInstance(String tagsId, String keys, String pb_unitData) {
        UserNewsListFragment fragment = new UserNewsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, tagsId);
        args.putString(ARG_PARAM2, keys);
        args.putString(ARG_PARAM3, pb_unitData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all three fields stay null.
        if (getArguments() != null) {
            tagsId = getArguments().getString(ARG_PARAM1);
            keys = getArguments().getString(ARG_PARAM2);
            pb_unitData = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast, so the fragment must be attached to an Activity; the adapter and
        // the tap command use it.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_news_list, container, false);
        EasyRecyclerView ervNews = (EasyRecyclerView) view.findViewById(R.id.erv_news);
        ervNews.setBackgroundColor(Style.white1);
        // The tap command is read each time the view is created, from the unit data given at
        // creation.
        JSONObject unitDataObj = JsonUtil.toJSONObject(pb_unitData);
        listCmdType = JsonUtil.getJsonData(unitDataObj, "data.list.cmd_click.cmdType");
        listParam = JsonUtil.getJsonData(unitDataObj, "data.list.cmd_click.param");

        ervNews.setLayoutManager(new LinearLayoutManager(activity));
        // Each row gets a NewsViewHolder; the view type is not used.
        adapter = new RecyclerArrayAdapter<NewsBean>(activity) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewsViewHolder(parent);
            }
        };
        ervNews.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Requested on every view creation, so recreating this fragment's view reloads the list.
        getList();
        return view;
    }

    /**
     * Asks for this tag's news: {"tag": tagsId}.
     */
    private void getList() {
        JSONObject param = new JSONObject();
        param.put("tag", tagsId);
        new Api(keys, "get_news_list", param.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String success_result, boolean dp_isupdated) {
                JSONObject rt = JsonUtil.toJSONObject(success_result).getJSONObject("rt");
                JSONObject d = rt.getJSONObject("d");
                // When rt.s is true, the list is cleared and refilled from rt.d.data, each object
                // mapped to NewsBean by its title, time and url keys; otherwise rt.d.msg is shown.
                if (rt.getBooleanValue("s")) {
                    adapter.clear();
                    adapter.addAll(d.getJSONArray("data").toJavaList(NewsBean.class));
                } else {
                    Alert.open(d.getString("msg"));
                }
            }

            @Override
            public void onError(String failed_result) {
                Alert.open(failed_result);
            }
        }).request();
    }

    @Override
    public void onItemClick(int position) {
        // Example: a row with url U yields the list param's JSON with
        // options.constructParam.wv.url set to U, returned as a new string, so listParam itself
        // stays unchanged for the next tap.
        String param = Pdu.dp.updateNode(listParam, "options.constructParam.wv.url", adapter.getItem(position).url);
        Pdu.cmd.run(activity, listCmdType, param);
    }

    static class NewsViewHolder extends BaseViewHolder<NewsBean> {
        TextView tvTitle;
        TextView tvTime;

        /**
         * Colours are set once here because holders are reused; setData changes only the texts.
         */
        NewsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_user_news);
            tvTitle = $(R.id.tv_news_title);
            tvTime = $(R.id.tv_news_time);
            tvTitle.setTextColor(Style.gray1);
            tvTime.setTextColor(Style.gray2);
        }

        @Override
        public void setData(NewsBean data) {
            tvTitle.setText(data.title);
            tvTime.setText(data.time);
        }
    }
}
