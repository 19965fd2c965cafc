package app.di3;

import text.bbcode.Identifiable;
import classifieds.yalla.features.profile.my.business.BusinessOperations;

/**
 * Provides an Identifiable from BusinessOperations via bindBusinessOperationsPromo. The
 * factory is queried on every get(), so this class keeps no BusinessOperations of its own.
 */
public final class BusinessOperationsDelegateProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public BusinessOperationsDelegateProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static BusinessOperationsDelegateProvider create(dagger.internal.Provider provider2) {
        return new BusinessOperationsDelegateProvider(provider2);
    }

    public static Identifiable provide(BusinessOperations businessOperations) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindBusinessOperationsPromo(businessOperations));
    }

    @Override
    public Identifiable get() {
        return provide((BusinessOperations) this.factory.get());
    }
}
