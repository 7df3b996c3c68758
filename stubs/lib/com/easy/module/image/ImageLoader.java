/*
 * Stand-in for the easy image module's loader (not served): it keeps the strategy that it is given.
 */
package com.easy.module.image;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private GlideImageLoaderStrategy strategy;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void setStrategy(GlideImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }
}
