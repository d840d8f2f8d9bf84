package com.contrarywind.adapter;

/**
 * Stand-in for Android-PickerView's WheelAdapter: the items that a WheelView shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
