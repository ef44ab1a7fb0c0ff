package com.eltalin.xys.image.loader;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

/**
 * Loads a picture by its URL into an ImageView through Glide.
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void displayImage(RequestManager requestManager, ImageView imageView, String url) {
        requestManager.load(url).into(imageView);
    }
}
