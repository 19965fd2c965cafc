/*
 * Creates AdActionsReducer instances for Dagger. Each one is built from the LocalizedResources
 * value that the stored provider returns when get is called.
 */
package classifieds.yalla.features.ad.page.actions;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class AdActionsReducer_Factory implements Factory {
    /**
     * Holds the LocalizedResources provider under this name. It is a raw type, so get must cast
     * what it returns.
     */
    private final dagger.internal.Provider stringResStorageProvider;

    public AdActionsReducer_Factory(dagger.internal.Provider provider2) {
        this.stringResStorageProvider = provider2;
    }

    /**
     * This overload takes a plain Provider and passes it through Providers.asDaggerProvider before storing it.
     */
    public static AdActionsReducer_Factory create(Provider<LocalizedResources> provider) {
        return new AdActionsReducer_Factory(Providers.asDaggerProvider(provider));
    }

    public static AdActionsReducer newInstance(LocalizedResources localizedResources) {
        return new AdActionsReducer(localizedResources);
    }

    public static AdActionsReducer_Factory create(dagger.internal.Provider provider2) {
        return new AdActionsReducer_Factory(provider2);
    }

    @Override
    public AdActionsReducer get() {
        // Builds a new reducer and fetches the resources again on every call; nothing is cached in
        // this class.
        return newInstance((LocalizedResources) this.stringResStorageProvider.get());
    }
}
