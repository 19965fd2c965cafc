package classifieds.yalla.shared.glide;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import cachekey.Key;
import cachekey.Option;
import cachekey.Transformation2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import diskcache.CacheStrategy;

/**
 * Overrides every chainable option method of the parent so that it returns GlideRequestOptions.
 * Fluent chains therefore keep this type, and callers need no casts of their own. Each override
 * only delegates to the parent and casts the result. The cast relies on the parent returning this
 * object or a copy of it. A new chainable method added to the parent without an override here
 * would hand back the parent type and break the chain's type.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.e_2 implements Cloneable {
    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions a(com.bumptech.glide.request.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override // com.bumptech.glide.request.e_2, com.bumptech.glide.request.a_2
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions e(Class cls) {
        return (GlideRequestOptions) super.e(cls);
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions f(CacheStrategy cacheStrategy) {
        return (GlideRequestOptions) super.f(cacheStrategy);
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions h(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.h(downsampleStrategy);
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions i(Drawable drawable) {
        return (GlideRequestOptions) super.i(drawable);
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions j(Drawable drawable) {
        return (GlideRequestOptions) super.j(drawable);
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions k() {
        return (GlideRequestOptions) super.k();
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions R() {
        return (GlideRequestOptions) super.R();
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions S() {
        return (GlideRequestOptions) super.S();
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions T() {
        return (GlideRequestOptions) super.T();
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions U() {
        return (GlideRequestOptions) super.U();
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions X(int width, int height) {
        return (GlideRequestOptions) super.X(width, height);
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions Y(Drawable drawable) {
        return (GlideRequestOptions) super.Y(drawable);
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions Z(Priority priority) {
        return (GlideRequestOptions) super.Z(priority);
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions f0(Option option, Object value) {
        return (GlideRequestOptions) super.f0(option, value);
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions g0(Key key) {
        return (GlideRequestOptions) super.g0(key);
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions h0(float value) {
        return (GlideRequestOptions) super.h0(value);
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions i0(boolean flag) {
        return (GlideRequestOptions) super.i0(flag);
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions j0(Resources.Theme theme) {
        return (GlideRequestOptions) super.j0(theme);
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions l0(Transformation2 transformation) {
        return (GlideRequestOptions) super.l0(transformation);
    }

    @Override // com.bumptech.glide.request.e_2
    public GlideRequestOptions p0(boolean flag) {
        return (GlideRequestOptions) super.p0(flag);
    }
}
