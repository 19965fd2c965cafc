package classifieds.yalla.features.settings;

import android.content.Context;

import qb.c_2;
import qb.f_2;

/**
 * Produces a ChangeBroadcaster around the Context resolved from contextProvider.
 */
public final class SettingsHelperProvider implements c_2<ChangeBroadcaster> {

    private final f_2<Context> contextProvider;

    public SettingsHelperProvider(f_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ChangeBroadcaster get() {
        // A new ChangeBroadcaster is constructed on every call.
        return createHelper(contextProvider.get());
    }

    public static SettingsHelperProvider create(f_2<Context> contextProvider) {
        return new SettingsHelperProvider(contextProvider);
    }

    public static ChangeBroadcaster createHelper(Context context) {
        return new ChangeBroadcaster(context);
    }
}
