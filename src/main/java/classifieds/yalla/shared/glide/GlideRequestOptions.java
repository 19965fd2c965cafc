/*
 * Narrows Glide's request options so each option call returns this subtype and chains stay typed,
 * for example new GlideRequestOptions().centerCrop().override(100, 100). Every method delegates to
 * the superclass and casts the result. The cast relies on the superclass returning this object or
 * a clone of it. GlideRequests turns any plain options it receives into this type, so the options
 * a GlideRequests holds are always of this class.
 */
package classifieds.yalla.shared.glide;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions options) {
        // Copies the given options onto these; when both set the same option, the value from the
        // argument wins.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions autoClone() {
        // Turns on auto-clone, so later option calls work on a copy and leave this object
        // unchanged, which suits options shared between requests.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override // com.bumptech.glide.request.RequestOptions, com.bumptech.glide.request.BaseRequestOptions
    public GlideRequestOptions clone() {
        // Object cloning keeps the runtime class, so the copy is a GlideRequestOptions and the
        // cast holds.
        return (GlideRequestOptions) super.clone();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions decode(Class cls) {
        return (GlideRequestOptions) super.decode(cls);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy cacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(cacheStrategy);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions fallback(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions optionalCenterCrop() {
        // Optional transforms skip resource types Glide cannot transform instead of throwing, so
        // the same options can serve bitmap and other requests.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions override(int width, int height) {
        // Uses this pixel size instead of the target's size, for example override(64, 64) decodes
        // a 64 by 64 image.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions set(Option option, Object value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions sizeMultiplier(float value) {
        // Scales the target size by the value, for example 0.25 on an 800 by 600 view requests 200
        // by 150; values outside 0 to 1 are rejected.
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions skipMemoryCache(boolean flag) {
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions transform(Transformation transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }
}
