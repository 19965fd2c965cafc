package app.di3;

import classifieds.yalla.features.profile.my.business.BusinessOperations;
import app.user.query.CurrentBusinessFeatures;

/**
 * Exposes BusinessOperations as CurrentBusinessFeatures via bindBusinessOperationsDisplay. The
 * wrapped factory must produce a BusinessOperations, otherwise the cast in get() throws
 * ClassCastException.
 */
public final class BusinessOperationsOrderProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public BusinessOperationsOrderProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static BusinessOperationsOrderProvider create(qb.f_2 provider2) {
        return new BusinessOperationsOrderProvider(provider2);
    }

    public static CurrentBusinessFeatures provide(BusinessOperations businessOperations) {
        return (CurrentBusinessFeatures) qb.e_2.f(AppBindingsModule.INSTANCE.bindBusinessOperationsDisplay(businessOperations));
    }

    @Override
    public CurrentBusinessFeatures get() {
        return provide((BusinessOperations) this.factory.get());
    }
}
