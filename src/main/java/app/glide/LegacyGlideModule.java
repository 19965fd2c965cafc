package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.c_2;

public abstract class LegacyGlideModule {

    /**
     * A callback to allow implementations to register components in Glide.
     *
     * @param context the {@link Context}.
     * @param glide the {@link c_2}.
     * @param registry the {@link Registry}.
     */
    public void registerComponents(Context context, c_2 glide, Registry registry) {
        // Default empty impl.
    }
}
