/*
 * Passes an inner adapter through unchanged. View type, holder creation, binding and item count
 * all use the same position as the inner adapter, and a full onChanged from the inner adapter is
 * re-announced on this one.
 */
package com.elsanex.elvfu.utils.CommonRecycleViewAdapter.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 加载更多的包装。没有设置加载更多的布局，所以不加额外的行，
 * 位置、类型、数据变化都原样交给内部适配器。
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter mInnerAdapter;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        // Only onChanged is overridden, so range notifications such as notifyItemInserted on the
        // inner adapter are not relayed through this wrapper.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount();
    }
}
