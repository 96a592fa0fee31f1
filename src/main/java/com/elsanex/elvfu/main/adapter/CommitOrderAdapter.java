/*
 * Lists ReceiverOrderBean items in a RecyclerView using item_receiver_order rows. The row count
 * follows the list given to the constructor, and a null list gives no rows. Binding passes the
 * list and the position to the holder, whose setData loads a fixed image address into picImg with
 * rounded corners through GlideImgManager.
 */
package com.elsanex.elvfu.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.bean.ReceiverOrderBean;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class CommitOrderAdapter extends RecyclerView.Adapter<CommitOrderAdapter.ViewHoder> {

    /**
     * Replaced by the constructor argument, which is kept as the same reference rather than
     * copied.
     */
    private List<ReceiverOrderBean>receiverOrderBeanList = new ArrayList<>();
    public CommitOrderAdapter(List<ReceiverOrderBean> receiverOrderBeanList) {
        this.receiverOrderBeanList = receiverOrderBeanList;
    }

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHoder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receiver_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
      holder.setData(receiverOrderBeanList,position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called in that case.
        return receiverOrderBeanList==null?0:receiverOrderBeanList.size();
    }

    public class ViewHoder extends RecyclerView.ViewHolder {

        private ImageView picImg;
        private TextView orderNameTv;
        private TextView orderNumberTv;
        private TextView orderTypeTv;
        private TextView orderTimeTv;
        private TextView orderCustomTv;

        public ViewHoder(View itemView) {
            super(itemView);
            // Only the image view is looked up from the inflated row.
            picImg = itemView.findViewById(R.id.picImg);
        }

        public void setData(List<ReceiverOrderBean> receiverOrderBeanList,int position){
            // The same address is loaded for every position.
            GlideImgManager.loadRoundCornerImage(itemView.getContext(),"https://ss1.bdstatic.com/5eN1bjq8AAUYm2zgoY3K/r/www/cache/holiday/habo/res/doodle/static.png",picImg);
        }
    }

}
