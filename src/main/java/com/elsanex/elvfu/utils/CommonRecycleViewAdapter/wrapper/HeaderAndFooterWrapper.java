/*
 * Puts header views ahead of an inner adapter's rows. Positions below the header count are
 * headers; the rest are shifted down by that count and delegated. Header view types start at
 * 100000 so they stay apart from the inner adapter's types, and onCreateViewHolder tells them
 * apart by looking the type up in mHeaderViews. Only a full onChanged from the inner adapter is
 * re-announced here.
 */
package com.elsanex.elvfu.utils.CommonRecycleViewAdapter.wrapper;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elsanex.elvfu.utils.CommonRecycleViewAdapter.base.ViewHolder;

/**
 * 给适配器加头部：头部在最前，其余位置减去头部数交给内部适配器。
 * 内部适配器的 notifyDataSetChanged 会转发出去。
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Inner view types must stay below this value, or an inner type of 100000 would be taken for
    // the first header.
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private final SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        // Keys follow insertion order: the first header gets 100000 and the second 100001. Because
        // the keys ascend, keyAt(position) maps a header position back to its type.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    private int getHeadersCount() {
        return mHeaderViews.size();
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return mHeaderViews.keyAt(position);
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View headerView = mHeaderViews.get(viewType);
        if (headerView != null) {
            // The stored header view itself becomes the holder's itemView rather than being
            // inflated.
            return new ViewHolder(parent.getContext(), headerView);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            // Headers are fixed views, so there is nothing to bind.
            return;
        }
        // Example with two headers: position 5 binds inner row 3.
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + mInnerAdapter.getItemCount();
    }
}
