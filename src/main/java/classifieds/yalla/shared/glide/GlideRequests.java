/*
 * Request manager whose builders are GlideRequestBuilder objects and whose stored default options
 * are GlideRequestOptions. Overriding as is enough for asBitmap, asDrawable, asGif and load,
 * because the superclass routes them through as, which is why their results can be cast.
 */
package classifieds.yalla.shared.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequests extends com.bumptech.glide.RequestManager {
    public GlideRequests(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override // com.bumptech.glide.RequestManager
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        // Keeps the stored options of this subclass: plain options are copied into a new
        // GlideRequestOptions through apply, so a RequestOptions with centerCrop becomes a
        // GlideRequestOptions with centerCrop.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

    @Override // com.bumptech.glide.RequestManager
    public GlideRequestBuilder as(Class resourceClass) {
        // Creates each builder from the superclass's glide and context fields, with this manager
        // as owner of the request.
        return new GlideRequestBuilder(this.glide, this, resourceClass, this.context);
    }

    @Override // com.bumptech.glide.RequestManager
    public GlideRequestBuilder asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override // com.bumptech.glide.RequestManager
    public GlideRequestBuilder asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    @Override // com.bumptech.glide.RequestManager
    public GlideRequestBuilder asGif() {
        return (GlideRequestBuilder) super.asGif();
    }

    @Override // com.bumptech.glide.RequestManager
    public GlideRequestBuilder load(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override // com.bumptech.glide.RequestManager
    public GlideRequestBuilder load(Integer num) {
        return (GlideRequestBuilder) super.load(num);
    }

    @Override // com.bumptech.glide.RequestManager
    public GlideRequestBuilder load(Object obj) {
        return (GlideRequestBuilder) super.load(obj);
    }

    @Override // com.bumptech.glide.RequestManager
    public GlideRequestBuilder load(String str) {
        return (GlideRequestBuilder) super.load(str);
    }
}
