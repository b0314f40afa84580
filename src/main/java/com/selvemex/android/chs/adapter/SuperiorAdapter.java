/*
 * Shows "superior goods" categories as a vertical list; each row has a category image, the
 * category name and a nested horizontal RecyclerView of that category's goods. Clicks reach the
 * one outer OnItemClickListener by two paths. A tap on the category image sends the DataBean
 * stored in that image's tag to onItemClick. A tap on a goods card is caught by the inner
 * SuperiorItemAdapter and relayed to onChildItemClick. Each ViewHolder creates its inner adapter
 * on first bind and reuses it when the row is recycled, swapping in the new category's goods.
 */
package com.selvemex.android.chs.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bean.SuperiorBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 优选好货的适配器
 */
public class SuperiorAdapter extends RecyclerView.Adapter<SuperiorAdapter.ViewHolder> implements View.OnClickListener{


    private Context mContext;
    private List<SuperiorBean.DataBean> mDataList;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here and later used by Picasso in onBindViewHolder.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_superior, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Only the banner image gets the outer click handler, which is why onClick can cast the
        // view's tag to DataBean; the banner is tagged with that bean during binding.
        viewHolder.mIvBanner.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * Binding loads the image, sets the name and hands the category's goods to the nested list.
     * Tagging the banner last means a recycled row reports its new bean, not the one it showed
     * before.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //拿到数据
        SuperiorBean.DataBean dataBean = mDataList.get(position);

        //加载图片  menuImg
        Picasso.with(mContext).load(dataBean.menuImg)
                .error(R.mipmap.zhanweitu)
                .into(holder.mIvBanner);

        //设置标题 CategoryName
        holder.mCategoryName.setText(mDataList.get(position).categoryName);

        //水平方向的RecyclerView的适配器
        holder.initAdapter(dataBean.categoryGoods);

        //setTag
        holder.mIvBanner.setTag(dataBean);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The tag is read at click time, so it is the bean from the most recent bind; with no listener
     * set, the tap is dropped.
     */
    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick((SuperiorBean.DataBean) v.getTag());
        }
    }

    /**
     * Replaces the list reference without copying it or notifying, so the caller refreshes the
     * view after setting data.
     */
    public void addList(List<SuperiorBean.DataBean> dataList) {
        this.mDataList = dataList;
    }

    /**
     *  点击的接口
     */
    public interface OnItemClickListener{

        /**
         * Called for a tap on a category's banner image.
         */
        void onItemClick(SuperiorBean.DataBean data);

        /**
         * Called for a tap on a single goods card inside a category's horizontal list, relayed
         * from the inner adapter.
         */
        void onChildItemClick(SuperiorBean.CategoryGoodsBean categoryGoodsBean);
    }

    /**
     * Inner adapters read this field through SuperiorAdapter.this at click time, so a listener set
     * after rows were bound still receives child clicks.
     */
    private OnItemClickListener onItemClickListener;

    /**
     *  设置点击监听
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Not static, so the nested click relay can reach the outer adapter's listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvBanner;
        private TextView mCategoryName;
        private RecyclerView mRecy;
        private List<SuperiorBean.CategoryGoodsBean> mCategoryGoodsList;

        public ViewHolder(View itemView) {
            super(itemView);
            //绑定控件
            mIvBanner = (ImageView) itemView.findViewById(R.id.iv_item_superior);
            mCategoryName = (TextView) itemView.findViewById(R.id.categoryName);
            mRecy = (RecyclerView) itemView.findViewById(R.id.recy_inner);
        }


        /**
         * Created on the first bind and kept for the holder's lifetime; a null value means this
         * holder has not been bound yet.
         */
        private SuperiorItemAdapter itemAdapter;

        /**
         *  RecyclerView  的适配器 集合数据
         * @param dataList
         */
        public void initAdapter(List<SuperiorBean.CategoryGoodsBean> dataList) {
            // Holds the goods list from the latest bind of this row.
            this.mCategoryGoodsList = dataList;
            //水平RecyclerView的适配器
            if (itemAdapter == null) {
                // First bind only: lay the inner list out horizontally, create its adapter with
                // this row's goods, attach it and connect its clicks to the outer listener.
                LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                //设置RecyclerView为水平方向
                mRecy.setLayoutManager(manager);
                //设置适配器
                itemAdapter = new SuperiorItemAdapter();
                //添加集合数据
                itemAdapter.addHorizontalList(mCategoryGoodsList);
                //设置到RecyclerView
                mRecy.setAdapter(itemAdapter);
                // The relay forwards the goods bean unchanged and checks the outer listener again
                // on every tap, since it may be unset.
                itemAdapter.setOnItemClickListener(new SuperiorItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SuperiorBean.CategoryGoodsBean goodsBean) {
                        if (SuperiorAdapter.this.onItemClickListener != null) {
                            SuperiorAdapter.this.onItemClickListener.onChildItemClick(goodsBean);
                        }
                    }
                });
            }else{
                //复用时换上当前条目的数据再刷新
                itemAdapter.addHorizontalList(mCategoryGoodsList);
                // A refresh is required because addHorizontalList only swaps the reference. For
                // example, a holder first bound to category A at position 0 and later rebound to
                // category B shows B's goods through the same inner adapter.
                itemAdapter.notifyDataSetChanged();
            }

        }
    }
}
