/*
 * ResourceDecoder that accepts any Drawable and wraps it through DefaultDrawableResource.create,
 * ignoring width, height and options; the typed methods are public and can be overridden to narrow
 * that.
 */
package glide.drawable;

import android.graphics.drawable.Drawable;

import cachekey.Options;
import cachekey.ResourceDecoder;

import resource.Resource;

public class DrawableResourceDecoder implements ResourceDecoder {

    @Override
    public boolean handles(Object source, Options options) {
        // A source that is not a Drawable throws ClassCastException.
        return handlesDrawable((Drawable) source, options);
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        // A null source yields a null Resource, since create maps null to null.
        return decodeDrawable((Drawable) source, width, height, options);
    }

    public Resource decodeDrawable(Drawable source, int width, int height, Options options) {
        return DefaultDrawableResource.create(source);
    }

    public boolean handlesDrawable(Drawable source, Options options) {
        return true;
    }
}
