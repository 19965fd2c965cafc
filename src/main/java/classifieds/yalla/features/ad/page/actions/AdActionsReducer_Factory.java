package classifieds.yalla.features.ad.page.actions;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import qb.c_2;
import qb.f_2;
import qb.g_2;

public final class AdActionsReducer_Factory implements c_2 {
    private final f_2 stringResStorageProvider;

    public AdActionsReducer_Factory(f_2 provider2) {
        this.stringResStorageProvider = provider2;
    }

    /**
     * This overload takes a plain Provider and passes it through g_2.a before storing it.
     */
    public static AdActionsReducer_Factory create(Provider<LocalizedResources> provider) {
        return new AdActionsReducer_Factory(g_2.a(provider));
    }

    public static AdActionsReducer newInstance(LocalizedResources localizedResources) {
        return new AdActionsReducer(localizedResources);
    }

    public static AdActionsReducer_Factory create(f_2 provider2) {
        return new AdActionsReducer_Factory(provider2);
    }

    @Override
    public AdActionsReducer get() {
        // Each call builds a new reducer. The cast throws ClassCastException here if the provider
        // supplies something other than LocalizedResources.
        return newInstance((LocalizedResources) this.stringResStorageProvider.get());
    }
}
