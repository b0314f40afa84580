/*
 * Lists articles in a RecyclerView, each row with an image, a title and a description, and reports
 * the tapped row's position to a listener. Rows are inflated with this adapter as their click
 * handler, and binding stores the position as the row's tag for onClick to unbox. upRefreshData
 * and upLoadMoreData both swap in a whole new list and redraw every row.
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
import com.sample.ray.baselayer.data.ArticleBean;

import java.util.List;

public class RefreshFootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<ArticleBean.Data> mData;
    private OnItemClickLisener mOnItemClickListener;

    public RefreshFootAdapter(List<ArticleBean.Data> articleData) {
        this.mData = articleData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemv = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_layout, parent, false);
        itemv.setOnClickListener(this);
        return new ItemViewHolder(itemv);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only builds ItemViewHolder, so the
        // casts below hold.
        ArticleBean.Data data = mData.get(position);
        ImageView iv = ((ItemViewHolder) holder).iv;
        // RESULT caches the transformed image on disk rather than the source data.
        Glide.with(IJAPP.getAppContext())
                .load(data.smallImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .skipMemoryCache(false)
                .into(iv);
        ((ItemViewHolder) holder).title.setText(data.title);
        ((ItemViewHolder) holder).desc.setText(data.description);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return mData.size();
    }

    public interface OnItemClickLisener {
        void onItemClick(int position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickLisener listener) {
        this.mOnItemClickListener = listener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView title, desc;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_find_item_bg);
            title = (TextView) itemView.findViewById(R.id.tv_home_find_title);
            desc = (TextView) itemView.findViewById(R.id.tv_home_find_desc);
        }
    }

    public void upRefreshData(List<ArticleBean.Data> newData) {
        // The new list replaces the old one instead of being added to it, so the caller passes the
        // full set of rows.
        this.mData = newData;
        notifyDataSetChanged();
    }

    public void upLoadMoreData(List<ArticleBean.Data> newData) {
        // This replaces the list just as upRefreshData does, so for a load-more the caller passes
        // the old items followed by the new ones.
        this.mData = newData;
        notifyDataSetChanged();
    }
}
