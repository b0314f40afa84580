/*
 * Base RecyclerView adapter in which a subclass only names the row layout, and every row holder
 * wraps one view inflated from it. As written it reports zero items and binds nothing. Rows appear
 * only if getItemCount is overridden, and filling them needs an onBindViewHolder override.
 */
package com.selvemex.android.chs.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class IDelegateAdapter extends RecyclerView.Adapter<IDelegateAdapter.IDelegateVH> {


    @Override
    public IDelegateVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IDelegateVH(LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(IDelegateVH holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    static class IDelegateVH extends RecyclerView.ViewHolder {
        public IDelegateVH(View itemView) {
            super(itemView);
        }
    }

    protected abstract int getItemLayout();

}
