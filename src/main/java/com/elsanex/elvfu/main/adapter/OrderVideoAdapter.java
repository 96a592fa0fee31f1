/*
 * Lists VideoOrderBean.MeetingMinutes entries as rows inflated from item_order_video. Each holder
 * looks up its views once. On each bind it fills in the customer name, creation date, the entry's
 * video type, the amount, a colored state label driven by appeState and a round-cornered avatar
 * from getCustUrl. The caller's list is kept by reference and a null list shows no rows. Row taps
 * reach the listener set through setOnItemClickListener with the position read at tap time.
 */
package com.elsanex.elvfu.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.bean.VideoOrderBean;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class OrderVideoAdapter extends RecyclerView.Adapter<OrderVideoAdapter.ViewHoder> {
    /**
     * Overwritten by the constructor argument, so other methods only ever see the caller's list.
     */
    private List<VideoOrderBean.MeetingMinutes> list = new ArrayList<>();

    public OrderVideoAdapter(List<VideoOrderBean.MeetingMinutes> list) {
        this.list = list;
    }


    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHoder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        holder.setData(list, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return list == null ? 0 : list.size();
    }


    public class ViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivPic;
        private TextView tvName, tvDate, tvType, tvStatus, tv_money, tv_status;

        /**
         * Lookups happen once per holder; later binds reuse these references.
         */
        public ViewHoder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.ivPic);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvType = itemView.findViewById(R.id.tvType);
            tvStatus = itemView.findViewById(R.id.tvStaus);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_status = itemView.findViewById(R.id.tv_status);
            itemView.setOnClickListener(this);
        }


        /**
         * Each view is overwritten on every bind since holders are reused. Unlike the meeting
         * list, tvType shows getVideoType as given rather than a fixed label.
         */
        public void setData(List<VideoOrderBean.MeetingMinutes> list, int position) {

            tvName.setText(list.get(position).getCustName());
            tvDate.setText(list.get(position).getCreateDate());
            tvType.setText(list.get(position).getVideoType());
            // Only an exact empty string clears the amount. Otherwise it is prefixed with ￥, so
            // "30" gives ￥30.
            if ("".equals(list.get(position).getAmount())) {
                tv_money.setText("");
            } else {
                tv_money.setText("￥" + list.get(position).getAmount());
            }
            // appeState 1 and 2 are open refunds shown in red, 3 and 4 are finished states in
            // home_color. Any other value, null included, blanks tv_status, as on a fresh row.
            if ("1".equals(list.get(position).getAppeState())) {
                tv_status.setText("用户退款中");
                tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.red));
            } else if ("2".equals(list.get(position).getAppeState())) {
                tv_status.setText("退款处理中");
                tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.red));
            } else if ("3".equals(list.get(position).getAppeState())) {
                tv_status.setText("退款已结束");
                tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.home_color));
            } else if ("4".equals(list.get(position).getAppeState())) {
                tv_status.setText("视频已完成");
                tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.home_color));
            } else {
                tv_status.setText("");
            }
            // The avatar comes from getCustUrl and is requested on every bind, so a reused row
            // gets the current picture.
            GlideImgManager.loadRoundCornerImage(itemView.getContext(), list.get(position).getCustUrl(), ivPic);

        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens, so it follows any list changes made since
            // the row was bound.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Null until setOnItemClickListener runs; taps do nothing while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Callback for whole-row taps, with the tapped view and its adapter position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int
                position
        );

        ;
    }

}
