/*
 * Builds ProfileManagementReducer from seven suppliers held in fields. The constructor and create
 * only store them, and get() resolves each in field order, casts it and passes the results to
 * newInstance. newInstance forwards them to the reducer constructor in the same order. Several
 * fields are matched to parameters by position and supply a type their name does not suggest.
 */
package classifieds.yalla.features.profile.my.business.management.reducer;

import app.factory.store.PhoneCodeLookup;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileManagementReducerFactory implements Factory {
    private final Provider bbUtils;
    private final Provider locationRepository;
    private final Provider userStorage;
    private final Provider countryManager;
    private final Provider profileDataMapper;
    private final Provider businessOperations;
    private final Provider flagResolver;

    public ProfileManagementReducerFactory(Provider bbUtils, Provider locationRepository, Provider userStorage, Provider countryManager, Provider profileDataMapper, Provider businessOperations, Provider flagResolver) {
        this.bbUtils = bbUtils;
        this.locationRepository = locationRepository;
        this.userStorage = userStorage;
        this.countryManager = countryManager;
        this.profileDataMapper = profileDataMapper;
        this.businessOperations = businessOperations;
        this.flagResolver = flagResolver;
    }

    /**
     * Returns a new factory for the given suppliers without resolving any of them.
     */
    public static ProfileManagementReducerFactory create(Provider bbUtils, Provider locationRepository, Provider userStorage, Provider countryManager, Provider profileDataMapper, Provider businessOperations, Provider flagResolver) {
        return new ProfileManagementReducerFactory(bbUtils, locationRepository, userStorage, countryManager, profileDataMapper, businessOperations, flagResolver);
    }

    /**
     * Forwards its seven ready-made arguments unchanged to the reducer constructor; the fifth must
     * be the PhoneCodeLookup and the last the CompositeFlagStateResolver.
     */
    public static ProfileManagementReducer newInstance(BBUtils bbUtils, LocalizedResources localizedResources, UserStorage userStorage, CountryManager countryManager, PhoneCodeLookup phoneCodeLookup, BusinessOperations businessOperations, CompositeFlagStateResolver compositeFlagStateResolver) {
        return new ProfileManagementReducer(bbUtils, localizedResources, userStorage, countryManager, phoneCodeLookup, businessOperations, compositeFlagStateResolver);
    }

    @Override
    public ProfileManagementReducer get() {
        // locationRepository supplies the LocalizedResources, profileDataMapper the
        // PhoneCodeLookup and flagResolver the CompositeFlagStateResolver. A supplier of the wrong
        // type throws ClassCastException, and any supplier after it in the argument list is not
        // called.
        return newInstance((BBUtils) this.bbUtils.get(), (LocalizedResources) this.locationRepository.get(), (UserStorage) this.userStorage.get(), (CountryManager) this.countryManager.get(), (PhoneCodeLookup) this.profileDataMapper.get(), (BusinessOperations) this.businessOperations.get(), (CompositeFlagStateResolver) this.flagResolver.get());
    }
}
