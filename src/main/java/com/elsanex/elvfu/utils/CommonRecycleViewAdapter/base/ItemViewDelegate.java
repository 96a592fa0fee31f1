package com.elsanex.elvfu.utils.CommonRecycleViewAdapter.base;

/**
 * 未来的开发ItemView的切入点
 *
 * convert中将item跟view相关联
 *
 */
public interface ItemViewDelegate<T>
{

    //item 的布局id
    int getItemViewLayoutId();

    //提供ViewHolder给外面
    //设置ItemView 里面显示的数据
    void convert(ViewHolder holder, T t, int position);

    //是否是当前的类型
    boolean isForViewType(T item, int position);

}
