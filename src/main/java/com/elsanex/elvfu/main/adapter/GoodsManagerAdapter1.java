/*
 * Builds rows through GoodsManagerAdapter2 and hides btn_up on each holder it creates; everything
 * else is inherited.
 */
package com.elsanex.elvfu.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elsanex.elvfu.main.bean.GoodsManagerBean;

import java.util.List;

/**
 * 商品管理列表：与 GoodsManagerAdapter2 相同（同一行布局、点击、左滑删除、removeData），只是没有上架按钮。
 */
public class GoodsManagerAdapter1 extends GoodsManagerAdapter2 {

    public GoodsManagerAdapter1(Context context, List<GoodsManagerBean> mData) {
        super(context, mData);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder viewHolder = super.onCreateViewHolder(viewGroup, viewType);
        // Hiding at creation means every holder starts without the button, including ones later
        // recycled.
        viewHolder.btn_up.setVisibility(View.GONE);
        return viewHolder;
    }
}
