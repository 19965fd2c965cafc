/*
 * Builds BusinessPlanFeedBuilder instances for injection. The constructor or create stores eight
 * raw providers, and get() pulls one value from each, casts it and passes them all to
 * createPresenter, which calls the builder's constructor. createPresenter can also be called
 * directly with ready dependencies, skipping the providers. The factory holds no state beyond the
 * providers, so it can serve any number of get() calls.
 */
package classifieds.yalla.features.profile.my.business.plan.paging;

import app.factory.store.PhoneCodeLookup;

import adviews.BusinessPlanMapper;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.payment.ppv.LoyaltyInfoUrlFactory;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * This factory produces a BusinessPlanFeedBuilder, even though its methods use the name presenter.
 */
public final class BusinessPlanFeedBuilderFactory implements Factory {
    /**
     * Fields are declared in alphabetical order while the constructor fills them in parameter
     * order; their declaration order has no effect.
     */
    private final Provider businessOperationsProvider;
    private final Provider businessPlanMapperProvider;
    private final Provider countryManagerProvider;
    private final Provider flagResolverProvider;
    private final Provider loyaltyInfoUrlFactoryProvider;
    private final Provider phoneCodeLookupProvider;
    private final Provider storageProvider;
    private final Provider userStorageProvider;

    /**
     * There are eight positional raw Provider arguments: storage, userStorage, countryManager,
     * phoneCodeLookup, businessOperations, loyaltyInfoUrlFactory, businessPlanMapper,
     * flagResolver. create, createPresenter and get must follow this same order, because a swap
     * still compiles.
     */
    public BusinessPlanFeedBuilderFactory(Provider storage, Provider userStorage, Provider countryManager, Provider phoneCodeLookup, Provider businessOperations, Provider loyaltyInfoUrlFactory, Provider businessPlanMapper, Provider flagResolver) {
        this.storageProvider = storage;
        this.userStorageProvider = userStorage;
        this.countryManagerProvider = countryManager;
        this.phoneCodeLookupProvider = phoneCodeLookup;
        this.businessOperationsProvider = businessOperations;
        this.loyaltyInfoUrlFactoryProvider = loyaltyInfoUrlFactory;
        this.businessPlanMapperProvider = businessPlanMapper;
        // flagResolver is the last positional argument, so it becomes the builder's final
        // constructor argument in get().
        this.flagResolverProvider = flagResolver;
    }

    /**
     * create only forwards to the constructor and adds no caching, so each call gives a separate
     * factory.
     */
    public static BusinessPlanFeedBuilderFactory create(Provider storage, Provider userStorage, Provider countryManager, Provider phoneCodeLookup, Provider businessOperations, Provider loyaltyInfoUrlFactory, Provider businessPlanMapper, Provider flagResolver) {
        return new BusinessPlanFeedBuilderFactory(storage, userStorage, countryManager, phoneCodeLookup, businessOperations, loyaltyInfoUrlFactory, businessPlanMapper, flagResolver);
    }

    /**
     * Despite its name, the storage parameter is a LocalizedResources; call this directly to build
     * a builder from ready dependencies without any providers.
     */
    public static BusinessPlanFeedBuilder createPresenter(LocalizedResources storage, UserStorage userStorage, CountryManager countryManager, PhoneCodeLookup phoneCodeLookup, BusinessOperations businessOperations, LoyaltyInfoUrlFactory loyaltyInfoUrlFactory, BusinessPlanMapper businessPlanMapper, CompositeFlagStateResolver flagResolver) {
        return new BusinessPlanFeedBuilder(storage, userStorage, countryManager, phoneCodeLookup, businessOperations, loyaltyInfoUrlFactory, businessPlanMapper, flagResolver);
    }

    /**
     * The casts run only when get() is called, not when the factory is built, so a wrong binding
     * goes unnoticed until the first builder is requested.
     */
    @Override
    public BusinessPlanFeedBuilder get() {
        // Every call resolves all eight providers and builds a new builder. A provider bound to
        // the wrong type fails here with ClassCastException.
        return createPresenter((LocalizedResources) this.storageProvider.get(), (UserStorage) this.userStorageProvider.get(), (CountryManager) this.countryManagerProvider.get(), (PhoneCodeLookup) this.phoneCodeLookupProvider.get(), (BusinessOperations) this.businessOperationsProvider.get(), (LoyaltyInfoUrlFactory) this.loyaltyInfoUrlFactoryProvider.get(), (BusinessPlanMapper) this.businessPlanMapperProvider.get(), (CompositeFlagStateResolver) this.flagResolverProvider.get());
    }
}
