/*
 * Shows one image per ArticleBean.Data in a RecyclerView, loading its imageUrl with Glide, and
 * reports taps to an OnItemClickListener by adapter position. The position is stored as the item
 * view's tag during binding and read back in the shared onClick, so one listener instance serves
 * every row.
 */
package com.selvemex.android.chs.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.data.ArticleBean;

import java.util.List;

/**
 * 发现模块——图片列表
 */
public class FindAllListAdapter extends RecyclerView.Adapter<FindAllListAdapter.VH> implements View.OnClickListener  {
    /**
     * Static, so every instance of this adapter shares one list and setParams on any of them
     * replaces it for all; it must be set before the RecyclerView asks for the item count.
     */
    static List<ArticleBean.Data> mList;
    Context mContext;
    OnItemClickListener mlistener;

    public void setParams(List<ArticleBean.Data> list) {
        mList = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_all, parent, false);
        itemview.setOnClickListener(this);//点击事件转交给外部的监听器
        return new VH(itemview);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Glide.with(mContext).load(mList.get(position).imageUrl).into(holder.mIv);
        // Updated on every bind, so a recycled view reports the position it was last bound to.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are ignored.
        if (mlistener !=null){
            mlistener.onItemClick((Integer)v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mlistener=listener;
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    static class VH extends RecyclerView.ViewHolder {
        ImageView mIv;
        public VH(View itemView) {
            super(itemView);
            mIv = (ImageView) itemView.findViewById(R.id.item_iv_findall);
        }
    }
}
