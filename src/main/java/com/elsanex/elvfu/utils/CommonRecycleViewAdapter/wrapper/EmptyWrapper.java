package com.elsanex.elvfu.utils.CommonRecycleViewAdapter.wrapper;

/**
 * 空数据的包装。商品详情只声明了这个字段，没有创建它，所以这里不需要成员。
 */
public class EmptyWrapper<T> {
}
