/*
 * Dagger factory that creates a new ChangeBroadcaster from the injected Android Context on every
 * get() call, through the static createHelper. create wraps the constructor.
 */
package classifieds.yalla.features.settings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsHelperProvider implements Factory<ChangeBroadcaster> {

    private final Provider<Context> contextProvider;

    public SettingsHelperProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ChangeBroadcaster get() {
        // The Context is looked up on each call, so every broadcaster is bound to the Context the
        // provider returns at that time.
        return createHelper(contextProvider.get());
    }

    public static SettingsHelperProvider create(Provider<Context> contextProvider) {
        return new SettingsHelperProvider(contextProvider);
    }

    public static ChangeBroadcaster createHelper(Context context) {
        return new ChangeBroadcaster(context);
    }
}
