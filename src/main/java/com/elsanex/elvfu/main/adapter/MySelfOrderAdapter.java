/*
 * Binds a list of MySelfOrderBean entries into RecyclerView rows inflated from item_myself_order
 * and forwards row taps to a listener. The adapter keeps the caller's list by reference, so
 * changes to that list appear once the caller notifies the adapter. Each holder registers itself
 * as the click handler of its whole row. A tap reports the adapter position at tap time to the
 * listener set through setOnItemClickListener, and is dropped when none is set.
 */
package com.elsanex.elvfu.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.bean.MySelfOrderBean;

import java.util.ArrayList;
import java.util.List;

public class MySelfOrderAdapter extends RecyclerView.Adapter<MySelfOrderAdapter.ViewHoder> {
    private List<MySelfOrderBean> mySelfOrderBeanList = new ArrayList<>();

    public MySelfOrderAdapter(List<MySelfOrderBean> mySelfOrderBeanList) {
        this.mySelfOrderBeanList = mySelfOrderBeanList;
    }


    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHoder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_myself_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        holder.setData(mySelfOrderBeanList, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return mySelfOrderBeanList == null ? 0 : mySelfOrderBeanList.size();
    }


    public class ViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView picImg;

        public ViewHoder(View itemView) {
            super(itemView);

            // The holder itself handles taps on the whole row, so the click path exists before any
            // data is bound.
            itemView.setOnClickListener(this);
        }


        public void setData(List<MySelfOrderBean> mySelfOrderBeanList, int position) {
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Holds a FreeCommentAdapter.OnRecyclerViewItemClickListener, so callers pass that type to
     * setOnItemClickListener. It stays null until the setter runs, and taps are ignored while it
     * is null.
     */
    private FreeCommentAdapter.OnRecyclerViewItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(FreeCommentAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int
                position
        );

        ;
    }

}
