/*
 * Binds BusinessOperations to the Identifiable from the efficiency presentation package via
 * bindBusinessOperationsEfficiency. By its imports, this Identifiable is a different type from
 * text.bbcode.Identifiable, which shares the simple name.
 */
package app.di3;

import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.efficiency_presentation.ui.controller.ad.Identifiable;

public final class BusinessOperationsEfficiencyProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public BusinessOperationsEfficiencyProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static BusinessOperationsEfficiencyProvider create(dagger.internal.Provider provider2) {
        return new BusinessOperationsEfficiencyProvider(provider2);
    }

    public static Identifiable provide(BusinessOperations businessOperations) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindBusinessOperationsEfficiency(businessOperations));
    }

    /**
     * Casts the provider's raw result to BusinessOperations; any other type throws
     * ClassCastException before the binding runs. A null binding result fails with
     * NullPointerException.
     */
    @Override
    public Identifiable get() {
        return provide((BusinessOperations) this.factory.get());
    }
}
