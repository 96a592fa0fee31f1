/*
 * Lists plain strings, one TextView row each, from a list held by reference; getItemCount treats a
 * null list as empty. A tap on a row passes the row's current adapter position to the listener
 * stored by setOnItemClickListener, and is ignored when no listener is set.
 */
package com.elsanex.elvfu.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsanex.elvfu.R;

import java.util.ArrayList;
import java.util.List;

public class GoodFieldAdapter extends RecyclerView.Adapter<GoodFieldAdapter.ViewHoder> {

    private List<String> goodFieldList = new ArrayList<String>();

    public GoodFieldAdapter(List<String> list) {
        goodFieldList = list;
    }

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHoder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_field, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        holder.setData(goodFieldList, position);
    }

    @Override
    public int getItemCount() {
        // Because of this null check, onBindViewHolder is called only when the list is non-null,
        // so setData never receives a null list.
        return goodFieldList == null ? 0 : goodFieldList.size();
    }

    public class ViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvGoodField;

        public ViewHoder(View itemView) {
            super(itemView);
            tvGoodField = itemView.findViewById(R.id.tvGoodField);
            itemView.setOnClickListener(this);
        }

        public void setData(List<String> goodFieldList, int position) {
            // position comes straight from onBindViewHolder, so it is always below the list size
            // at bind time.
            tvGoodField.setText(goodFieldList.get(position));
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(view, this.getAdapterPosition());
        }
    }

    /**
     * item点击监听
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    //声明接口对象
    private FreeCommentAdapter.OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(FreeCommentAdapter.OnRecyclerViewItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
