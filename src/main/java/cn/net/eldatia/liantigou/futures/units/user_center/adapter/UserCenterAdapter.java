/*
 * Holds the beans for the user-tab rows and makes each row's view holder with the context given at
 * construction.
 */
package cn.net.eldatia.liantigou.futures.units.user_center.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.eldatia.liantigou.futures.units.user_center.model.UserCenterBtnBean;
import cn.net.eldatia.liantigou.futures.units.user_center.viewholder.UserCenterSettingAndInfoViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The rows of the user tab.
 */
public class UserCenterAdapter extends RecyclerArrayAdapter<UserCenterBtnBean> {
    private final Context context;

    public UserCenterAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The view type is ignored, so every row gets a UserCenterSettingAndInfoViewHolder whatever
     * its bean type.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserCenterSettingAndInfoViewHolder(parent, context);
    }
}
