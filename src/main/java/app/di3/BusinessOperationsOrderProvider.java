/*
 * Yields CurrentBusinessFeatures by handing the BusinessOperations from the wrapped provider to
 * AppBindingsModule.bindBusinessOperationsDisplay.
 */
package app.di3;

import classifieds.yalla.features.profile.my.business.BusinessOperations;
import app.user.query.CurrentBusinessFeatures;

public final class BusinessOperationsOrderProvider implements dagger.internal.Factory {
    /**
     * Holds only the upstream provider and no result, so get() returns whatever the module method
     * returns on that call.
     */
    private final dagger.internal.Provider factory;

    public BusinessOperationsOrderProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static BusinessOperationsOrderProvider create(dagger.internal.Provider provider2) {
        return new BusinessOperationsOrderProvider(provider2);
    }

    /**
     * checkNotNullFromProvides turns a null binding result into a NullPointerException.
     */
    public static CurrentBusinessFeatures provide(BusinessOperations businessOperations) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindBusinessOperationsDisplay(businessOperations));
    }

    @Override
    public CurrentBusinessFeatures get() {
        return provide((BusinessOperations) this.factory.get());
    }
}
