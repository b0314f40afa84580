/*
 * Lists child categories, each shown with a banner image loaded by Glide, its name and its remark.
 * The list is handed in by reference through addList and must be set before the RecyclerView asks
 * for a count. Each row view carries its bound ChildrenBean as a tag. A single click listener, the
 * adapter itself, reads that tag back to report the tapped item.
 */
package com.selvemex.android.chs.navigation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.data._CategoryBean;

import java.util.List;

public class ReloactationAdapter extends RecyclerView.Adapter<ReloactationAdapter.ViewHolder>implements View.OnClickListener {


      /**
       * Set only by addList. getItemCount reads its size, so it must be non-null once the adapter
       * is attached.
       */
      private List<_CategoryBean.ChildrenBean> mDatas;

      private Context mContext;

      private OnItemClickListener onItemClickListener;


      @Override
      public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The context is taken from the parent here and reused by Glide in onBindViewHolder.
            mContext = parent.getContext();
            View itemView  = LayoutInflater.from(mContext).inflate(R.layout.item_relocation, parent, false);
            // One listener serves all rows; the tag set in onBindViewHolder identifies which row
            // was tapped.
            itemView.setOnClickListener(this);
            return new ViewHolder(itemView);
      }

      @Override
      public void onBindViewHolder(ViewHolder holder, int position) {

            _CategoryBean.ChildrenBean childrenBean = mDatas.get(position);

            // Shows the zhanweitu image when loading fails, and keeps the source image in the disk
            // cache.
            Glide.with(mContext).load(childrenBean.pushUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(false)
                  .error(R.mipmap.zhanweitu).into(holder.mItemBanner);
            holder.iv_item_title.setText(childrenBean.categoryName);
            holder.iv_item_desc.setText(childrenBean.remark);
            // The tag is replaced on each bind, so a recycled row always points at its current
            // item.
            holder.itemView.setTag(childrenBean);
      }

      @Override
      public int getItemCount() {
            return mDatas.size();
      }

      public void addList(List<_CategoryBean.ChildrenBean> beanList) {
            this.mDatas = beanList;
      }

      @Override
      public void onClick(View v) {
            if (onItemClickListener !=null) {
                  // The cast recovers the bean that onBindViewHolder tagged on this row.
                  onItemClickListener.onItemClick((_CategoryBean.ChildrenBean)v.getTag());
            }
      }

      public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
      }

      public interface OnItemClickListener {
            void onItemClick(_CategoryBean.ChildrenBean itemBean);
      }


      static class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView mItemBanner;
            private TextView iv_item_title,iv_item_desc;

            public ViewHolder(View itemView) {
                  super(itemView);
                  mItemBanner =  itemView.findViewById(R.id.iv_itemBanner);

                  iv_item_title = itemView.findViewById(R.id.iv_item_title);
                  iv_item_desc = itemView.findViewById(R.id.iv_item_desc);
            }
      }
}
