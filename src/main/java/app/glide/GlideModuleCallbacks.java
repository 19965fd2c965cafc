package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

/**
 * Callbacks that let an implementation configure the builder and register components on an
 * instance.
 */
public interface GlideModuleCallbacks {
    /**
     * @param context the context.
     * @param builder the builder.
     */
    void configure(Context context, GlideBuilder builder);

    /**
     * @param context the context.
     * @param glide   the Glide instance.
     * @param registry the registry.
     */
    void registerComponents(Context context, Glide glide, Registry registry);
}
