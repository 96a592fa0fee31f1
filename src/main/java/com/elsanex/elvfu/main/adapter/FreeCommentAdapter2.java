/*
 * Shows a detail screen as one list: position 0 is a header bound from a single FreeDetailBean,
 * and each later position shows one reply from the list, shifted down by one. Long text in the
 * header and in each reply starts collapsed to a line limit, with a toggle below it. Whether text
 * overflows is known only after layout, so the first bind of an item measures it in a one-shot
 * pre-draw listener and stores the result in a SparseArray. Later binds and toggle clicks read and
 * update that stored state instead of measuring again. Reply clicks reach the listener set through
 * setOnItemClickListener, carrying the reply's index in the list.
 */
package com.elsanex.elvfu.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.bean.FreeDetailBean;
import com.elsanex.elvfu.utils.glideimgload.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the caller's list by reference, and getItemCount reads its size on each call, so after the
 * caller changes the list it must call a notify method before the rows match it.
 */
public class FreeCommentAdapter2 extends RecyclerView.Adapter {

    private FreeDetailBean freeDetailBean;
    private List<FreeDetailBean.Replays> list = new ArrayList<>();

    //列表分为头部和评论两种item，用常量区分
    public final static int HEAD = 0;
    public final static int BOTTOM = 1;

    /**
     * Keyed by reply index (adapter position minus one). A missing key reads as STATE_UNKNOW,
     * which makes the next bind of that reply measure its text.
     */
    private SparseArray<Integer> mTextStateList;//状态值列表
    /**
     * Only key 0 is used, since there is a single header.
     */
    private SparseArray<Integer> mTextStateListHead;//状态值列表
    private final int MAX_LINE_COUNT_HEAD = 3;// 最大显示行数
    private final int MAX_LINE_COUNT = 2;// 最大显示行数


    /**
     * Only these four values are ever stored or compared: UNKNOW means not yet measured, and
     * COLLAPSED and EXPANDED are the two states the toggle switches between.
     */
    private final int STATE_UNKNOW = -1;//未知状态
    private final int STATE_NOT_OVERFLOW = 1;//文字行数小于最大显示行数
    private final int STATE_COLLAPSED = 2;//折叠,即文字限制至最大显示行数
    private final int STATE_EXPANDED = 3;//展开

