/*
 * Shows MeetOrderBean.Appoint entries as rows inflated from item_order_meet. onCreateViewHolder
 * inflates a row and the holder looks up its views once. onBindViewHolder then hands the shared
 * list and position to the holder's setData. setData writes the name, creation date, a fixed type
 * label, the amount, a colored status and a round-cornered avatar loaded through GlideImgManager.
 * The caller's list is kept by reference and a null list shows no rows. Row taps go to the
 * listener set through setOnItemClickListener, with the position read at tap time.
 */
package com.elsanex.elvfu.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.bean.MeetOrderBean;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户预约会见
 */
public class OrderMeetAdapter extends RecyclerView.Adapter<OrderMeetAdapter.ViewHoder> {
    /**
     * Overwritten by the constructor argument, so other methods only ever see the caller's list.
     */
    private List<MeetOrderBean.Appoint> list = new ArrayList<>();

    public OrderMeetAdapter(List<MeetOrderBean.Appoint> list) {
        this.list = list;
    }


    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHoder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_order_meet, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        holder.setData(list, position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than causing a NullPointerException.
        return list == null ? 0 : list.size();
    }


    public class ViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivPic;
        private TextView tvName, tvDate, tvType, tvStatus, tv_money;

        /**
         * View lookups run once per holder, not on each bind, because RecyclerView reuses holders
         * across positions.
         */
        public ViewHoder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.ivPic);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvType = itemView.findViewById(R.id.tvType);
            tvStatus = itemView.findViewById(R.id.tvStaus);
            tv_money = itemView.findViewById(R.id.tv_money);
            itemView.setOnClickListener(this);
        }


        /**
         * Every view is rewritten on each bind because the holder may still show an earlier row.
         * getAppostate must not be null, since the String switch below throws NullPointerException
         * on a null value.
         */
        public void setData(List<MeetOrderBean.Appoint> list, int position) {

            tvName.setText(list.get(position).getAppoName());
            tvDate.setText(list.get(position).getCreateDate());
            // The type label is the same fixed text for every row, whatever the entry holds.
            tvType.setText("预约会见");
            // Only an exact empty amount clears the price. Any other value gets a ￥ prefix, so
            // "120" shows ￥120.
            if ("".equals(list.get(position).getAmount())) {
                tv_money.setText("");
            } else {
                tv_money.setText("￥" + list.get(position).getAmount());
            }
            // Red marks ignored and refund states that are still open, home_color marks finished
            // or awaiting states, and home_gray marks expired ones. A state outside 2 to 8 blanks
            // tvStatus, as on a fresh row.
            switch (list.get(position).getAppostate()) {
//                '2'预约已忽略 '3'预约已完成 '4'退款申诉中 '5'退款处理中 '6'退款已结束 '7'用户确认中 '8'预约已失效

                case "2":

                    tvStatus.setText("预约已忽略");
                    tvStatus.setTextColor(itemView.getContext().getResources().getColor(R.color.red));
                    break;
                case "3":

                    tvStatus.setText("预约已完成");
                    tvStatus.setTextColor(itemView.getContext().getResources().getColor(R.color.home_color));
                    break;
                case "4":

                    tvStatus.setText("退款申诉中");
                    tvStatus.setTextColor(itemView.getContext().getResources().getColor(R.color.red));
                    break;
                case "5":

                    tvStatus.setText("退款处理中");
                    tvStatus.setTextColor(itemView.getContext().getResources().getColor(R.color.red));
                    break;
                case "6":

                    tvStatus.setText("退款已结束");
                    tvStatus.setTextColor(itemView.getContext().getResources().getColor(R.color.home_color));
                    break;
                case "7":

                    tvStatus.setText("用户确认中");
                    tvStatus.setTextColor(itemView.getContext().getResources().getColor(R.color.home_color));
                    break;
                case "8":

                    tvStatus.setText("预约已失效");
                    tvStatus.setTextColor(itemView.getContext().getResources().getColor(R.color
                            .home_gray));
                    break;
                default:
                    tvStatus.setText("");
                    break;
            }

            // The avatar is requested on every bind, so a reused holder is pointed at the current
            // row's picture.
            GlideImgManager.loadRoundCornerImage(itemView.getContext(), list.get(position).getHeadImgUrl(), ivPic);

        }

        @Override
        public void onClick(View view) {
            // Reads getAdapterPosition at tap time rather than the bound position, so the index
            // reflects inserts or removals made since the last bind. While a removal is pending it
            // can be RecyclerView.NO_POSITION (-1).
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
     * Callback for whole-row taps, receiving the tapped row view and its adapter position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int
                position
        );

        ;
    }

}
