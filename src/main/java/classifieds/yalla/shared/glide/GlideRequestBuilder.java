package classifieds.yalla.shared.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import cachekey.Key;
import cachekey.Option;
import cachekey.Transformation2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import diskcache.CacheStrategy;

/**
 * Narrows each chainable builder method so that it returns GlideRequestBuilder, so chains keep
 * this type end to end. Each override delegates to the parent and casts the result. The cast holds
 * only while the parent returns this builder or a copy of it. Any parent method that can be
 * chained but is not overridden here returns the parent type, which ends the narrowed chain. Keep
 * this list in step with the parent's chainable methods.
 */
public class GlideRequestBuilder extends com.bumptech.glide.i_2 implements Cloneable {
    /**
     * Package-private: instances are created by GlideRequests. It passes its stored glide
     * instance, itself as the request manager, and its stored context.
     */
    GlideRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.j_2 requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder a(com.bumptech.glide.request.a_2 options) {
        return (GlideRequestBuilder) super.a(options);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder e(Class cls) {
        return (GlideRequestBuilder) super.e(cls);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder f(CacheStrategy cacheStrategy) {
        return (GlideRequestBuilder) super.f(cacheStrategy);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder g() {
        return (GlideRequestBuilder) super.g();
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder h(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.h(downsampleStrategy);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder i(Drawable drawable) {
        return (GlideRequestBuilder) super.i(drawable);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder j(Drawable drawable) {
        return (GlideRequestBuilder) super.j(drawable);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder E0(Drawable drawable) {
        return (GlideRequestBuilder) super.E0(drawable);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder F0(Integer num) {
        return (GlideRequestBuilder) super.F0(num);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder G0(Object obj) {
        return (GlideRequestBuilder) super.G0(obj);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder H0(String str) {
        return (GlideRequestBuilder) super.H0(str);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder R() {
        return (GlideRequestBuilder) super.R();
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder S() {
        return (GlideRequestBuilder) super.S();
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder T() {
        return (GlideRequestBuilder) super.T();
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder U() {
        return (GlideRequestBuilder) super.U();
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder X(int width, int height) {
        return (GlideRequestBuilder) super.X(width, height);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder Y(Drawable drawable) {
        return (GlideRequestBuilder) super.Y(drawable);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder Z(Priority priority) {
        return (GlideRequestBuilder) super.Z(priority);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder q0(com.bumptech.glide.request.d_2 listener) {
        return (GlideRequestBuilder) super.q0(listener);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder f0(Option option, Object value) {
        return (GlideRequestBuilder) super.f0(option, value);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder g0(Key key) {
        return (GlideRequestBuilder) super.g0(key);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder h0(float value) {
        return (GlideRequestBuilder) super.h0(value);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder i0(boolean flag) {
        return (GlideRequestBuilder) super.i0(flag);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder j0(Resources.Theme theme) {
        return (GlideRequestBuilder) super.j0(theme);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder l0(Transformation2 transformation) {
        return (GlideRequestBuilder) super.l0(transformation);
    }

    /**
     * The varargs are forwarded as one array. A call with no arguments passes an empty array
     * rather than null.
     */
    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder o0(Transformation2... transformations) {
        return (GlideRequestBuilder) super.o0(transformations);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder K0(com.bumptech.glide.k_2 transitionOptions) {
        return (GlideRequestBuilder) super.K0(transitionOptions);
    }

    @Override // com.bumptech.glide.i_2
    public GlideRequestBuilder p0(boolean flag) {
        return (GlideRequestBuilder) super.p0(flag);
    }
}
