/*
 * Shows relocation service categories as a vertical list, each row with a banner image, a category
 * name and a remark. The list comes from addList and is read by getItemCount and onBindViewHolder.
 * The adapter is itself the click listener for every inflated row. When a row is tapped, it reads
 * back the ChildrenBean stored in that row's tag during binding and passes it to the single
 * registered OnItemClickListener.
 */
package com.selvemex.android.chs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.IJAPP;
import com.sample.ray.baselayer.data._CategoryBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 *  搬迁服务的适配器
 */
public class ReloactationAdapter extends RecyclerView.Adapter<ReloactationAdapter.ViewHolder> implements View.OnClickListener{

    private Context mContext;
    private List<_CategoryBean.ChildrenBean> mDatas;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is refreshed from the parent on each inflation and is only used to inflate
        // here, while Picasso below is given the application context.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_relocation, parent, false);
        // One listener object serves every row, so the row is identified by its tag, not by its
        // adapter position.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // This bean is also stored as the row's tag at the end of binding, so onClick gets the
        // current item even after the view is recycled; if the image fails to load, a placeholder
        // from mipmap is shown.
        _CategoryBean.ChildrenBean childrenBean = mDatas.get(position);

        //加载图片
        Picasso.with(IJAPP.getAppContext())
                .load(childrenBean.pushUrl)
                .error(R.mipmap.zhanweitu)
                .into(holder.mItemBanner);
        //title
        holder.iv_item_title.setText(childrenBean.categoryName);
        holder.iv_item_desc.setText(childrenBean.remark);
        //存基本信息
        holder.itemView.setTag(childrenBean);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Stores the caller's list reference rather than copying or appending, and does not notify the
     * adapter, so the caller refreshes the view.
     */
    public void addList(List<_CategoryBean.ChildrenBean> beanList) {
        this.mDatas = beanList;
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick((_CategoryBean.ChildrenBean) v.getTag());
        }
    }

    // 条目点击回调接口
    public interface OnItemClickListener {
        void onItemClick(_CategoryBean.ChildrenBean childrenBean);
    }

    /**
     * Only one listener is held, and setting another replaces it.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView mItemBanner;
        private TextView iv_item_title,iv_item_desc;

        public ViewHolder(View itemView) {
            super(itemView);

            mItemBanner = (ImageView) itemView.findViewById(R.id.iv_itemBanner);
            iv_item_title = (TextView) itemView.findViewById(R.id.iv_item_title);
            iv_item_desc = (TextView) itemView.findViewById(R.id.iv_item_desc);
        }
    }
}
