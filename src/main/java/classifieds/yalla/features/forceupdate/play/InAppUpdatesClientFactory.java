package classifieds.yalla.features.forceupdate.play;

import android.content.Context;

import qb.c_2;
import qb.f_2;

/**
 * Each get() creates a new AppUpdateManagerProvider from the Context that contextProvider yields.
 * This factory keeps no instance.
 */
public final class InAppUpdatesClientFactory implements c_2 {

    private final f_2 contextProvider;

    public InAppUpdatesClientFactory(f_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static InAppUpdatesClientFactory create(f_2 contextProvider) {
        return new InAppUpdatesClientFactory(contextProvider);
    }

    public static AppUpdateManagerProvider provideClient(Context context) {
        AppUpdateManagerProvider instance = new AppUpdateManagerProvider(context);
        return instance;
    }

    @Override
    public AppUpdateManagerProvider get() {
        // contextProvider must yield an android.content.Context, or the cast fails.
        return provideClient((Context) contextProvider.get());
    }

}
