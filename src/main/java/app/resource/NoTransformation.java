package app.resource;

import android.content.Context;

import cachekey.Transformation2;

import resource.Resource;

import java.security.MessageDigest;

public final class NoTransformation implements Transformation2 {
    private static final Transformation2 INSTANCE = new NoTransformation();

    private NoTransformation() {}

    public static NoTransformation getInstance() {
        return (NoTransformation) INSTANCE;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {}

    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        // Returns the input as is and ignores the requested size.
        return resource;
    }
}
