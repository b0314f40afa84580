/*
 * Gives a wheel view indexed access to its items, their count and each item's index.
 */
package com.selvemex.android.chs.rent.utils;

/**
 * WheelView's Adapter
 * @param <T>
 */
public interface WheelAdapter<T> {
    public T getItem(int index);

    public int getItemsCount();

    public int indexOf(T o);
}
