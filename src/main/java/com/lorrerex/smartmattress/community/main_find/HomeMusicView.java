/*
 * Builds one music-category tile: the two-argument constructor inflates view_home_music into this
 * layout and fills its image and name from the given category item.
 */
package com.lorrerex.smartmattress.community.main_find;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrerex.gq.baselibrary.bean.DefultMusicCategoryBean;
import com.lorrerex.gq.baselibrary.bean.ResultImageBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.smartmattress.R;

public class HomeMusicView extends RelativeLayout {
    /**
     * Creates an empty layout; only the two-argument constructor inflates content.
     */
    public HomeMusicView(Context context) {
        super(context);
    }

    public HomeMusicView(Context context, DefultMusicCategoryBean.DataBean dataBean) {
        this(context);
        inflate(context, R.layout.view_home_music, this);
        RoundedImageView iv_home_music_img = this.findViewById(R.id.iv_home_music_img);
        TextView tv_home_music_name = this.findViewById(R.id.tv_home_music_name);

        ResultImageBean image = dataBean.getImage();
        // With no image object, the image view keeps whatever the layout gives it, while the name
        // is set in both cases.
        if (image != null) {
            GlideUtils.loadAsBitmap(image.getImageUrl(), iv_home_music_img);
        }
        CommonUtils.setTextViewText(tv_home_music_name, dataBean.getCategoryName());
    }
}
