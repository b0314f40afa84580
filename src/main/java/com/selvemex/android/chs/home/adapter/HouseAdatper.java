/*
 * Lists recommended houses in a RecyclerView, and a tap reports the row's position to a listener.
 * Each row shows a banner image, a video marker, three text fields and up to two coloured tag
 * labels. onCreateViewHolder keeps the parent's context for Glide, registers this adapter as the
 * row's click handler and builds the VH that caches the row's views. onBindViewHolder fills those
 * views from the RecommendList at that position and maps each tag's colour type to a drawable
 * through switchColorType. It also tags the row with its position, which onClick unboxes and
 * forwards.
 */
package com.selvemex.android.chs.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.data.RecommendHouse;

import java.util.List;

public class HouseAdatper extends RecyclerView.Adapter<HouseAdatper.VH> implements View.OnClickListener {
    Context mContext;
    List<RecommendHouse.RecommendList> mData;
    private OnItemClickLisener mOnItemClickListener;

    public HouseAdatper(List<RecommendHouse.RecommendList> data) {
        this.mData = data;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is saved here because onBindViewHolder passes it to Glide, so the field is
        // set once any holder exists.
        mContext = parent.getContext();
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_recommended, parent, false);
        root.setOnClickListener(this);
        return new VH(root);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        RecommendHouse.RecommendList recommendList = mData.get(position);
        Glide.with(mContext)
                .load(recommendList.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(false)
                .into(holder.mIvBanner);
        // The video marker appears only when hasVideo equals the string "1". Any other value,
        // including null, hides it, and GONE frees its space.
        holder.mIvVideoTag.setVisibility(
                TextUtils.equals(recommendList.hasVideo, "1") ? View.VISIBLE : View.GONE);
        holder.mTitle.setText(recommendList.logo);
        holder.mDesc.setText(recommendList.houseName);
        holder.mContent.setText(recommendList.slogan);
        List<RecommendHouse.Tag> tags = recommendList.tags;
        // Labels take the first two tags, and any further tags are ignored. With exactly one tag
        // only the left label is set. Both labels are cleared first, so unused labels stay blank.
        holder.mLableLeft.setText("");
        holder.mLableLeft.setBackgroundResource(0);
        holder.mLableRight.setText("");
        holder.mLableRight.setBackgroundResource(0);
        if (tags != null && tags.size() >= 2) {
            holder.mLableLeft.setText(tags.get(0).tagName);
            holder.mLableLeft.setBackgroundResource(switchColorType(tags.get(0).tagColorType));
            holder.mLableRight.setText(tags.get(1).tagName);
            holder.mLableRight.setBackgroundResource(switchColorType(tags.get(1).tagColorType));
        } else if (tags != null && tags.size() == 1) {
            holder.mLableLeft.setText(tags.get(0).tagName);
            holder.mLableLeft.setBackgroundResource(switchColorType(tags.get(0).tagColorType));
        }
        // The position, not the item, is stored as the tag, so the listener receives an index into
        // the list passed to the constructor.
        holder.itemView.setTag(position);
    }

    /**
     * Maps a tag colour type to its label drawable; for example, tagColorType 2 returns
     * lable_green. Any value outside 0 to 4 returns 0, which setBackgroundResource treats as no
     * background, so that label shows its text with no colour behind it.
     */
    private int switchColorType(int tagColorType) {
        //标签颜色，0-粉色 1-浅紫色 2-绿色 3-浅蓝色 4-浅黄色
        int res = 0;
        switch (tagColorType) {
            case 0:
                res = R.drawable.lable_pink;
                break;
            case 1:
                res = R.drawable.lable_little_purple;
                break;
            case 2:
                res = R.drawable.lable_green;
                break;
            case 3:
                res = R.drawable.lable_little_blue;
                break;
            case 4:
                res = R.drawable.lable_little_yellow;
                break;
        }
        return res;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since its size is read directly.
        return mData.size();
    }

    public interface OnItemClickLisener {
        void onItemClick(int position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the Integer set in onBindViewHolder, so the cast and unboxing hold for
            // every bound row.
            mOnItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickLisener listener) {
        this.mOnItemClickListener = listener;
    }

    static class VH extends RecyclerView.ViewHolder {
        private ImageView mIvBanner;
        private TextView mTitle, mDesc, mContent, mLableLeft, mLableRight;
        private ImageView mIvVideoTag;

        public VH(View itemView) {
            super(itemView);
            mIvBanner = (ImageView) itemView.findViewById(R.id.item_iv_house_banner);
            mTitle = (TextView) itemView.findViewById(R.id.item_tv_house_title);
            mDesc = (TextView) itemView.findViewById(R.id.item_tv_house_desc);
            mContent = (TextView) itemView.findViewById(R.id.item_tv_house_content);
            mLableLeft = (TextView) itemView.findViewById(R.id.item_tv_house_lableLeft);
            mLableRight = (TextView) itemView.findViewById(R.id.item_tv_house_lableRight);
            mIvVideoTag=(ImageView)itemView.findViewById(R.id.iv_videoTag);
        }
    }
}
