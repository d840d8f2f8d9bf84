/*
 * DialogFragment whose show removes any earlier instance from the manager, resets the private
 * mDismissed and mShownByMe flags through reflection, and adds itself with
 * commitAllowingStateLoss. Because of that commit, show does not throw once the host state has
 * been saved. Reflection failures are printed, and the add still runs.
 */
package com.lorrerex.gq.baselibrary.baseui;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class CommonHeathyDialogFragment extends DialogFragment {
    @Override
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().remove(this).commitAllowingStateLoss();
        try {
            Class<?> dialogFragment = Class.forName("androidx.fragment.app.DialogFragment");
            Field mDismissed = dialogFragment.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
            Field mShownByMe = dialogFragment.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The isAdded check keeps the same instance from being added twice.
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }


    }
}
