// Stand-in for the array adapter of com.jude.easyrecyclerview (served by no registry): a list of
// items bound through BaseViewHolder.setData, with a row click listener. Written from the app's
// calls only.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds the items in a private list. The final onCreateViewHolder delegates to the abstract
 * OnCreateViewHolder, then adds a row click listener that reports the holder's adapter position.
 * Each bind sets the holder's owner adapter before calling setData.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<T> mObjects = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.ownerAdapter = this;
        holder.setData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** Copies the items, so the caller may reuse its collection. */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) mObjects.addAll(collection);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }
}
