/*
 * Feeds a RecyclerView of store cards from HomeCourseBean items. onCreateViewHolder inflates
 * item_home_store, and the ViewHolder finds its image, name and price views once. onBindViewHolder
 * fills those views and sets a click listener. When a tap happens, the listener given through
 * setOnItemClickListener, if one is set, receives the tapped view and the bound position.
 */
package cn.net.eldatia.liantigou.futures.units.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeCourseBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 首页商城: horizontal product cards with image, name and price; a tap reports its position.
 */
public class HomeStoreAdapter extends RecyclerView.Adapter<HomeStoreAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context context;
    private List<HomeCourseBean> list;
    /**
     * Optional. It can be set or replaced at any time, because each click reads this field when it
     * happens rather than at bind time.
     */
    private OnItemClickListener onItemClickListener;

    public HomeStoreAdapter(Context context, List<HomeCourseBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_store, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HomeCourseBean bean = list.get(position);
        holder.name.setTextColor(Style.black1);
        holder.price.setTextColor(Style.red1);
        holder.name.setText(bean.name);
        holder.price.setText(bean.price);
        // Glide gets the application context, so the load is not tied to an activity or fragment
        // lifecycle.
        Glide.with(context.getApplicationContext()).load(bean.img).into(holder.img);
        // A new listener is set on every bind, replacing the one from the card's previous
        // position. A recycled card therefore reports the position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.iv_img);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
