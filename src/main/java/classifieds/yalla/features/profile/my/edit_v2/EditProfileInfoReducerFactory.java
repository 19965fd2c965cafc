package classifieds.yalla.features.profile.my.edit_v2;

import experiments.ExperimentsResolver;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

public final class EditProfileInfoReducerFactory implements c_2 {
    private final f_2 storageProvider;
    private final f_2 userOperationsProvider;
    private final f_2 legacyProvider;
    private final f_2 countryManagerProvider;

    public EditProfileInfoReducerFactory(f_2 storageProvider, f_2 userOperationsProvider, f_2 legacyProvider, f_2 countryManagerProvider) {
        this.storageProvider = storageProvider;
        this.userOperationsProvider = userOperationsProvider;
        this.legacyProvider = legacyProvider;
        this.countryManagerProvider = countryManagerProvider;
    }

    public static EditProfileInfoReducerFactory create(f_2 storageProvider, f_2 userOperationsProvider, f_2 legacyProvider, f_2 countryManagerProvider) {
        return new EditProfileInfoReducerFactory(storageProvider, userOperationsProvider, legacyProvider, countryManagerProvider);
    }

    /**
     * Static, so the reducer can be built from ready instances without going through any
     * providers.
     */
    public static EditProfileInfoReducer provideReducer(LocalizedResources localizedResources, UserOperations userOperations, ExperimentsResolver experimentsResolver, CountryManager countryManager) {
        return new EditProfileInfoReducer(localizedResources, userOperations, experimentsResolver, countryManager);
    }

    /**
     * Casts go by argument position, not by field name. storageProvider supplies the
     * LocalizedResources and legacyProvider the ExperimentsResolver. A provider bound to the wrong
     * slot fails here with ClassCastException.
     */
    @Override
    public EditProfileInfoReducer get() {
        return provideReducer((LocalizedResources) storageProvider.get(), (UserOperations) userOperationsProvider.get(), (ExperimentsResolver) legacyProvider.get(), (CountryManager) countryManagerProvider.get());
    }
}
