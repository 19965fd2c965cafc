/*
 * Builds ProfileManagementOperations from six suppliers held in fields. The constructor and create
 * only store the suppliers, and none of them is asked for a value until get(). get() asks each
 * supplier in field order, casts each result and hands them to newInstance. newInstance calls the
 * ProfileManagementOperations constructor with the same argument order, and it can also be called
 * directly with objects that are already built, skipping the suppliers.
 */
package classifieds.yalla.features.profile.my.business.management.data;

import classifieds.yalla.features.location.DateTimeProcessor;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoriesLimitsOperations;
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoryLimitCache;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileManagementOperationsFactory implements Factory {
    private final Provider businessOperations;
    private final Provider locationRepository;
    private final Provider cacheStorage;
    private final Provider categoryLimitProvider;
    private final Provider categoriesLimitsOperations;
    private final Provider profileAnalytics;

    /**
     * Stores the six suppliers as given without checking them, so a null supplier only fails
     * later, with a NullPointerException, when get() calls it.
     */
    public ProfileManagementOperationsFactory(Provider businessOperations, Provider locationRepository, Provider cacheStorage, Provider categoryLimitProvider, Provider categoriesLimitsOperations, Provider profileAnalytics) {
        this.businessOperations = businessOperations;
        this.locationRepository = locationRepository;
        this.cacheStorage = cacheStorage;
        this.categoryLimitProvider = categoryLimitProvider;
        this.categoriesLimitsOperations = categoriesLimitsOperations;
        this.profileAnalytics = profileAnalytics;
    }

    /**
     * Returns a new factory around the same suppliers and keeps no cache, so two calls give two
     * independent factories.
     */
    public static ProfileManagementOperationsFactory create(Provider businessOperations, Provider locationRepository, Provider cacheStorage, Provider categoryLimitProvider, Provider categoriesLimitsOperations, Provider profileAnalytics) {
        return new ProfileManagementOperationsFactory(businessOperations, locationRepository, cacheStorage, categoryLimitProvider, categoriesLimitsOperations, profileAnalytics);
    }

    /**
     * Passes its six arguments straight to the ProfileManagementOperations constructor, unchanged
     * and in the same order, so code outside the graph can build the object from its own
     * instances.
     */
    public static ProfileManagementOperations newInstance(BusinessOperations businessOperations, DateTimeProcessor dateTimeProcessor, CurrencyCatalog currencyCatalog, CategoryLimitCache categoryLimitCache, CategoriesLimitsOperations categoriesLimitsOperations, CoroutineDispatchers currentBusinessFeatures) {
        return new ProfileManagementOperations(businessOperations, dateTimeProcessor, currencyCatalog, categoryLimitCache, categoriesLimitsOperations, currentBusinessFeatures);
    }

    /**
     * Each call asks all six suppliers again and builds a new ProfileManagementOperations; whether
     * the parts are shared between results depends on what the suppliers return.
     */
    @Override
    public ProfileManagementOperations get() {
        // Fields map to parameters by position, not by name. locationRepository supplies the
        // DateTimeProcessor, cacheStorage the CurrencyCatalog, categoryLimitProvider the
        // CategoryLimitCache and profileAnalytics the CoroutineDispatchers. A supplier that
        // returns the wrong type throws ClassCastException here.
        return newInstance((BusinessOperations) this.businessOperations.get(), (DateTimeProcessor) this.locationRepository.get(), (CurrencyCatalog) this.cacheStorage.get(), (CategoryLimitCache) this.categoryLimitProvider.get(), (CategoriesLimitsOperations) this.categoriesLimitsOperations.get(), (CoroutineDispatchers) this.profileAnalytics.get());
    }
}
