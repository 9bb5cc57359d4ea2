/*
 * Adapter for one column of the subject and area pickers. setData replaces the whole list and the
 * selected key and then redraws. Each bind compares the row's "key" with the selected key to
 * choose the text colour and background. A selected row is always white; other rows take the
 * colour given to the constructor. This lets one class serve both the gray group column and the
 * white item column.
 */
package cn.net.eldatia.liantigou.futures.units.user_subject.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One list of the subject and area pages: the "name" of each {key, name} item, the one whose key
 * is selected in the theme colour. A tap hands the item to the listener.
 */
public class UserSubjectAdapter extends RecyclerView.Adapter<UserSubjectAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(JSONObject item);
    }

    /**
     * The adapter's own list: setData copies the caller's entries into it. Later changes to the
     * caller's list do not show until setData is called again.
     */
    private final List<JSONObject> items = new ArrayList<>();
    private final OnItemClickListener listener;
    private final int background;
    /**
     * Null means no row is selected, because no key equals null.
     */
    private String selectedKey;

    public UserSubjectAdapter(int background, OnItemClickListener listener) {
        this.background = background;
        this.listener = listener;
    }

    public void setData(List<JSONObject> items, String selectedKey) {
        this.items.clear();
        this.items.addAll(items);
        this.selectedKey = selectedKey;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_subject, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final JSONObject item = items.get(position);
        // equals is called on the row's key, so every item is expected to carry a "key". A key
        // that matches nothing leaves all rows unselected.
        boolean selected = item.getString("key").equals(selectedKey);
        holder.tvName.setText(item.getString("name"));
        holder.tvName.setTextColor(selected ? Style.themeA1 : Style.gray1);
        holder.tvName.setTextSize(SkbApp.style.fontsize(30, false));
        holder.tvName.setBackgroundColor(selected ? Style.white1 : background);
        // The listener is set again on every bind because holders are reused for other positions.
        // The captured item is always the one at this position, so a tap reports the row as it is
        // now bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;

        Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
