/*
 * Backs a grid of local photos given as file paths. While the list holds at most eight paths, the
 * grid shows one extra blank cell after them. Each photo cell loads its file through Glide,
 * center-cropped into an ImageView that is reused through a ViewHolder tag.
 */
package com.selvemex.android.chs.attestation.apply;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selvemex.android.chs.R;

import java.io.File;
import java.util.List;

public class MyGridAdapter extends BaseAdapter {
    /**
     * The list is kept as passed, not copied, so the caller's edits show up the next time the grid
     * asks for counts or views.
     */
    List<String> photoPath;
    private Context mContext;

    public MyGridAdapter(Context context, List<String> photoPath) {
        this.photoPath = photoPath;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Examples: 3 paths give 4 cells and 8 paths give 9 cells, each with one trailing blank. 9
        // paths give 9 cells with no blank.
        if (photoPath.size() <= 8) {
            return photoPath.size() + 1;
        } else {
            return photoPath.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return photoPath.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View conventView, ViewGroup viewGroup) {
        ViewHolder root;
        // A fresh view gets a holder stored as its tag. Recycled views return that holder, which
        // avoids another findViewById.
        if (conventView == null) {
            root = new ViewHolder();
            if (photoPath.size() < 8) {
                View.inflate(mContext, R.layout.apply_recycle_item2, null);
            }
            conventView = View.inflate(mContext, R.layout.apply_recycle_item, null);
            root.iv = (ImageView) conventView.findViewById(R.id.iv_apply_recycle);
            conventView.setTag(root);
        } else {
            root = (ViewHolder) conventView.getTag();
        }
        // Positions at or past the list size are the trailing blank cell. Clearing the drawable
        // keeps a recycled view from still showing an earlier photo.
        if (position >= photoPath.size()) {
            root.iv.setImageDrawable(null);
            return conventView;
        }
        // The path is turned into a file Uri so that Glide loads the image from local storage.
        Uri localPicPath = Uri.fromFile(new File(photoPath.get(position)));
        Glide.with(mContext).load(localPicPath).centerCrop().into(root.iv);
        return conventView;
    }

    static class ViewHolder {
        private ImageView iv;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }
}
