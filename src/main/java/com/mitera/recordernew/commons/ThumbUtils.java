/*
 * Loads the image at the given path string into an ImageView through Glide as a center-cropped
 * bitmap, showing the account_circle drawable if loading fails.
 */
package com.mitera.recordernew.commons;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitera.recordernew.R;

public class ThumbUtils {
    public static void onShowThumb(Context context, ImageView imageView, String path){
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.account_circle))
                .into(imageView);
    }
}
