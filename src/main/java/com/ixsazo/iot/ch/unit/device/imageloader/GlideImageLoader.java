/*
 * Loads an image picked through the image-picker library into an ImageView with Glide. It shows
 * the default image while loading and on failure, and caches every image on disk.
 */
package com.ixsazo.iot.ch.unit.device.imageloader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.ixsazo.iot.ch.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * ImageLoader implementation that loads images with Glide.
 */
public class GlideImageLoader implements ImageLoader {
    public void clearMemoryCache() {

    }

    /**
     * 根据路径加载
     * @param activity  上下文
     */
    @Override
    public void displayImage(Activity activity, Uri uri, ImageView imageView, int width, int height) {

        String url = uri.toString();
        // An http or https address is passed to Glide as a string. Any other URI, such as a local
        // file or content URI, is passed as the Uri itself. Both branches use the same
        // placeholder, error image and cache strategy.
        if (url.startsWith("http")) {
            Glide.with(activity).load(url)
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } else {
            Glide.with(activity).load(uri).placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }
}
