/*
 * Outer list of the superior screen. Each row shows a category banner and name above a horizontal
 * list of that category's goods, driven by a nested SuperiorItemAdapter in each view holder. A
 * banner tap reports the category through onItemClick, and taps inside the nested list are passed
 * up as onChildItemClick. addList stores the list by reference, so a caller that changes it and
 * calls notifyDataSetChanged sees the change.
 */
package com.selvemex.android.chs.navigation.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.data.SuperiorBean;

import java.util.List;

public class SuperiorAdapter extends RecyclerView.Adapter<SuperiorAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;

    private OnItemClickListener onItemClickListener;

    private List<SuperiorBean.DataBean> mDataList;

    /**
     * Key for the banner's keyed tag. Keyed tags are stored apart from the plain setTag value, and
     * the same key must be used for setTag and getTag.
     */
    private int tag = R.id.icon_only;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_superior, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // Only the banner is clickable at row level; the nested list handles its own clicks.
        viewHolder.mIvBanner.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SuperiorBean.DataBean item = mDataList.get(position);
        Glide.with(mContext).load(item.menuImg).diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(false)
                .error(R.mipmap.zhanweitu).into(holder.mIvBanner);
        holder.mCategoryName.setText(mDataList.get(position).categoryName);
        // Passes this category's goods to the holder's nested list, which is created the first
        // time the holder is bound.
        holder.initAdapter(item.categoryGoods);
        holder.mIvBanner.setTag(tag,item);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // This local variable shadows the key field, so this.tag is needed to read the tag by
            // its key.
            SuperiorBean.DataBean tag = (SuperiorBean.DataBean)v.getTag(this.tag);
            onItemClickListener.onItemClick(tag);
        }
    }

    public void addList(List<SuperiorBean.DataBean> dataList) {
        this.mDataList = dataList;
    }

    public interface OnItemClickListener {
        void onItemClick(SuperiorBean.DataBean dataBean);
        void onChildItemClick(SuperiorBean.CategoryGoodsBean goodsBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvBanner;
        private TextView mCategoryName;
        private RecyclerView mRecy;
        private List<SuperiorBean.CategoryGoodsBean> mCategoryGoodsList;
        private SuperiorItemAdapter itemAdapter;

        public ViewHolder(View itemView) {
            super(itemView);

            mIvBanner = itemView.findViewById(R.id.iv_item_superior);
            mCategoryName = itemView.findViewById(R.id.categoryName);
            mRecy = itemView.findViewById(R.id.recy_inner);
        }

        /**
         * The first bind of a holder builds a horizontal layout manager, a nested adapter and a
         * listener that forwards goods taps upward. Later binds reuse all three.
         */
        public void initAdapter(List<SuperiorBean.CategoryGoodsBean> categoryGoods) {
            mCategoryGoodsList = categoryGoods;
            if (itemAdapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecy.setLayoutManager(manager);

                itemAdapter = new SuperiorItemAdapter();
                itemAdapter.addHorizontalList(categoryGoods);
                mRecy.setAdapter(itemAdapter);

                itemAdapter.setOnItemClickListener(new SuperiorItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SuperiorBean.CategoryGoodsBean goodsBean) {
                        // The outer listener is read at click time, so a listener set after the
                        // rows were built still receives the clicks.
                        if (onItemClickListener != null) {
                            onItemClickListener.onChildItemClick(goodsBean);
                        }
                    }
                });
            } else {
                // recycled holder: show the goods of the newly bound item
                itemAdapter.addHorizontalList(mCategoryGoodsList);
                itemAdapter.notifyDataSetChanged();
            }

        }
    }
}
