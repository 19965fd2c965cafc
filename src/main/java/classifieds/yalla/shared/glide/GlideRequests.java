package classifieds.yalla.shared.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import manager.Lifecycle;
import manager.RequestManagerTreeNode;

public class GlideRequests extends com.bumptech.glide.j_2 {
    public GlideRequests(com.bumptech.glide.c_2 glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override // com.bumptech.glide.j_2
    protected void A(com.bumptech.glide.request.e_2 requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.A(requestOptions);
        } else {
            super.A(new GlideRequestOptions().a(requestOptions));
        }
    }

    @Override // com.bumptech.glide.j_2
    public GlideRequestBuilder b(Class resourceClass) {
        return new GlideRequestBuilder(this.a, this, resourceClass, this.b);
    }

    @Override // com.bumptech.glide.j_2
    public GlideRequestBuilder c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override // com.bumptech.glide.j_2
    public GlideRequestBuilder k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override // com.bumptech.glide.j_2
    public GlideRequestBuilder l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override // com.bumptech.glide.j_2
    public GlideRequestBuilder s(Drawable drawable) {
        return (GlideRequestBuilder) super.s(drawable);
    }

    @Override // com.bumptech.glide.j_2
    public GlideRequestBuilder t(Integer num) {
        return (GlideRequestBuilder) super.t(num);
    }

    @Override // com.bumptech.glide.j_2
    public GlideRequestBuilder u(Object obj) {
        return (GlideRequestBuilder) super.u(obj);
    }

    @Override // com.bumptech.glide.j_2
    public GlideRequestBuilder v(String str) {
        return (GlideRequestBuilder) super.v(str);
    }
}
