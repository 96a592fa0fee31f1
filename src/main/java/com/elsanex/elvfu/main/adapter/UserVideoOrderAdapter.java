/*
 * Feeds a RecyclerView with one row per UserVideoBean.Minutes entry, inflating
 * item_user_video_order for each row. onCreateViewHolder builds a ViewHoder that looks up its
 * eight child views once. onBindViewHolder then hands the whole list and a position to setData,
 * which fills those views from that entry. Taps on any row go back through the adapter's one
 * listener field, which setOnItemClickListener replaces and which may stay null. The adapter keeps
 * the list it was given rather than copying it, so the caller owns the data and must notify the
 * adapter when it changes.
 */
package com.elsanex.elvfu.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.bean.UserVideoBean;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class UserVideoOrderAdapter extends RecyclerView.Adapter<UserVideoOrderAdapter.ViewHoder>{

    /**
     * Holds the list passed to the constructor. The empty ArrayList here is replaced at once, so a
     * null argument leaves this null, and getItemCount then reports 0 instead of throwing.
     */
    private List<UserVideoBean.Minutes> list = new ArrayList<>();

    public UserVideoOrderAdapter(List<UserVideoBean.Minutes> data){
        list = data;
    }

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_video_order,parent,false);
        return new ViewHoder(view);
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        // Passes the full list with the position so setData reads the entry itself. RecyclerView
        // only binds positions from 0 to getItemCount()-1.
        holder.setData(list,position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the row's child views so each bind only sets text and images. It also serves as the
     * click listener for the whole row.
     */
    public class ViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView picImg;
        private TextView videoNameTv;
        private TextView videoEquipmentTv;
        private TextView typeTv;
        private TextView videoLocationTv;
        private TextView videoTimeTv;
        private TextView videoMoneyTv;
        private TextView tv_status;

        public ViewHoder(View itemView) {
            super(itemView);

            picImg = itemView.findViewById(R.id.picImg);
            videoNameTv = itemView.findViewById(R.id.videoNameTv);
            videoEquipmentTv = itemView.findViewById(R.id.videoEquipmentTv);
            typeTv = itemView.findViewById(R.id.typeTv);
            videoLocationTv = itemView.findViewById(R.id.videoLocationTv);
            videoTimeTv = itemView.findViewById(R.id.videoTimeTv);
            videoMoneyTv = itemView.findViewById(R.id.videoMoneyTv);
            tv_status = itemView.findViewById(R.id.tv_status);

            // Registers on the row root rather than on a child, so a tap anywhere on the row
            // reaches onClick.
            itemView.setOnClickListener(this);
        }

        /**
         * Every branch below writes its view, including blank text for empty values. Holders are
         * recycled, so a view left untouched would keep the previous row's content.
         */
        public void setData(final List<UserVideoBean.Minutes> data, int position){


            typeTv.setText(data.get(position).getVideoType());

            // An empty customer name falls back to roomAddress without its first two characters,
            // e.g. "ABroom12" shows "room12". In that case roomAddress must have at least two
            // characters or substring throws.
            if ("".equals(data.get(position).getCustName())){
                videoNameTv.setText(data.get(position).getRoomAddress().substring(2,data.get(position).getRoomAddress().length()));
            } else {
                videoNameTv.setText(data.get(position).getCustName());
            }

            videoEquipmentTv.setText("通话设备:"+data.get(position).getInsetType());
            videoLocationTv.setText("通话地点:"+data.get(position).getLawyerAddress());
            videoTimeTv.setText("通话时长:"+data.get(position).getMeetingTime());

            // An empty amount blanks the field; any other value is shown after a yen sign, e.g.
            // "25" becomes ￥25.
            if ("".equals(data.get(position).getAmount())){
                videoMoneyTv.setText("");
            } else {
                videoMoneyTv.setText("￥"+data.get(position).getAmount());
            }

            // Codes "1" and "2" show gray and "3" and "4" show home_color; any other code blanks
            // tv_status, as on a fresh row.
            if ("1".equals(data.get(position).getAppeState())){
                tv_status.setText("用户申诉中");
                tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.home_gray));
            } else  if ("2".equals(data.get(position).getAppeState())){
                tv_status.setText("申诉处理中");
                tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.home_gray));
            } else  if ("3".equals(data.get(position).getAppeState())){
                tv_status.setText("申诉已结束");
                tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.home_color));
            } else  if ("4".equals(data.get(position).getAppeState())){
                tv_status.setText("视频已完成");
                tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.home_color));
            } else {
                tv_status.setText("");
            }

            // Hands custUrl and picImg to GlideImgManager.loadRoundCornerImage using the row's own
            // context.
            GlideImgManager.loadRoundCornerImage(itemView.getContext(), data.get(position).getCustUrl(), picImg);
        }

        @Override
        public void onClick(View view) {
            // The listener is optional. getAdapterPosition gives the row's position at the moment
            // of the tap, which can differ from the bound position if the list changed since.
            if (mOnItemClickListener != null){
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Shared by every holder of this adapter, so one setOnItemClickListener call covers all rows,
     * including ones created later.
     */
    private UserVideoOrderAdapter.OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * RecyclerView的点击事件
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
