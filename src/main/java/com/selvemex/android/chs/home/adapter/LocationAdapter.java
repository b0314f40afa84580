/*
 * Lists city names in a RecyclerView and marks at most one of them with a location icon. The
 * marked row is held as a single index. setOnSelect changes that index and redraws every row, and
 * binding shows the icon only on the row whose position matches. Taps report the row's position,
 * stored as its tag during binding, to the listener.
 */
package com.selvemex.android.chs.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.data.LocationResult;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> implements View.OnClickListener {
    private List<LocationResult.Country> mLocations;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 matches no adapter position, so no row is marked until setOnSelect is called.
     */
    private int position = -1;


    public LocationAdapter(List<LocationResult.Country> data) {
        this.mLocations = data;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
        root.setOnClickListener(this);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LocationResult.Country lr = mLocations.get(position);
        holder.mLocation.setText(lr.cityName);
        // this.position is the selected index, while the parameter position is the row being bound
        // and shadows the field.
        if (this.position == position) {
            holder.mIvlocation.setVisibility(View.VISIBLE);
        } else {
            // A recycled row may still show the icon from an earlier item, so every unselected row
            // has the icon hidden here.
            if (holder.mIvlocation.getVisibility() != View.GONE)
                holder.mIvlocation.setVisibility(View.GONE);
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mLocations.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    public void setOnSelect(int position) {
        this.position = position;
        // A full redraw is used because both the old and the new selected rows need rebinding.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mLocation;
        private ImageView mIvlocation;

        public ViewHolder(View i) {
            super(i);
            mLocation = (TextView) i.findViewById(R.id.tv_location);
            mIvlocation = (ImageView) i.findViewById(R.id.iv_location);
        }
    }
}
