package app.di3;

import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.efficiency_presentation.ui.controller.ad.Identifiable;

/**
 * Exposes BusinessOperations as an Identifiable via bindBusinessOperationsEfficiency. The wrapped
 * factory must produce a BusinessOperations, and it is fetched again on every get().
 */
public final class BusinessOperationsEfficiencyProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public BusinessOperationsEfficiencyProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static BusinessOperationsEfficiencyProvider create(qb.f_2 provider2) {
        return new BusinessOperationsEfficiencyProvider(provider2);
    }

    public static Identifiable provide(BusinessOperations businessOperations) {
        return (Identifiable) qb.e_2.f(AppBindingsModule.INSTANCE.bindBusinessOperationsEfficiency(businessOperations));
    }

    @Override
    public Identifiable get() {
        return provide((BusinessOperations) this.factory.get());
    }
}
