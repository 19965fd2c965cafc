/*
 * Glide transformation that leaves every resource unchanged, shared through one static instance.
 */
package app.resource;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class NoTransformation implements Transformation {
    private static final Transformation INSTANCE = new NoTransformation();

    private NoTransformation() {}

    public static NoTransformation getInstance() {
        return (NoTransformation) INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {}

    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        // The input is returned as is, whatever width and height were requested.
        return resource;
    }
}
