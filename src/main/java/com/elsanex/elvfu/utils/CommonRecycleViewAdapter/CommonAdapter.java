/*
 * Turns MultiItemTypeAdapter into a one-layout adapter. The constructor registers a single
 * delegate that claims every item, inflates layoutId for it and forwards binding to the subclass's
 * convert.
 */
package com.elsanex.elvfu.utils.CommonRecycleViewAdapter;

import android.content.Context;

import com.elsanex.elvfu.utils.CommonRecycleViewAdapter.base.ItemViewDelegate;
import com.elsanex.elvfu.utils.CommonRecycleViewAdapter.base.ViewHolder;

import java.util.List;

/**
 * 单一布局的适配器，子类实现 convert 绑定数据
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Claiming every item makes this delegate index 0, so every item gets view type 0.
                // Any delegate added after it is never chosen, because getItemViewType returns the
                // first match.
                return true;
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
