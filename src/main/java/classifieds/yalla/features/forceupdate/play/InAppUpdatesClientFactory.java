/*
 * Supplies AppUpdateManagerProvider through Dagger's Factory interface. get() takes an Android
 * Context from its single provider, casts it and passes it to provideClient, which returns a new
 * AppUpdateManagerProvider around that context on each call.
 */
package classifieds.yalla.features.forceupdate.play;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppUpdatesClientFactory implements Factory {

    private final Provider contextProvider;

    public InAppUpdatesClientFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static InAppUpdatesClientFactory create(Provider contextProvider) {
        return new InAppUpdatesClientFactory(contextProvider);
    }

    public static AppUpdateManagerProvider provideClient(Context context) {
        return new AppUpdateManagerProvider(context);
    }

    @Override
    public AppUpdateManagerProvider get() {
        return provideClient((Context) contextProvider.get());
    }

}
