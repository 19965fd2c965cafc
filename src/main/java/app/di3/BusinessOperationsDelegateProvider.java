package app.di3;

import bbcode.BusinessPromoSource;
import classifieds.yalla.features.profile.my.business.BusinessOperations;

/**
 * Provides a BusinessPromoSource from BusinessOperations via bindBusinessOperationsPromo. The
 * factory is queried on every get(), so this class keeps no BusinessOperations of its own.
 */
public final class BusinessOperationsDelegateProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public BusinessOperationsDelegateProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static BusinessOperationsDelegateProvider create(qb.f_2 provider2) {
        return new BusinessOperationsDelegateProvider(provider2);
    }

    public static BusinessPromoSource provide(BusinessOperations businessOperations) {
        return (BusinessPromoSource) qb.e_2.f(AppBindingsModule.INSTANCE.bindBusinessOperationsPromo(businessOperations));
    }

    @Override
    public BusinessPromoSource get() {
        return provide((BusinessOperations) this.factory.get());
    }
}
