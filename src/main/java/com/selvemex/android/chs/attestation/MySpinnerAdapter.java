/*
 * Adapter that shows a string array in a Spinner, inflating spinner_item for the closed view and
 * spinner_item_drop for drop-down rows. Both views reuse convertView and keep their TextView in a
 * ViewHolder tag, so a recycled row only has its text reset. Both constructors inflate with the
 * application context.
 */
package com.selvemex.android.chs.attestation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvemex.android.chs.IJAPP;
import com.selvemex.android.chs.R;

/**
 * 下拉框的适配器
 */
public class MySpinnerAdapter extends BaseAdapter {
    /**
     * Indexed directly by position; its length is the item count.
     */
    private String[] mData;
    private Context mContext;

    /**
     * This constructor uses the application context for inflating views.
     */
    public MySpinnerAdapter(String[] mData) {
        this.mData = mData;
        this.mContext= IJAPP.getAppContext();
    }

    /**
     * Also uses the application context; the context argument is not stored.
     */
    public MySpinnerAdapter(Context context, String[] mData) {
        this.mData = mData;
        this.mContext= IJAPP.getAppContext();
    }

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public Object getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mRoot ;
        // The layout is inflated only when no view is recycled; the holder tag saves the
        // findViewById on reuse.
        if (convertView==null) {
            mRoot = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.spinner_item, null);
            mRoot.mTv = (TextView) convertView.findViewById(R.id.spinner_tv);
            convertView.setTag(mRoot);
        } else {
            mRoot = (ViewHolder) convertView.getTag();
        }
        mRoot.mTv.setText(mData[position]);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder mRoot ;
        if (convertView==null) {
            mRoot = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.spinner_item_drop, null);
            mRoot.mTv = (TextView) convertView.findViewById(R.id.spinner_tv);
            convertView.setTag(mRoot);
        } else {
            mRoot = (ViewHolder) convertView.getTag();
        }
        mRoot.mTv.setText(mData[position]);
        return convertView;
    }

    /**
     * Caches the row's TextView on the row view's tag.
     */
    static class ViewHolder {
        private TextView mTv;
    }
}
