/*
 * Glide loading presets: a shared placeholder and error image, plus a rounded-corner request that
 * returns its builder so the caller picks the target with into().
 */
package com.jalvivan.thinkmap.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalvivan.thinkmap.R;

public class GlideUtil {

    public static RequestOptions getDefaultOptions() {
        return new RequestOptions().placeholder(R.mipmap.ic_user_place).error(R.mipmap.ic_user_place);
    }

    /**
     * 圆角图片
     */
    public static RequestBuilder<Drawable> loadHeadImage(String url, Context context, int radius) {
        // CenterCrop runs first so the corners are rounded on the cropped result; RoundedCorners
        // rejects a radius below 1, so 0 or a negative value is raised to 1.
        return Glide.with(context).load(url).apply(getDefaultOptions().transforms(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))));
    }
}
