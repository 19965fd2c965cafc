package classifieds.yalla.features.profile.my.business.management.reducer;

import app.factory.store.PhoneCodeLookup;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new ProfileManagementReducer on every get(), asking each of the seven suppliers in
 * turn.
 */
public final class ProfileManagementReducerFactory implements c_2 {
    private final f_2 bbUtils;
    private final f_2 locationRepository;
    private final f_2 userStorage;
    private final f_2 countryManager;
    private final f_2 profileDataMapper;
    private final f_2 businessOperations;
    private final f_2 flagResolver;

    /**
     * Only stores the suppliers. None of them is asked until get() runs.
     */
    public ProfileManagementReducerFactory(f_2 bbUtils, f_2 locationRepository, f_2 userStorage, f_2 countryManager, f_2 profileDataMapper, f_2 businessOperations, f_2 flagResolver) {
        this.bbUtils = bbUtils;
        this.locationRepository = locationRepository;
        this.userStorage = userStorage;
        this.countryManager = countryManager;
        this.profileDataMapper = profileDataMapper;
        this.businessOperations = businessOperations;
        this.flagResolver = flagResolver;
    }

    public static ProfileManagementReducerFactory create(f_2 bbUtils, f_2 locationRepository, f_2 userStorage, f_2 countryManager, f_2 profileDataMapper, f_2 businessOperations, f_2 flagResolver) {
        return new ProfileManagementReducerFactory(bbUtils, locationRepository, userStorage, countryManager, profileDataMapper, businessOperations, flagResolver);
    }

    public static ProfileManagementReducer newInstance(BBUtils bbUtils, LocalizedResources localizedResources, UserStorage userStorage, CountryManager countryManager, PhoneCodeLookup phoneCodeLookup, BusinessOperations businessOperations, CompositeFlagStateResolver compositeFlagStateResolver) {
        return new ProfileManagementReducer(bbUtils, localizedResources, userStorage, countryManager, phoneCodeLookup, businessOperations, compositeFlagStateResolver);
    }

    @Override
    public ProfileManagementReducer get() {
        // Fields map to parameters by position. locationRepository supplies the LocalizedResources
        // and profileDataMapper the PhoneCodeLookup; the rest match their types. A supplier of the
        // wrong type fails here with ClassCastException, not when this factory is constructed.
        return newInstance((BBUtils) this.bbUtils.get(), (LocalizedResources) this.locationRepository.get(), (UserStorage) this.userStorage.get(), (CountryManager) this.countryManager.get(), (PhoneCodeLookup) this.profileDataMapper.get(), (BusinessOperations) this.businessOperations.get(), (CompositeFlagStateResolver) this.flagResolver.get());
    }
}
