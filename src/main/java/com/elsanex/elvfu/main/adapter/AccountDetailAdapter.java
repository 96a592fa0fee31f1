/*
 * Shows account-history orders from AccountDetailBean.Orders in a RecyclerView, one
 * item_account_detail row per order. onCreateViewHolder inflates a row, and its holder looks up
 * the four views once. onBindViewHolder hands the whole list and the position to setData, which
 * fills the texts and picks the icon and price colour from the order type and pay mode. Row clicks
 * are passed, with the holder's adapter position, to the listener given to setOnItemClickListener,
 * if one is set.
 */
package com.elsanex.elvfu.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.bean.AccountDetailBean;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailAdapter extends RecyclerView.Adapter<AccountDetailAdapter.ViewHoder> {
    /**
     * The constructor replaces this default with the caller's list reference, which may be null;
     * getItemCount then reports zero rows.
     */
    private List<AccountDetailBean.Orders> list = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public AccountDetailAdapter(List<AccountDetailBean.Orders> list) {
        this.list = list;
    }

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHoder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        holder.setData(list, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView account_type;
        private TextView account_date;
        private TextView account_price;
        private ImageView icon;

        public ViewHoder(View itemView) {
            super(itemView);
            account_type = itemView.findViewById(R.id.account_type);
            account_date = itemView.findViewById(R.id.account_date);
            account_price = itemView.findViewById(R.id.account_price);
            icon = itemView.findViewById(R.id.icon);
            // The holder is its own click listener, so a listener is made once per holder rather
            // than on every bind.
            itemView.setOnClickListener(this);
        }

        public void setData(List<AccountDetailBean.Orders> list, int position) {
            account_type.setText(list.get(position).getOrderType());
            account_date.setText(list.get(position).getTime());
            account_price.setText(list.get(position).getAmount());
            // Checked first, so any order type containing "退款" gets the refund icon and red price
            // whatever its pay mode.
            if (list.get(position).getOrderType().contains("退款")) {
                icon.setImageResource(R.drawable.ic_tuikuan);
                account_price.setTextColor(itemView.getContext().getResources().getColor(R.color.red));
            } else {
                // Only an exact "提现" match takes this branch; every other type falls through to
                // the pay-mode icons.
                if ("提现".equals(list.get(position).getOrderType())) {
                    icon.setImageResource(R.drawable.ic_tixian);
                    // Each branch sets the price colour, so a recycled row that last showed a
                    // refund does not keep its red text.
                    account_price.setTextColor(itemView.getContext().getResources().getColor(R.color.home_text));
                } else {
                    account_price.setTextColor(itemView.getContext().getResources().getColor(R.color.home_text));
                    // Pay modes other than these two show no icon, rather than the image a
                    // recycled holder last showed.
                    if ("微信".equals(list.get(position).getPayMode())) {
                        icon.setImageResource(R.drawable.ic_weixin);
                    } else if ("支付宝".equals(list.get(position).getPayMode())) {
                        icon.setImageResource(R.drawable.ic_zhifubao);

                    } else {
                        icon.setImageDrawable(null);
                    }
                }

            }
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                // The position is read at click time; while a row is being removed it can be
                // RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // *************** define the item click listener ***************
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holders read this field when clicked, so a later call also affects rows already on screen,
     * and null stops forwarding.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
