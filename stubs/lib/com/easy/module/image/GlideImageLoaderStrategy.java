/*
 * Stand-in for the easy image module's Glide strategy (not served): it keeps its context.
 */
package com.easy.module.image;

import android.content.Context;

public class GlideImageLoaderStrategy {

    private final Context context;

    public GlideImageLoaderStrategy(Context context) {
        this.context = context;
    }
}
