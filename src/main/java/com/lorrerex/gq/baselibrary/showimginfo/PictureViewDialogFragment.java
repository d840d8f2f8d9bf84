/*
 * The list and start index travel in the fragment arguments: show stores them, and onViewCreated
 * reads them back to build a ViewPager. The adapter makes one ImageView per picture and loads it
 * through GlideUtils. Every page dismisses the dialog on tap. Because the data sits in the
 * arguments and not in fields, it is still there when the system recreates the fragment, for
 * example after a rotation.
 */
package com.lorrerex.gq.baselibrary.showimginfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorrerex.gq.baselibrary.R;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer: pages through picture urls or file paths, starting at the given
 * one. A tap on a picture or the back key closes it.
 */
public class PictureViewDialogFragment extends DialogFragment {

    /**
     * show writes under these keys and onViewCreated reads them. Opening the dialog only through
     * the inherited show(FragmentManager, String) leaves getArguments() null, and onViewCreated
     * fails.
     */
    private static final String KEY_PICTURES = "PICTURE_VIEW_PICTURES";
    private static final String KEY_START_INDEX = "PICTURE_VIEW_START_INDEX";

    /**
     * The list is copied into the arguments, so later changes by the caller do not reach the
     * viewer.
     */
    public void show(List<String> pictures, FragmentManager fragmentManager, int startIndex) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_PICTURES, new ArrayList<>(pictures));
        bundle.putInt(KEY_START_INDEX, startIndex);
        setArguments(bundle);
        show(fragmentManager, "PictureViewDialogFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only has an effect before the dialog is created, so it belongs in onCreate and
        // not in a later callback.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_picture_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The final local lets the adapter below capture the list. Its size decides how many pages
        // there are.
        final List<String> pictures = getArguments().getStringArrayList(KEY_PICTURES);
        ViewPager viewPager = view.findViewById(R.id.vp_picture_view);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a view matches
                // exactly its own object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                // The view joins the container here and leaves it in destroyItem. The ViewPager
                // keeps only pages near the current one, so a page that comes back is created and
                // loaded again.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                GlideUtils.load(pictures.get(position), imageView);
                imageView.setOnClickListener(v -> dismiss());
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter so the index refers to real pages. ViewPager clamps an index
        // above count - 1 to the last page and a negative one to 0.
        viewPager.setCurrentItem(getArguments().getInt(KEY_START_INDEX));
    }
}
