package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

/**
 * Callbacks that let an implementation configure the builder and register components on an
 * instance.
 */
public interface GlideModuleCallbacks {
    /**
     * @param context the context.
     * @param builder the builder.
     */
    void configure(Context context, d_2 builder);

    /**
     * @param context the context.
     * @param glide   the Glide instance.
     * @param registry the registry.
     */
    void registerComponents(Context context, c_2 glide, Registry registry);
}
