/*
 * Base Glide module whose configuration hook does nothing and which reports manifest parsing as
 * enabled.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class AppGlideModule extends LegacyGlideModule {

    public void configureGlide(Context context, GlideBuilder builder) {
        // Do nothing.
    }

    public boolean isManifestParsingEnabled() {
        return true;
    }
}
