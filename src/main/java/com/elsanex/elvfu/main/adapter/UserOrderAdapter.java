/*
 * Lists MeetOrderBean.Appoint entries as rows inflated from item_user_order. Each row shows the
 * amount, meeting place, time, phone, name and avatar, plus accept and ignore controls whose
 * visibility follows the entry's appostate. Three optional listeners sit on the adapter. Whole-row
 * taps report the position read at tap time. The accept and ignore buttons report the position
 * captured when the row was bound. A tap with no listener set does nothing, and the caller's list
 * is kept by reference, with a null list showing no rows.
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
 * 用户订单
 */
public class UserOrderAdapter extends RecyclerView.Adapter<UserOrderAdapter.ViewHoder> {
    /**
     * Overwritten by the constructor argument, so the methods below always use the caller's list.
     */
    private List<MeetOrderBean.Appoint> list = new ArrayList<>();

    public UserOrderAdapter(List<MeetOrderBean.Appoint> list) {
        this.list = list;
    }


    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHoder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_user_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        holder.setData(list, position);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return list == null ? 0 : list.size();
    }


    public class ViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView picImg;
        private TextView mettLocationTv, mettTimeTv, mettTelTv, tvIngore, tvAccept, mettNameTv, tv_money, tv_status;

        /**
         * View lookups happen once per holder; each bind reuses them.
         */
        public ViewHoder(View itemView) {
            super(itemView);
            picImg = itemView.findViewById(R.id.picImg);
            mettLocationTv = itemView.findViewById(R.id.mettLocationTv);
            mettTimeTv = itemView.findViewById(R.id.mettTimeTv);
            mettTelTv = itemView.findViewById(R.id.mettTelTv);
            tvIngore = itemView.findViewById(R.id.tvIngore);
            tvAccept = itemView.findViewById(R.id.tvAccept);
            mettNameTv = itemView.findViewById(R.id.mettNameTv);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_status = itemView.findViewById(R.id.tv_status);
            itemView.setOnClickListener(this);
        }


        /**
         * Rewrites text and visibility for every view on each bind, so a reused holder keeps
         * nothing from its previous row. Both button listeners are rebuilt so they capture this
         * row's position.
         */
        public void setData(List<MeetOrderBean.Appoint> list, int position) {

            // Only an exact empty amount clears the price. Otherwise ￥ is prefixed, so "80" shows
            // ￥80.
            if ("".equals(list.get(position).getAmount())) {
                tv_money.setText("");
            } else {
                tv_money.setText("￥" + list.get(position).getAmount());
            }
            // Only an exact empty province shows 无. Otherwise province, city and district are
            // joined with hyphens, so A, B and C give 会见地点:A-B-C.
            if ("".equals(list.get(position).getProvinceDic())) {
                mettLocationTv.setText("会见地点:" + "无");
            } else {
                mettLocationTv.setText("会见地点:" + list.get(position).getProvinceDic() + "-" + list.get(position).getCityDic()
                        + "-" + list.get(position).getDistrictDic());
            }

            // 日 is appended to whatever getAppoTime returns, so "15" shows 会见时间:15日.
            mettTimeTv.setText("会见时间:" + list.get(position).getAppoTime() + "日");

            mettTelTv.setText("联系电话:" + list.get(position).getAppoMobile());

            mettNameTv.setText(list.get(position).getAppoName());

            GlideImgManager.loadRoundCornerImage(itemView.getContext(), list.get(position).getHeadImgUrl(), picImg);
            // appostate decides the controls. 0 shows accept and ignore. 1 shows 已接受 and hides
            // ignore. 4, 5 and 7 hide both buttons and show a status text. Anything else hides all
            // three.
            if ("1".equals(list.get(position).getAppostate())) {
                tvAccept.setText("已接受");
                tvAccept.setClickable(false);
                tvAccept.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the ignore button's space in the layout, while GONE in states 4,
                // 5 and 7 removes it.
                tvIngore.setVisibility(View.INVISIBLE);
                tv_status.setVisibility(View.GONE);
            } else if ("0".equals(list.get(position).getAppostate())) {
                // State 0 resets the label to 接受 because a reused holder may still show 已接受 from a
                // state-1 row.
                tvAccept.setText("接受");
                tvAccept.setVisibility(View.VISIBLE);
                tvIngore.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.GONE);
            } else if ("4".equals(list.get(position).getAppostate())) {
                tvAccept.setVisibility(View.GONE);
                tvIngore.setVisibility(View.GONE);
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("用户申诉中");
                // States 4 and 5 use home_gray and state 7 uses home_color. The color is set on
                // every branch that shows tv_status, so a reused holder never keeps a stale color.
                tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.home_gray));
            } else if ("5".equals(list.get(position).getAppostate())) {
                tvAccept.setVisibility(View.GONE);
                tvIngore.setVisibility(View.GONE);
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("申诉处理中");
                tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.home_gray));
            } else if ("7".equals(list.get(position).getAppostate())) {
                tvAccept.setVisibility(View.GONE);
                tvIngore.setVisibility(View.GONE);
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("用户确认中");
                tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.home_color));
            }else {
                // States not listed, null included since every comparison is "x".equals, hide both
                // buttons but keep their space and remove the status text.
                tvAccept.setVisibility(View.INVISIBLE);
                tvIngore.setVisibility(View.INVISIBLE);
                tv_status.setVisibility(View.GONE);
            }


            // The handler passes the position this row had when bound, not getAdapterPosition. It
            // reads onIngoreClickListener at tap time, so a listener set after binding still
            // receives taps.
            tvIngore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onIngoreClickListener != null) {
                        onIngoreClickListener.onIgnore(view, position);
                    }
                }
            });
            // Same pattern for the accept button, which reports to onAcceptClickListener with the
            // bind-time position.
            tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAcceptClickListener != null) {
                        onAcceptClickListener.onAccept(v, position);
                       }
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Whole-row taps use the tap-time adapter position, unlike the two button handlers.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Null until setOnItemClickListener runs; row taps are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * Null until setOnIngoreClickListener runs; taps on ignore do nothing while it is null.
     */
    private OnIngoreClickListener onIngoreClickListener;

    /**
     * Null until setOnAcceptClickListener runs; taps on accept do nothing while it is null.
     */
    private OnAcceptClickListener onAcceptClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnIngoreClickListener(OnIngoreClickListener onIngoreClickListener) {
        this.onIngoreClickListener = onIngoreClickListener;
    }

    public void setOnAcceptClickListener(OnAcceptClickListener onAcceptClickListener) {
        this.onAcceptClickListener = onAcceptClickListener;
    }

    /**
     * Callback for whole-row taps, with the row view and its adapter position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Callback for the ignore button, with the button view and the row's bind-time position.
     */
    public interface OnIngoreClickListener {
        void onIgnore(View view, int position);
    }

    /**
     * Callback for the accept button, with the button view and the row's bind-time position.
     */
    public interface OnAcceptClickListener {
        void onAccept(View view, int position);
    }
}
