/*
 * Shows a list of images, one per OpenScreenBean, in a RecyclerView and reports which bean a row
 * stands for when it is tapped. Each row view is inflated with this adapter as its click handler.
 * Binding loads the bean's url into the row's image and stores the bean itself as the row's tag,
 * so onClick can pass that bean to the registered listener without looking up a position.
 */
package com.selvemex.android.chs.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.IJAPP;
import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.data.OpenScreenBean;

import java.util.List;

@Deprecated
public class HomeActionsAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<OpenScreenBean> screenBeanLists;
    private OnItemClickLisener mOnItemClickListener;

    public HomeActionsAdapter(List<OpenScreenBean> screenBeanLists) {
        this.screenBeanLists = screenBeanLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemv = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_action_layout, parent, false);
        ViewHolder holder = new ViewHolder(itemv);
        itemv.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof ViewHolder) {
            OpenScreenBean openScreenBean = screenBeanLists.get(position);
            // Loading through the application context ties the request to the app rather than to
            // the hosting screen. The source data is cached on disk, and the error image takes the
            // place of any url that fails to load.
            Glide.with(IJAPP.getAppContext()).load(openScreenBean.url)
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(false)
                    .error(R.mipmap.zhanweitu)
                    .into(((ViewHolder) holder).iv);
            // The tag is rewritten on every bind, so a recycled row reports the bean it currently
            // shows.
            holder.itemView.setTag(openScreenBean);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return screenBeanLists == null ? 0 : screenBeanLists.size();
    }

    public void setOnItemClickListener(OnItemClickLisener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickLisener {
        void onItemClick(OpenScreenBean screenBean);

    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are dropped.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick((OpenScreenBean) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_hotIcon);
        }
    }

}
