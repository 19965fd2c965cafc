package app.di3;

import business.BusinessProfileProvider;
import classifieds.yalla.features.profile.my.business.BusinessOperations;

/**
 * Exposes BusinessOperations as a BusinessProfileProvider via bindBusinessOperationsHome. Sibling
 * providers bind the same BusinessOperations to other types, each through its own module method.
 */
public final class BusinessOperationsProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public BusinessOperationsProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static BusinessOperationsProvider create(qb.f_2 provider2) {
        return new BusinessOperationsProvider(provider2);
    }

    public static BusinessProfileProvider provide(BusinessOperations businessOperations) {
        return (BusinessProfileProvider) qb.e_2.f(AppBindingsModule.INSTANCE.bindBusinessOperationsHome(businessOperations));
    }

    @Override
    public BusinessProfileProvider get() {
        return provide((BusinessOperations) this.factory.get());
    }
}
