/*
 * A RecyclerView adapter that hands layout and binding to per-type delegates. getItemViewType asks
 * each registered ItemViewDelegate in order and uses the index of the first match as the view
 * type. onCreateViewHolder inflates that delegate's layout and attaches the click handlers, and
 * onBindViewHolder passes the item to the same delegate's convert. Delegates must be added before
 * the list is laid out, since view types are indexes into mDelegates.
 */
package com.elsanex.elvfu.utils.CommonRecycleViewAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elsanex.elvfu.utils.CommonRecycleViewAdapter.base.ItemViewDelegate;
import com.elsanex.elvfu.utils.CommonRecycleViewAdapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 多种条目类型的适配器，每种类型由一个 ItemViewDelegate 提供布局和数据绑定。
 * convert 和点击回调中的 position 是条目在 RecyclerView 中的位置（包含外层包装的头部）。
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    /**
     * Kept as the caller's own list object; getItemCount treats null as empty.
     */
    protected List<T> mDatas;
    //条目类型即 delegate 在列表中的下标
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // First match wins: with delegate A matching everything and B after it, every position
        // returns 0. If no delegate matches, an exception is thrown, so the delegates together
        // must cover every item.
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(mDatas.get(position), position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added for position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mDelegates.get(viewType).getItemViewLayoutId());
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Data is read at the adapter-relative position, while convert receives
        // getAdapterPosition. Under a HeaderAndFooterWrapper with one header, data index 0 reaches
        // convert as 1.
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    //点击时再读取监听，包装后设置的监听同样有效
    private void setListener(final ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is also read at click time, so it reflects moves since binding. It
                // can be NO_POSITION (-1) while the item is being removed.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false when no listener is set, so the long press is not consumed and the
                // view's default handling continues.
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
