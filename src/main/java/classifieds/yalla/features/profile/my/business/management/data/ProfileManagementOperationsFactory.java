package classifieds.yalla.features.profile.my.business.management.data;

import classifieds.yalla.features.location.DateTimeProcessor;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoriesLimitsOperations;
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoryLimitCache;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import app.user.query.CurrentBusinessFeatures;

import qb.c_2;
import qb.f_2;

/**
 * Builds a ProfileManagementOperations from six suppliers. Every get() asks each supplier again
 * and creates a new operations object.
 */
public final class ProfileManagementOperationsFactory implements c_2 {
    private final f_2 businessOperations;
    private final f_2 locationRepository;
    private final f_2 cacheStorage;
    private final f_2 categoryLimitProvider;
    private final f_2 categoriesLimitsOperations;
    private final f_2 profileAnalytics;

    public ProfileManagementOperationsFactory(f_2 businessOperations, f_2 locationRepository, f_2 cacheStorage, f_2 categoryLimitProvider, f_2 categoriesLimitsOperations, f_2 profileAnalytics) {
        this.businessOperations = businessOperations;
        this.locationRepository = locationRepository;
        this.cacheStorage = cacheStorage;
        this.categoryLimitProvider = categoryLimitProvider;
        this.categoriesLimitsOperations = categoriesLimitsOperations;
        this.profileAnalytics = profileAnalytics;
    }

    public static ProfileManagementOperationsFactory create(f_2 businessOperations, f_2 locationRepository, f_2 cacheStorage, f_2 categoryLimitProvider, f_2 categoriesLimitsOperations, f_2 profileAnalytics) {
        return new ProfileManagementOperationsFactory(businessOperations, locationRepository, cacheStorage, categoryLimitProvider, categoriesLimitsOperations, profileAnalytics);
    }

    /**
     * Builds directly from dependencies the caller already holds, without going through the
     * suppliers.
     */
    public static ProfileManagementOperations newInstance(BusinessOperations businessOperations, DateTimeProcessor dateTimeProcessor, CurrencyCatalog currencyCatalog, CategoryLimitCache categoryLimitCache, CategoriesLimitsOperations categoriesLimitsOperations, CurrentBusinessFeatures currentBusinessFeatures) {
        return new ProfileManagementOperations(businessOperations, dateTimeProcessor, currencyCatalog, categoryLimitCache, categoriesLimitsOperations, currentBusinessFeatures);
    }

    @Override
    public ProfileManagementOperations get() {
        // Fields map to parameters by position, not by name. locationRepository supplies the
        // DateTimeProcessor, cacheStorage the CurrencyCatalog, categoryLimitProvider the
        // CategoryLimitCache and profileAnalytics the CurrentBusinessFeatures. A supplier that
        // returns the wrong type throws ClassCastException here.
        return newInstance((BusinessOperations) this.businessOperations.get(), (DateTimeProcessor) this.locationRepository.get(), (CurrencyCatalog) this.cacheStorage.get(), (CategoryLimitCache) this.categoryLimitProvider.get(), (CategoriesLimitsOperations) this.categoriesLimitsOperations.get(), (CurrentBusinessFeatures) this.profileAnalytics.get());
    }
}
