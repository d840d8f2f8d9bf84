package com.contrarywind.listener;

/**
 * Stand-in for Android-PickerView's OnItemSelectedListener: told the index that a WheelView comes
 * to rest on.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
