/*
 * Supplies BusinessProfileLoader instances by resolving three providers: plan selection
 * operations, a BusinessPlanMapper and business operations. Their values reach the loader
 * constructor through the static createLoader. get() does the resolving and casting. create builds
 * the factory itself from the same three providers in the same order.
 */
package classifieds.yalla.features.profile.my.business.plan.paging;

import adviews.BusinessPlanMapper;

import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanSelectionOperations;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BusinessProfileLoaderFactory implements Factory {
    private final Provider businessOperationsProvider;
    private final Provider planOperationsProvider;
    private final Provider planRepositoryProvider;

    /**
     * planRepository is the provider of the BusinessPlanMapper, as the cast in get() shows. The
     * argument order is plan operations, mapper, business operations in every method here.
     */
    public BusinessProfileLoaderFactory(Provider planOperations, Provider planRepository, Provider businessOperations) {
        this.planOperationsProvider = planOperations;
        this.planRepositoryProvider = planRepository;
        this.businessOperationsProvider = businessOperations;
    }

    public static BusinessProfileLoaderFactory create(Provider planOperations, Provider planRepository, Provider businessOperations) {
        return new BusinessProfileLoaderFactory(planOperations, planRepository, businessOperations);
    }

    public static BusinessProfileLoader createLoader(BusinessProfilePlanSelectionOperations planOperations, BusinessPlanMapper planRepository, BusinessOperations businessOperations) {
        return new BusinessProfileLoader(planOperations, planRepository, businessOperations);
    }

    @Override
    public BusinessProfileLoader get() {
        // Because the providers are raw, a wrongly typed binding surfaces here as a
        // ClassCastException. Each call builds a new loader from freshly resolved values.
        return createLoader((BusinessProfilePlanSelectionOperations) this.planOperationsProvider.get(), (BusinessPlanMapper) this.planRepositoryProvider.get(), (BusinessOperations) this.businessOperationsProvider.get());
    }
}
