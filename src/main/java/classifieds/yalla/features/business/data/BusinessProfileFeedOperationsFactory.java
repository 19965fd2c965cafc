/*
 * Supplies BusinessProfileFeedOperations for dependency injection from six dependencies: an
 * APIManagerType, a CountryManager, a UserStorage, a BusinessProfilesUrlBuilder, a
 * BusinessAccountMapper and a CoroutineDispatchers. The factory keeps one provider per dependency.
 * get resolves them and hands the values to the static provide method, which calls the
 * constructor. create is the static entry point for building the factory from providers, and it
 * resolves none of them.
 */
package classifieds.yalla.features.business.data;

import business.accounts.BusinessAccountMapper;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.business.util.BusinessProfilesUrlBuilder;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BusinessProfileFeedOperationsFactory implements Factory<BusinessProfileFeedOperations> {
    /**
     * The field order matches the constructor parameter order of BusinessProfileFeedOperations,
     * and get forwards the values in that order.
     */
    private final Provider<APIManagerType> apiManagerTypeProvider;
    private final Provider<CountryManager> countryManagerProvider;
    private final Provider<UserStorage> userStorageProvider;
    private final Provider<BusinessProfilesUrlBuilder> feedUtilProvider;
    /**
     * paginatorProvider supplies the BusinessAccountMapper, and feedUtilProvider above supplies
     * the BusinessProfilesUrlBuilder.
     */
    private final Provider<BusinessAccountMapper> paginatorProvider;
    /**
     * schedulerProvider supplies the CoroutineDispatchers, which is passed as the last constructor
     * argument.
     */
    private final Provider<CoroutineDispatchers> schedulerProvider;

    public BusinessProfileFeedOperationsFactory(Provider<APIManagerType> apiManagerTypeProvider,
                                                Provider<CountryManager> countryManagerProvider,
                                                Provider<UserStorage> userStorageProvider,
                                                Provider<BusinessProfilesUrlBuilder> feedUtilProvider,
                                                Provider<BusinessAccountMapper> paginatorProvider,
                                                Provider<CoroutineDispatchers> schedulerProvider) {
        this.apiManagerTypeProvider = apiManagerTypeProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.userStorageProvider = userStorageProvider;
        this.feedUtilProvider = feedUtilProvider;
        this.paginatorProvider = paginatorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static BusinessProfileFeedOperationsFactory create(Provider<APIManagerType> apiManagerTypeProvider,
                                                              Provider<CountryManager> countryManagerProvider,
                                                              Provider<UserStorage> userStorageProvider,
                                                              Provider<BusinessProfilesUrlBuilder> feedUtilProvider,
                                                              Provider<BusinessAccountMapper> paginatorProvider,
                                                              Provider<CoroutineDispatchers> schedulerProvider) {
        // This only wraps the constructor; no provider is resolved until get is called.
        return new BusinessProfileFeedOperationsFactory(apiManagerTypeProvider, countryManagerProvider,
                userStorageProvider, feedUtilProvider, paginatorProvider, schedulerProvider);
    }

    /**
     * Builds the operations object from values that are already resolved, so a caller can
     * construct it without providers; the six arguments pass through in the same order.
     */
    public static BusinessProfileFeedOperations provideBusinessProfileFeedOperations(APIManagerType managerType,
                                                                                     CountryManager countryManager,
                                                                                     UserStorage userStorage,
                                                                                     BusinessProfilesUrlBuilder feedUtil,
                                                                                     BusinessAccountMapper paginator,
                                                                                     CoroutineDispatchers schedulerProvider) {
        return new BusinessProfileFeedOperations(managerType,
                countryManager, userStorage, feedUtil, paginator, schedulerProvider);
    }

    @Override
    public BusinessProfileFeedOperations get() {
        // Every call resolves all six providers, left to right, and constructs a fresh
        // BusinessProfileFeedOperations. Whether the dependencies themselves are shared between
        // calls depends on each provider. If a provider throws, the constructor is never reached.
        return provideBusinessProfileFeedOperations(apiManagerTypeProvider.get(), countryManagerProvider.get(),
                userStorageProvider.get(), feedUtilProvider.get(), paginatorProvider.get(), schedulerProvider.get());
    }
}
