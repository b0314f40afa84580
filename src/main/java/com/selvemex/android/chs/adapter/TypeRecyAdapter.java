/*
 * Generic base for adapters that hold a list of T and an inflater built from the constructor's
 * context. Every row is inflated from item_superior into a TypeRecyViewHolder, and binding is left
 * empty, so subclasses supply getItemCount and any binding.
 */
package com.selvemex.android.chs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvemex.android.chs.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  baseRecyAdapter
 * @param <T>
 */
public abstract class TypeRecyAdapter<T> extends RecyclerView.Adapter<TypeRecyViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Starts as an empty list, so it is non-null until addList stores whatever is passed.
     */
    protected List<T> mDatas = new ArrayList<>();

    public TypeRecyAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public TypeRecyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is replaced by the parent's on each creation, while mInflater keeps the
        // constructor's context.
        mContext = parent.getContext();

        View inflate = mInflater.inflate(R.layout.item_superior, parent, false);
        return new TypeRecyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TypeRecyViewHolder holder, int position) {
    }

    /**
     * Replaces the reference without notifying the adapter.
     */
    public void addList(List<T> dataList) {
        this.mDatas = dataList;
    }

}
