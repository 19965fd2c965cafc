package app.di3;

import businessprofile.CybeMexCounter;
import classifieds.yalla.features.business.data.BusinessProfileFeedOperations;

/**
 * Supplies a CybeMexCounter from BusinessProfileFeedOperations via
 * bindBusinessProfileFeed. The static provide takes an instance directly, while get() takes it
 * from the wrapped factory and casts it first.
 */
public final class BusinessProfileFeedOperationsProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public BusinessProfileFeedOperationsProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static BusinessProfileFeedOperationsProvider create(qb.f_2 provider2) {
        return new BusinessProfileFeedOperationsProvider(provider2);
    }

    public static CybeMexCounter provide(BusinessProfileFeedOperations businessProfileFeedOperations) {
        return (CybeMexCounter) qb.e_2.f(AppBindingsModule.INSTANCE.bindBusinessProfileFeed(businessProfileFeedOperations));
    }

    @Override
    public CybeMexCounter get() {
        return provide((BusinessProfileFeedOperations) this.factory.get());
    }
}
