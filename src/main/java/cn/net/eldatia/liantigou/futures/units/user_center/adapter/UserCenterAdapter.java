package cn.net.eldatia.liantigou.futures.units.user_center.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.eldatia.liantigou.futures.units.user_center.model.UserCenterBtnBean;
import cn.net.eldatia.liantigou.futures.units.user_center.viewholder.UserCenterSettingAndInfoViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The rows of the user tab. Each row type has its own view type, so a holder is only reused for a
 * row of the same type (the holder never hides what another type showed).
 */
public class UserCenterAdapter extends RecyclerArrayAdapter<UserCenterBtnBean> {
    private final Context context;

    public UserCenterAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return String.valueOf(getItem(position).type).hashCode();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserCenterSettingAndInfoViewHolder(parent, context);
    }
}
