/*
 * Wraps an inflated item view and caches child views by id in a SparseArray, so findViewById runs
 * once per id per holder. setText and setLoadImage build on getView and return this for chaining.
 * Images are loaded through GlideImgManager with the context given at creation.
 */
package com.elsanex.elvfu.utils.CommonRecycleViewAdapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;

/**
 * 通用 ViewHolder，缓存条目中查找过的控件
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the view itself; parent still supplies
        // the layout params for the root.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    //通过id获取控件
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, so the next call searches again. The cast in getView is
            // unchecked, so a wrong type only fails at the caller's assignment.
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    //加载网络图片
    public ViewHolder setLoadImage(int viewId, String url) {
        ImageView iv = getView(viewId);
        GlideImgManager.loadImage(mContext, url, iv);
        return this;
    }
}
