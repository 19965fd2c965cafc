/*
 * Supplies BusinessContactsMapper instances from providers of ExtendedContactsVMMapper,
 * ResourceStorage and CountryManager. get resolves the three in that order and passes them to
 * newInstance. The AdMapper, AdOperations and AdPageFeedReducer factories in this document each
 * take a provider of this mapper, and an instance of this class can be that provider.
 */
package classifieds.yalla.features.ad;

import classifieds.yalla.features.ad.page.business.ui.mapper.ExtendedContactsVMMapper;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.translations.data.local.ResourceStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BusinessContactsMapper_Factory implements Factory<BusinessContactsMapper> {
    private final Provider<ExtendedContactsVMMapper> mapperProvider;

    private final Provider<ResourceStorage> storageProvider;

    private final Provider<CountryManager> countryManagerProvider;

    public BusinessContactsMapper_Factory(Provider<ExtendedContactsVMMapper> mapperProvider, Provider<ResourceStorage> storageProvider, Provider<CountryManager> countryManagerProvider) {
        this.mapperProvider = mapperProvider;
        this.storageProvider = storageProvider;
        this.countryManagerProvider = countryManagerProvider;
    }

    public static BusinessContactsMapper_Factory create(Provider<ExtendedContactsVMMapper> mapperProvider, Provider<ResourceStorage> storageProvider, Provider<CountryManager> countryManagerProvider) {
        return new BusinessContactsMapper_Factory(mapperProvider, storageProvider, countryManagerProvider);
    }

    /**
     * Builds the mapper from ready values, with no provider involved, when the three dependencies
     * already exist.
     */
    public static BusinessContactsMapper newInstance(ExtendedContactsVMMapper mapper, ResourceStorage storage, CountryManager countryManager) {
        return new BusinessContactsMapper(mapper, storage, countryManager);
    }

    @Override
    public BusinessContactsMapper get() {
        // Each call resolves all three providers again and returns a new BusinessContactsMapper.
        return newInstance(mapperProvider.get(), storageProvider.get(), countryManagerProvider.get());
    }
}
