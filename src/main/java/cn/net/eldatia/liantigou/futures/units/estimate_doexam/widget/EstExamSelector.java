/*
 * Three-level station picker exposed as a plain view through getView. The stations come from
 * Pdu.dp under p.estimate.<sid>.station_list. Level 0 lists them, level 1 lists the second-level
 * children of the level-0 pick, and level 2 the third-level children of the level-1 pick. Tapping
 * a tab returns to that level. Tapping a row records the pick and either descends or reports the
 * ids to the listener. The adapter reads shown, picked and level directly, so showLevel updates
 * all three before calling notifyDataSetChanged.
 */
package cn.net.eldatia.liantigou.futures.units.estimate_doexam.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.estimate_doexam.model.EstStationBean;
import cn.net.eldatia.liantigou.futures.units.user_address.widget.OnAddressSelectedListener;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 岗位选择：一级一个标签（下有指示条），下面是本级岗位列表；选到最后一级时回调其 id
 */
public class EstExamSelector {

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    private final View view;
    /**
     * Tabs and indicators are indexed by level, 0 to 2.
     */
    private final TextView[] tabs = new TextView[3];
    private final View[] indicators = new View[3];
    private final StationAdapter adapter = new StationAdapter();
    private final List<EstStationBean> stations;
    /**
     * picked[i] is the station chosen at level i, or null; showLevel clears every entry deeper
     * than the level it shows.
     */
    private final EstStationBean[] picked = new EstStationBean[3];
    /**
     * The list on screen; showLevel replaces it with the current level's children, and row clicks
     * index into it.
     */
    private List<EstStationBean> shown = new ArrayList<>();
    private int level;

    private OnAddressSelectedListener listener;
    private OnDialogCloseListener closeListener;
    private int textSelectedColor = Style.themeA1;
    private int textUnSelectedColor = Style.gray1;
    /**
     * Passed to TextView.setTextSize(float), which reads it in sp, for the tabs and the list rows
     * alike.
     */
    private float textSize = 14;

    public EstExamSelector(Context context, String sid) {
        view = LayoutInflater.from(context).inflate(R.layout.est_exam_selector, null);
        int[] tabIds = {R.id.tv_tab_one, R.id.tv_tab_two, R.id.tv_tab_three};
        int[] indicatorIds = {R.id.v_indicator_one, R.id.v_indicator_two, R.id.v_indicator_three};
        for (int i = 0; i < 3; i++) {
            // Copied to a final local so each tab's listener opens its own level.
            final int tabLevel = i;
            tabs[i] = (TextView) view.findViewById(tabIds[i]);
            indicators[i] = view.findViewById(indicatorIds[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
        }
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is left to the listener; without one, the close button does nothing.
                if (closeListener != null) {
                    closeListener.dialogclose();
                }
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.lv_station);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes shown, the same list the adapter is displaying.
                pick(shown.get(position));
            }
        });
        String list = Pdu.dp.get("p.estimate." + sid + ".station_list");
        // A missing or empty stored value gives an empty station list, so level 0 shows no rows.
        stations = TextUtils.isEmpty(list) ? new ArrayList<EstStationBean>() : JsonUtil.toJSONArray(list, EstStationBean.class);
        setIndicatorBackgroundColor(Style.themeA1);
        setBackgroundColor(Style.white1);
        ((TextView) view.findViewById(R.id.tv_close)).setTextColor(Style.gray3);
        // First render: only tab 0 is visible, with placeholder text, and its list holds the
        // top-level stations.
        showLevel(0);
    }

    public View getView() {
        return view;
    }

    private List<EstStationBean> children(int l) {
        // A null child list becomes an empty one, so pick can test isEmpty and the adapter can
        // take size.
        List<EstStationBean> list = l == 0 ? stations : l == 1 ? picked[0].getSecond() : picked[1].getThird();
        return list != null ? list : new ArrayList<EstStationBean>();
    }

    private void pick(EstStationBean station) {
        picked[level] = station;
        // Descends only while a deeper level exists and has entries. E.g. a level-0 station
        // without second-level entries reports at once, with picked[1] and picked[2] null.
        if (level < 2 && !children(level + 1).isEmpty()) {
            showLevel(level + 1);
        } else if (listener != null) {
            // The first argument is the station just picked, followed by the id chosen at each
            // level, or null for levels never reached.
            listener.onAddressSelected(station.getId(), id(picked[0]), id(picked[1]), id(picked[2]));
        }
    }

    private static String id(EstStationBean station) {
        // Null-tolerant id lookup for levels that have no pick.
        return station != null ? station.getId() : null;
    }

    private void showLevel(int l) {
        level = l;
        // Clears deeper picks, so a choice from an earlier path cannot be shown or reported after
        // going back.
        for (int i = l + 1; i < 3; i++) {
            picked[i] = null;
        }
        shown = children(l);
        for (int i = 0; i < 3; i++) {
            // Tabs up to the current level are shown and later ones hidden. E.g. at level 1, tabs
            // 0 and 1 are visible, and tab 1 is highlighted with the placeholder until a pick is
            // made.
            tabs[i].setVisibility(i <= l ? View.VISIBLE : View.GONE);
            tabs[i].setText(picked[i] != null ? picked[i].getName() : "请选择");
            tabs[i].setTextColor(i == l ? textSelectedColor : textUnSelectedColor);
            tabs[i].setTextSize(textSize);
            indicators[i].setVisibility(i == l ? View.VISIBLE : View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.closeListener = listener;
    }

    public void setTextSelectedColor(int color) {
        textSelectedColor = color;
        // Re-rendering the current level applies the new color at once; the picks it clears are
        // deeper than level, and those are already null.
        showLevel(level);
    }

    public void setTextUnSelectedColor(int color) {
        textUnSelectedColor = color;
        showLevel(level);
    }

    public void setTextSize(float size) {
        textSize = size;
        showLevel(level);
    }

    public void setBackgroundColor(int color) {
        view.setBackgroundColor(color);
    }

    public void setIndicatorBackgroundColor(int color) {
        for (View indicator : indicators) {
            indicator.setBackgroundColor(color);
        }
    }

    public void setIndicatorBackgroundColor(String color) {
        // Accepts any value Color.parseColor understands, such as "#RRGGBB"; an unparsable string
        // makes it throw IllegalArgumentException.
        setIndicatorBackgroundColor(Color.parseColor(color));
    }

    private class StationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given; the row layout's root must be a TextView
            // for this cast.
            TextView tv = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_est_station, parent, false));
            EstStationBean station = shown.get(position);
            tv.setText(station.getName());
            tv.setTextSize(textSize);
            // Identity comparison with the current level's pick highlights the chosen row.
            tv.setTextColor(station == picked[level] ? textSelectedColor : textUnSelectedColor);
            return tv;
        }
    }
}
