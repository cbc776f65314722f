// Stand-in for budiyev's ImageLoader (library not served here). Loads at once on the calling
// thread and keeps no cache of any kind.
package com.budiyev.android.imageloader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

/** with(context).from(bytes)...roundCorners(radius).load(view): decodes the bytes into the view. */
public class ImageLoader {
    private final Context mContext;
    private byte[] mBytes;
    private float mCornerRadius;

    private ImageLoader(Context context) {
        mContext = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader from(byte[] bytes) {
        mBytes = bytes;
        return this;
    }

    public ImageLoader noMemoryCache() {
        return this;
    }

    public ImageLoader noStorageCache() {
        return this;
    }

    /** Corner radius in pixels. */
    public ImageLoader roundCorners(float radius) {
        mCornerRadius = radius;
        return this;
    }

    public void load(ImageView view) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(mContext.getResources(),
                BitmapFactory.decodeByteArray(mBytes, 0, mBytes.length));
        drawable.setCornerRadius(mCornerRadius);
        view.setImageDrawable(drawable);
    }
}
