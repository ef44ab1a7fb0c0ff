package com.eltalin.xys.image.loader;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.ViewTarget;
import com.eltalin.xys.R;

/**
 * Loads a picture by its URL into an ImageView through Glide.
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    private ImageLoader() {
        // Dialogs find their views by android:tag, so Glide keeps its request under an id instead.
        ViewTarget.setTagId(R.id.image_loader_request);
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    public void displayImage(RequestManager requestManager, ImageView imageView, String url) {
        requestManager.load(url).into(imageView);
    }
}
