/*
 * Shows a list of category children as image tiles in a RecyclerView, using one of two row layouts
 * picked at construction by currentItemType (0 or 1). onCreateViewHolder inflates that mode's
 * layout and makes the adapter itself the click listener of each row. onBindViewHolder loads the
 * child's menuUrl image (Glide in mode 0, Picasso in mode 1), shows or hides the hot badge in mode
 * 1, and stores the bean as the row's tag. onClick reads that tag back and hands it to the
 * registered OnItemClickListener. The list must hold _CategoryBean.ChildrenBean items despite the
 * generic T.
 */
package com.selvemex.android.chs.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.IJAPP;
import com.sample.ray.baselayer.data._CategoryBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LifeRecycleAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private int layoutPosition;
    private int currentItemType; //0 relocation service item, 1 superlife item
    /**
     * Binding reads this as a list of _CategoryBean.ChildrenBean, and its size is the item count.
     */
    private List<T> childrenBeanLists;
    private OnItemClickListener onItemClickListener;

    public LifeRecycleAdapter(List<T> childrenBeanLists, int currentItemType) {
        this.currentItemType = currentItemType;
        this.childrenBeanLists = childrenBeanLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent on each create, so it is only set once a holder
        // exists.
        mContext = parent.getContext();
        View item = null;
        switch (currentItemType) {
            case 0:
                item = LayoutInflater.from(mContext).inflate(R.layout.item_life_relocation_server, parent, false);
                break;
            case 1:
                item = LayoutInflater.from(mContext).inflate(R.layout.item_life_superlife, parent, false);
                break;
        }
        // The holder looks up only the views of the current mode, so the other mode's ImageView
        // fields stay null.
        LifeRecycleHolder lifeRecycleHolder = new LifeRecycleHolder(item, currentItemType);
        // One listener serves every row; the clicked item is recovered from the tag that
        // onBindViewHolder sets.
        item.setOnClickListener(this);

        return lifeRecycleHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LifeRecycleHolder lifeRecycleHolder = (LifeRecycleHolder) holder;
        // This unchecked cast is what ties T to ChildrenBean; another element type fails here at
        // runtime.
        List<_CategoryBean.ChildrenBean> lists = (List<_CategoryBean.ChildrenBean>) this.childrenBeanLists;
        _CategoryBean.ChildrenBean childrenBean = lists.get(position);

        switch (currentItemType) {
            case 0:
                // Images load through the application context, with the transformed result kept in
                // the disk cache and a placeholder image on error.
                Glide.with(IJAPP.getAppContext()).load(childrenBean.menuUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .skipMemoryCache(false)
                        .error(R.mipmap.zhanweitu)
                        .into(lifeRecycleHolder.iv_life_relocation);
                break;
            case 1:
                Picasso.with(IJAPP.getAppContext()).load(childrenBean.menuUrl)
                        .error(R.mipmap.zhanweitu)
                        .into(lifeRecycleHolder.iv_life_superlife);
                // TextUtils.equals handles null, so a null tag hides the badge: "1" gives VISIBLE,
                // while "0" or null gives GONE. Both branches are set because a recycled holder
                // keeps its old visibility.
                if (TextUtils.equals("1", childrenBean.tag)) {
                    lifeRecycleHolder.iv_life_superlife_hot.setVisibility(View.VISIBLE);
                } else {
                    lifeRecycleHolder.iv_life_superlife_hot.setVisibility(View.GONE);
                }
                break;
        }

        this.layoutPosition = lifeRecycleHolder.getLayoutPosition();
        // The tag is replaced on every bind, so a recycled row reports the item it now shows.
        lifeRecycleHolder.itemView.setTag(childrenBean);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return this.childrenBeanLists.size();
    }

    private class LifeRecycleHolder extends RecyclerView.ViewHolder {

        private ImageView iv_life_relocation, iv_life_superlife_hot, iv_life_superlife;

        public LifeRecycleHolder(View itemView, int currentItemType) {
            super(itemView);

            switch (currentItemType) {
                case 0:
                    iv_life_relocation = (ImageView) itemView.findViewById(R.id.iv_life_relocation);
                    break;
                case 1:
                    iv_life_superlife_hot = (ImageView) itemView.findViewById(R.id.iv_life_superlife_hot);
                    iv_life_superlife = (ImageView) itemView.findViewById(R.id.iv_life_superlife);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are ignored.
        if(onItemClickListener != null){
            onItemClickListener.onItemClick((_CategoryBean.ChildrenBean) v.getTag());
        }
    }

    public static interface OnItemClickListener<T>{
        void onItemClick(_CategoryBean.ChildrenBean clickedChildrenBean);
    }
    /**
     * Replaces any earlier listener; passing null stops click delivery.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
