/*
 * Builds EditProfileInfoReducer instances from four injected providers. The constructor and create
 * only store the providers. get() pulls one value from each provider, casts it to the type
 * expected at that position and hands the values to provideReducer, which calls the constructor.
 * Each get() therefore builds a new reducer, while whether its dependencies are shared depends on
 * how the providers were bound.
 */
package classifieds.yalla.features.profile.my.edit_v2;

import experiments.ExperimentsResolver;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditProfileInfoReducerFactory implements Factory {
    private final Provider storageProvider;
    private final Provider userOperationsProvider;
    private final Provider legacyProvider;
    private final Provider countryManagerProvider;

    public EditProfileInfoReducerFactory(Provider storageProvider, Provider userOperationsProvider, Provider legacyProvider, Provider countryManagerProvider) {
        this.storageProvider = storageProvider;
        this.userOperationsProvider = userOperationsProvider;
        this.legacyProvider = legacyProvider;
        this.countryManagerProvider = countryManagerProvider;
    }

    public static EditProfileInfoReducerFactory create(Provider storageProvider, Provider userOperationsProvider, Provider legacyProvider, Provider countryManagerProvider) {
        return new EditProfileInfoReducerFactory(storageProvider, userOperationsProvider, legacyProvider, countryManagerProvider);
    }

    public static EditProfileInfoReducer provideReducer(LocalizedResources localizedResources, UserOperations userOperations, ExperimentsResolver experimentsResolver, CountryManager countryManager) {
        return new EditProfileInfoReducer(localizedResources, userOperations, experimentsResolver, countryManager);
    }

    @Override
    public EditProfileInfoReducer get() {
        // Slots map by position: storageProvider must yield LocalizedResources and legacyProvider
        // an ExperimentsResolver, or the cast throws ClassCastException. Providers are read left
        // to right, so a failing cast stops the ones after it.
        return provideReducer((LocalizedResources) storageProvider.get(), (UserOperations) userOperationsProvider.get(), (ExperimentsResolver) legacyProvider.get(), (CountryManager) countryManagerProvider.get());
    }
}
