package app.di3;

import classifieds.yalla.features.profile.my.business.BusinessOperations;
import app.auth.identity.BusinessOperations2;

/**
 * Binds the profile package's BusinessOperations to app.auth.identity.BusinessOperations2 through
 * bindBusinessOperationsFeed. The two are separate types despite the similar names.
 */
public final class BusinessOperationsFeedProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public BusinessOperationsFeedProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static BusinessOperationsFeedProvider create(qb.f_2 provider2) {
        return new BusinessOperationsFeedProvider(provider2);
    }

    public static BusinessOperations2 provide(BusinessOperations businessOperations) {
        return (BusinessOperations2) qb.e_2.f(AppBindingsModule.INSTANCE.bindBusinessOperationsFeed(businessOperations));
    }

    @Override
    public BusinessOperations2 get() {
        return provide((BusinessOperations) this.factory.get());
    }
}
