/*
 * Shows hot products in a RecyclerView, each row with an image, a name and a price, and passes
 * taps on to a listener. Rows are inflated with this adapter as their click handler. Binding fills
 * the views from the ListBean at that position and stores that bean as the row's tag. On a tap,
 * onClick reads the row's layout position from the parent RecyclerView and hands the view, the
 * position and the bean to the listener set through setOnItemClickListener.
 */
package com.selvemex.android.chs.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.IJAPP;
import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.data.HotProductBean_;

import java.util.List;

public class HotProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<HotProductBean_.ListBean> mData;
    private OnItemClickLisener mOnItemClickListener;

    public HotProductAdapter(List<HotProductBean_.ListBean> mHotData) {
        this.mData = mHotData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemv = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_hot_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemv);
        // The same adapter handles clicks for all rows, so the row is told apart only by its tag
        // and by its position in the list.
        itemv.setOnClickListener(this);
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of another type are left unbound.
        if (viewHolder instanceof ViewHolder) {
            ImageView iv = ((ViewHolder) viewHolder).iv;
            TextView tvHotDesc = ((ViewHolder) viewHolder).tvHotDesc;
            TextView tvHotPrice = ((ViewHolder) viewHolder).tvHotPrice;
            Glide.with(IJAPP.getAppContext())
                    .load(mData.get(position).imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(false)
                    .error(R.mipmap.zhanweitu)
                    .centerCrop()
                    .into(iv);
            tvHotDesc.setText(mData.get(position).goodsName);
            // The price is shown with a yen sign and surrounding spaces, so a goodsPrice of 99
            // becomes " ¥ 99".
            tvHotPrice.setText(" ¥ " + mData.get(position).goodsPrice);
            viewHolder.itemView.setTag(mData.get(position));
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickLisener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickLisener {
        void onItemClick(View view, int position, HotProductBean_.ListBean listBean);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The clicked view's parent is cast to RecyclerView, so the row view must be a direct
            // child of the list. The layout position is where the row sits in the current layout.
            int position = ((RecyclerView) v.getParent()).getChildLayoutPosition(v);
            mOnItemClickListener.onItemClick(v, position, (HotProductBean_.ListBean) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tvHotDesc;
        private TextView tvHotPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_hotIcon);
            tvHotDesc = (TextView) itemView.findViewById(R.id.tv_HotDesc);
            tvHotPrice = (TextView) itemView.findViewById(R.id.tv_HotPrice);
        }
    }
}
