/*
 * Narrows Glide's request builder so every chained option call returns this subtype, letting
 * callers keep a GlideRequestBuilder through a whole chain such as
 * load(url).centerCrop().placeholder(d). Each method only delegates to the Glide superclass and
 * casts its result. The cast relies on the superclass returning either this object or a clone of
 * it, and a clone keeps the runtime class. Instances come from GlideRequests.as, which is what
 * lets the casts in GlideRequests hold. No state is added here, so all request settings live in
 * the superclass.
 */
package classifieds.yalla.shared.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideRequestBuilder extends com.bumptech.glide.RequestBuilder implements Cloneable {
    /**
     * Package-private, so only code in this package, such as GlideRequests.as, can create
     * builders; cls is the resource class the request decodes into.
     */
    GlideRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder apply(com.bumptech.glide.request.BaseRequestOptions options) {
        // Merges the given options into this request; only the return type is narrowed, so both
        // plain and GlideRequestOptions arguments work.
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder clone() {
        // Copies the builder, so options set later on the copy leave the original unchanged; the
        // copy keeps this subclass, so the cast holds.
        return (GlideRequestBuilder) super.clone();
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder decode(Class cls) {
        return (GlideRequestBuilder) super.decode(cls);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder diskCacheStrategy(DiskCacheStrategy cacheStrategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(cacheStrategy);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder error(Drawable drawable) {
        // error, fallback and placeholder each take a drawable for a different state: a failed
        // load, a null model, and the time while loading.
        return (GlideRequestBuilder) super.error(drawable);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder fallback(Drawable drawable) {
        return (GlideRequestBuilder) super.fallback(drawable);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder load(Drawable drawable) {
        // The load overloads set the model and return this builder narrowed; a null model leads
        // Glide to the fallback drawable when one is set.
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder load(Integer num) {
        return (GlideRequestBuilder) super.load(num);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder load(Object obj) {
        return (GlideRequestBuilder) super.load(obj);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder load(String str) {
        return (GlideRequestBuilder) super.load(str);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder optionalCenterCrop() {
        // The optional transforms act only on resource types Glide knows how to transform and skip
        // the others instead of failing, unlike centerCrop.
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder optionalCircleCrop() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder override(int width, int height) {
        // Fixes the target size in pixels, for example override(200, 100) loads a 200 by 100 image
        // whatever the view's size.
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder placeholder(Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder addListener(com.bumptech.glide.request.RequestListener listener) {
        // Adds to the listeners already set instead of replacing them, so each registered listener
        // is notified.
        return (GlideRequestBuilder) super.addListener(listener);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder set(Option option, Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder signature(Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder sizeMultiplier(float value) {
        // Scales the target size, for example 0.5 on a 400 by 400 view loads 200 by 200; Glide
        // rejects values outside 0 to 1.
        return (GlideRequestBuilder) super.sizeMultiplier(value);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder skipMemoryCache(boolean flag) {
        return (GlideRequestBuilder) super.skipMemoryCache(flag);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder theme(Resources.Theme theme) {
        return (GlideRequestBuilder) super.theme(theme);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder transform(Transformation transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder transform(Transformation... transformations) {
        // Several transformations are combined into one and applied in the order given.
        return (GlideRequestBuilder) super.transform(transformations);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder transition(com.bumptech.glide.TransitionOptions transitionOptions) {
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideRequestBuilder useAnimationPool(boolean flag) {
        return (GlideRequestBuilder) super.useAnimationPool(flag);
    }
}
