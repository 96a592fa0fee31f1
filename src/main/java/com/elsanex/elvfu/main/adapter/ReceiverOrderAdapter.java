/*
 * Lists FreeConsultsBean.Leaves entries as rows inflated from item_receiver_order. Each row shows
 * the customer name, leave time, content, title, fields, browse volume and reply count, plus a
 * round-cornered avatar from getCustUrl. The caller's list is kept by reference and a null list
 * shows no rows. A tap on a row is passed to the listener set through setOnItemClickListener, with
 * the position read at tap time.
 */
package com.elsanex.elvfu.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.bean.FreeConsultsBean;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class ReceiverOrderAdapter extends RecyclerView.Adapter<ReceiverOrderAdapter.ViewHoder> {
    /**
     * Replaced by the constructor argument before any other method runs.
     */
    private List<FreeConsultsBean.Leaves> leavesList = new ArrayList<>();

    public ReceiverOrderAdapter(List<FreeConsultsBean.Leaves> leavesList) {
        this.leavesList = leavesList;
    }


    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHoder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_receiver_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        holder.setData(leavesList, position);
    }

    @Override
    public int getItemCount() {
        // Null-safe count: a null list means no rows.
        return leavesList == null ? 0 : leavesList.size();
    }


    public class ViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView picImg;
        private TextView dateTv, contentTv, countTv, tvTitle, userName, tvField, tvMessage;

        /**
         * All eight views are looked up once here so binds only set values.
         */
        public ViewHoder(View itemView) {
            super(itemView);
            picImg = itemView.findViewById(R.id.picImg);
            dateTv = itemView.findViewById(R.id.dateTv);
            contentTv = itemView.findViewById(R.id.contentTv);
            countTv = itemView.findViewById(R.id.countTv);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            userName = itemView.findViewById(R.id.userName);
            tvField = itemView.findViewById(R.id.tvField);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            itemView.setOnClickListener(this);
        }


        /**
         * Copies each getter straight into its TextView with no formatting or empty checks, so
         * whatever the bean holds is shown as is. Every view is rewritten on each bind, which
         * keeps reused holders from showing old rows.
         */
        public void setData(List<FreeConsultsBean.Leaves> list, int position) {
            userName.setText(list.get(position).getCustName());
            dateTv.setText(list.get(position).getLeaveTime());
            contentTv.setText(list.get(position).getContent());
            tvTitle.setText(list.get(position).getTextTitle());
            tvField.setText(list.get(position).getFields());
            countTv.setText(list.get(position).getBrowseVolume());
            tvMessage.setText(list.get(position).getReplayNums());

            // The avatar is loaded last, after all text is set.
            GlideImgManager.loadRoundCornerImage(itemView.getContext(), list.get(position).getCustUrl(), picImg);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at tap time, so the index matches the current list rather
            // than the one at bind time.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Null until setOnItemClickListener runs; taps are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Callback for whole-row taps, receiving the row view and its adapter position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

}
