package com.selvemex.android.chs.view.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface.
 * 轮圈适配器接口
 */
public interface WheelViewAdapter {
    /**
     * Gets items count 物品数
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a view for an item at the specified position
     * @param index the item position in range [0; getItemsCount()-1]
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the wheel item view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Gets a view for an empty item
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the empty item view or null
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Registers an observer that is called when changes happen to the data used by this adapter.
     * 注册观察者
     * @param observer the observer being registered
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregisters an observer that is called when changes happen to the data used by this adapter.
     * 取消注册观察者
     * @param observer the observer being unregistered
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
