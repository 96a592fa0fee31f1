/*
 * Adds nothing to GoodsManagerAdapter1; it passes the context and list straight to it.
 */
package com.elsanex.elvfu.main.adapter;

import android.content.Context;

import com.elsanex.elvfu.main.bean.GoodsManagerBean;

import java.util.List;

/**
 * 商品管理，服务：行为与 GoodsManagerAdapter1 相同（点击、左滑删除、removeData）
 */
public class GoodsManagerAdapter3 extends GoodsManagerAdapter1 {

    public GoodsManagerAdapter3(Context context, List<GoodsManagerBean> mData) {
        super(context, mData);
    }
}
