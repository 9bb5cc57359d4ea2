// Stand-in for the row holder of com.jude.easyrecyclerview (served by no registry): inflates the
// row layout and receives its item through setData. Written from the app's calls only.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    /** Set by RecyclerArrayAdapter before setData runs. */
    RecyclerView.Adapter ownerAdapter;

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    protected <A extends RecyclerView.Adapter> A getOwnerAdapter() {
        return (A) ownerAdapter;
    }
}
