/*
 * Maps BusinessOperations to a BusinessProfileProvider via bindBusinessOperationsHome. get()
 * fetches the source, casts it and delegates to the static provide.
 */
package app.di3;

import businessprofile.BusinessProfileProvider;
import classifieds.yalla.features.profile.my.business.BusinessOperations;

public final class BusinessOperationsProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    /**
     * The provider is only stored here; nothing is resolved until get() is called.
     */
    public BusinessOperationsProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static BusinessOperationsProvider create(dagger.internal.Provider provider2) {
        return new BusinessOperationsProvider(provider2);
    }

    /**
     * Returns the module's result unchanged unless it is null, in which case NullPointerException
     * is thrown.
     */
    public static BusinessProfileProvider provide(BusinessOperations businessOperations) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindBusinessOperationsHome(businessOperations));
    }

    @Override
    public BusinessProfileProvider get() {
        return provide((BusinessOperations) this.factory.get());
    }
}