    public FreeCommentAdapter2(FreeDetailBean freeDetailBean, List<FreeDetailBean.Replays> list) {
        this.list = list;
        this.freeDetailBean = freeDetailBean;
        mTextStateList = new SparseArray<>();
        mTextStateListHead = new SparseArray<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than HEAD or BOTTOM yields null, but getItemViewType only ever
        // returns these two.
        return viewType == HEAD ? new HeadViewHoder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_head, parent, false)) :
                (viewType == BOTTOM ? new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frees_message, parent, false)) : null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == HEAD) {
            HeadViewHoder   headViewHoder = (HeadViewHoder) holder;
            headViewHoder.setData(freeDetailBean);
        } else if (getItemViewType(position) == BOTTOM) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // Adapter position minus one gives the reply's index: position 1 maps to list index 0.
            // With 3 replies getItemCount is 4, and the last position, 3, maps to index 2.
            bottomViewHolder.setData(list, position - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        //position为0时是头部
        if (position == 0) {
            return HEAD;
        } else {
            return BOTTOM;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the header, so the count is 1 even when there are no replies.
        return list.size() + 1;
    }

    public class HeadViewHoder extends RecyclerView.ViewHolder {
        private ImageView ivPic;  //头像
        private TextView noDataTv;
        private TextView tvName, tvMessage, tvType, tvDate, tvSee, tvTitle, tvContent, tvGetMore;

        public HeadViewHoder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.ivPic);
            tvName = itemView.findViewById(R.id.tvName);
            tvType = itemView.findViewById(R.id.tvType);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvSee = itemView.findViewById(R.id.tvSee);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvGetMore = itemView.findViewById(R.id.tvGetMore);
            noDataTv = itemView.findViewById(R.id.noDataTv);
        }

        public void setData(final FreeDetailBean freeDetailBean) {
            // When there are no replies the header is the only row, so noDataTv acts as the list's
            // empty-state label.
            if (list.size() == 0) {
                noDataTv.setVisibility(View.VISIBLE);
            } else {
                noDataTv.setVisibility(View.GONE);
            }
            tvName.setText(freeDetailBean.getCustName());
            tvType.setText(freeDetailBean.getFields());
            tvDate.setText(freeDetailBean.getLeaveTime());
            tvTitle.setText(freeDetailBean.getTextTitle());
            tvSee.setText(freeDetailBean.getBrowseVolume());
            tvMessage.setText(freeDetailBean.getReplayNums());
            GlideImgManager.loadRoundCornerImage(itemView.getContext(), freeDetailBean.getCustUrl(), ivPic);
            tvContent.setText(freeDetailBean.getContent());
            // The header's state lives under key 0. With no entry yet it reads as STATE_UNKNOW and
            // the text gets measured.
            int state = mTextStateListHead.get(0, STATE_UNKNOW);

            if (state == STATE_UNKNOW) {
                // getLineCount is valid only after layout, so the measurement waits for the next
                // pre-draw pass.
                tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first so that it runs once rather than on
                        // every later frame, where it would overwrite the state a toggle has set.
                        tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Text longer than 3 lines is clamped to 3 and marked collapsed with the
                        // toggle shown. Text of 3 lines or fewer hides the toggle and is recorded
                        // as not overflowing.
                        if (tvContent.getLineCount() > MAX_LINE_COUNT_HEAD) {
                            tvContent.setMaxLines(MAX_LINE_COUNT_HEAD);
                            tvGetMore.setVisibility(View.VISIBLE);
                            tvGetMore.setText("展开");
                            tvGetMore.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.getContext().getResources().getDrawable(R.drawable.ic_down), null);
                            tvGetMore.setCompoundDrawablePadding(10);
                            mTextStateListHead.put(0, STATE_COLLAPSED);
                        } else {
                            tvGetMore.setVisibility(View.GONE);
                            mTextStateListHead.put(0, STATE_NOT_OVERFLOW);
                        }
                        // Returning true lets the current drawing pass go ahead.
                        return true;
                    }
                });
                tvGetMore.setMaxLines(Integer.MAX_VALUE);
                tvContent.setText(freeDetailBean.getContent());
            } else {
                // With a known state the view is restored without measuring. A recycled holder may
                // still carry the line limit and toggle set for a different item.
                switch (state) {
                    case STATE_NOT_OVERFLOW:
                        tvGetMore.setVisibility(View.GONE);
                        break;
                    case STATE_COLLAPSED:
                        tvContent.setMaxLines(MAX_LINE_COUNT_HEAD);
                        tvGetMore.setVisibility(View.VISIBLE);
                        tvGetMore.setText("展开");
                        tvGetMore.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.getContext().getResources().getDrawable(R.drawable.ic_down), null);
                        tvGetMore.setCompoundDrawablePadding(10);
                        break;
                    case STATE_EXPANDED:
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        tvGetMore.setVisibility(View.VISIBLE);
                        tvGetMore.setText("收起");
                        tvGetMore.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.getContext().getResources().getDrawable(R.drawable.ic_up), null);
                        tvGetMore.setCompoundDrawablePadding(10);
                        break;
                }

                tvContent.setText(freeDetailBean.getContent());

            }
            // The handler reads the stored state at click time, so repeated clicks alternate
            // between collapsed and expanded. In any other state a click does nothing.
            tvGetMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int state = mTextStateListHead.get(0, STATE_UNKNOW);
                    if (state == STATE_COLLAPSED) {
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        tvGetMore.setText("收起");
                        tvGetMore.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.getContext().getResources().getDrawable(R.drawable.ic_up), null);
                        tvGetMore.setCompoundDrawablePadding(10);
                        mTextStateListHead.put(0, STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        tvContent.setMaxLines(MAX_LINE_COUNT_HEAD);
                        tvGetMore.setText("展开");
                        tvGetMore.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.getContext().getResources().getDrawable(R.drawable.ic_down), null);
                        tvGetMore.setCompoundDrawablePadding(10);
                        mTextStateListHead.put(0, STATE_COLLAPSED);
                    }
                }
            });
        }

    }


    public class BottomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView commentImg;
        private TextView tvName, dateTv, tvLocation, tvComment, tvMore;


        public BottomViewHolder(View itemView) {
            super(itemView);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvMore = itemView.findViewById(R.id.tvMore);
            commentImg = itemView.findViewById(R.id.commentImg);
            tvName = itemView.findViewById(R.id.tvName);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            dateTv = itemView.findViewById(R.id.dateTv);
            itemView.setOnClickListener(this);
        }

        public void setData(List<FreeDetailBean.Replays> list, final int position) {
            // Uses the same measure-once scheme as the header, keyed by reply index and capped at
            // 2 lines.
            int state = mTextStateList.get(position, STATE_UNKNOW);
            if (state == STATE_UNKNOW) {
                tvComment.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // One-shot, so the state is recorded once per reply index and later
                        // redraws leave the toggle alone.
                        tvComment.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (tvComment.getLineCount() > MAX_LINE_COUNT) {
                            tvComment.setMaxLines(MAX_LINE_COUNT);
                            tvMore.setVisibility(View.VISIBLE);
                            tvMore.setText("展开");
                            mTextStateList.put(position, STATE_COLLAPSED);
                        } else {
                            tvMore.setVisibility(View.GONE);
                            mTextStateList.put(position, STATE_NOT_OVERFLOW);
                        }
                        return true;
                    }
                });
                // The line cap is lifted before the text is set, so the pre-draw count sees the
                // full message and not a limit left over from a recycled row.
                tvComment.setMaxLines(Integer.MAX_VALUE);
                tvComment.setText(list.get(position).getMessage());
            } else {
                switch (state) {
                    case STATE_NOT_OVERFLOW:
                        tvMore.setVisibility(View.GONE);
                        break;
                    case STATE_COLLAPSED:
                        tvComment.setMaxLines(MAX_LINE_COUNT);
                        tvMore.setVisibility(View.VISIBLE);
                        tvMore.setText("展开");
                        break;
                    case STATE_EXPANDED:
                        tvComment.setMaxLines(Integer.MAX_VALUE);
                        tvMore.setVisibility(View.VISIBLE);
                        tvMore.setText("收起");
                        break;
                }
                tvComment.setText(list.get(position).getMessage());

            }
            // position is captured at bind time. Each bind replaces the listener, so a recycled
            // holder toggles the state of the reply it shows now.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int state = mTextStateList.get(position, STATE_UNKNOW);
                    if (state == STATE_COLLAPSED) {
                        tvComment.setMaxLines(Integer.MAX_VALUE);
                        tvMore.setText("收起");
                        mTextStateList.put(position, STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        tvComment.setMaxLines(MAX_LINE_COUNT);
                        tvMore.setText("展开");
                        mTextStateList.put(position, STATE_COLLAPSED);
                    }
                }
            });

            GlideImgManager.loadRoundCornerImage(itemView.getContext(), list.get(position).getLawyerUrl(), commentImg);
            // Appends a fixed title suffix to the lawyer's name.
            tvName.setText(list.get(position).getLawyerName() + "律师");
            dateTv.setText(list.get(position).getReplayTime());
            // When province and city are equal, the city is left out: province A, city A, district
            // B shows "AB", while province A, city C, district B shows "ACB".
            tvLocation.setText(list.get(position).getProvinceDic().equals(list.get(position).getCityDic()) ?
                    list.get(position).getProvinceDic() + list.get(position).getDistrictDic() : list.get(position).getProvinceDic() + list.get(position).getCityDic() + list.get(position).getDistrictDic());
        }

        @Override
        public void onClick(View view) {
            // Subtracting one turns the adapter position into the reply's index, the same index
            // onBindViewHolder passes to setData. Only reply rows register this handler, so the
            // header never reports a click.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(view, this.getAdapterPosition() - 1);
        }
    }

    /**
     * item点击监听
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    //声明接口对象
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * A single listener is kept: a later call replaces it, and passing null stops click reporting.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
