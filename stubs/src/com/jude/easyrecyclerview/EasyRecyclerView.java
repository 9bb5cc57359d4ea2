// Stand-in for the list view of com.jude.easyrecyclerview (served by no registry): a RecyclerView
// inside a SwipeRefreshLayout, with an empty view shown while the adapter holds no items.
// Written from the app's calls only.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a RecyclerView in a SwipeRefreshLayout that stays disabled until a refresh listener is
 * set. update() runs on setAdapter, on setEmptyView and on the adapter's change, insert and remove
 * notifications. It ends any refresh and shows either the list or the empty view. Item range
 * changes and moves keep the observer's empty default methods, so they do not reach update().
 */
public class EasyRecyclerView extends FrameLayout {
    private final RecyclerView mRecycler;
    private final SwipeRefreshLayout mSwipe;
    private View mEmptyView;
    private RecyclerView.Adapter mAdapter;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        mSwipe = new SwipeRefreshLayout(context) {
            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Inside a ScrollView (wrap_content) the list is as tall as its rows.
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                    mRecycler.measure(widthMeasureSpec, heightMeasureSpec);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(mRecycler.getMeasuredHeight(), MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        mSwipe.setEnabled(false);
        mSwipe.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update();
            }
        });
        update();
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyView != null) removeView(mEmptyView);
        mEmptyView = emptyView;
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        update();
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipe.setEnabled(true);
        mSwipe.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipe.setRefreshing(refreshing);
    }

    /** New data ends the refresh and shows the list, or the empty view when there are no items. */
    private void update() {
        mSwipe.setRefreshing(false);
        boolean empty = mAdapter == null || mAdapter.getItemCount() == 0;
        if (mEmptyView != null) mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        mSwipe.setVisibility(empty && mEmptyView != null ? GONE : VISIBLE);
    }
}
