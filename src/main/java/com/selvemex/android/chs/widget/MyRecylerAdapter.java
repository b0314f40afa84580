/*
 * Supplies a RecyclerView with one row per entry in an Integer list, each row inflated from the
 * same item layout. Binding ignores both the list's values and the position and sets the same
 * image on every row, so only the list's size changes what is shown.
 */
package com.selvemex.android.chs.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvemex.android.chs.R;

import java.util.List;

public class MyRecylerAdapter extends RecyclerView.Adapter<BaseRecyclerHolder>{


    private Context mContext;
    private List<Integer> mDatas;

    public MyRecylerAdapter(Context context , List<Integer> data){
        mDatas = data;
        mContext = context;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated against the parent, so layout_ attributes on the item's root view apply.
        View v = LayoutInflater.from(mContext).inflate(R.layout.apply_recycle_item , parent , false);

        final BaseRecyclerHolder mRoot = new BaseRecyclerHolder(mContext ,v);
        return mRoot;
    }



    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {

        holder.setImageResource(R.id.iv_apply_recycle,R.mipmap.action_home);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows instead of throwing.
        return (mDatas == null) ? 0 : mDatas.size();
    }
}
