/*
 * Builds rows through GoodsManagerAdapter1, which already hides the up button, and also hides
 * ll_right on each new holder.
 */
package com.elsanex.elvfu.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elsanex.elvfu.main.bean.GoodsManagerBean;

import java.util.List;

/**
 * SwipeRecycleView 的商品列表：与 GoodsManagerAdapter1 同样显示商品，但没有侧滑菜单。
 * 列表可以是 null（显示 0 行）。
 */
public class GoodsManagerAdapter extends GoodsManagerAdapter1 {

    public GoodsManagerAdapter(Context context, List<GoodsManagerBean> mData) {
        super(context, mData);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // super must run first so the holder and its ll_right exist before they are hidden.
        ViewHolder viewHolder = super.onCreateViewHolder(viewGroup, viewType);
        viewHolder.ll_right.setVisibility(View.GONE);
        return viewHolder;
    }
}
