/*
 * Defines a Key that converts a Resource for a target width and height.
 */
package cachekey;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {

  Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
