package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;

public abstract class LegacyGlideModule {

    /**
     * A callback to allow implementations to register components in Glide.
     *
     * @param context the {@link Context}.
     * @param glide the {@link Glide}.
     * @param registry the {@link Registry}.
     */
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Default empty impl.
    }
}
