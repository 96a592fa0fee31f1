/*
 * Lists goods-manager rows in a SwipeRecycleView laid out vertically with MyDividerDecoration
 * between items, through a GoodsManagerAdapter over goodsManagerList.
 */
package com.elsanex.elvfu.main.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseFragment;
import com.elsanex.elvfu.main.adapter.GoodsManagerAdapter;
import com.elsanex.elvfu.main.bean.GoodsManagerBean;
import com.elsanex.elvfu.utils.swiperecycle.MyDividerDecoration;
import com.elsanex.elvfu.utils.swiperecycle.SwipeRecycleView;

import java.util.ArrayList;
import java.util.List;

public class GoodsManagerFragment extends BaseFragment{
    private List<GoodsManagerBean> goodsManagerList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_swipe_recycleview;
    }

    @Override
    protected void initView() {
        SwipeRecycleView swipe_recycleview=findViewById(R.id.swipe_recycleview);
        swipe_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipe_recycleview.addItemDecoration(new MyDividerDecoration());
        // The adapter receives whatever goodsManagerList refers to when this runs; a later
        // assignment to the field, as in loadData, does not reach it.
        GoodsManagerAdapter swipeAdapter=new GoodsManagerAdapter(getActivity(),goodsManagerList);
        swipe_recycleview.setAdapter(swipeAdapter);
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initNav() {

    }

    @Override
    protected void loadData() {

        // Each call replaces the list with a new empty one.
        goodsManagerList= new ArrayList<>();
        for (int i = 0; i < 30; i++) {
        }
    }
}
