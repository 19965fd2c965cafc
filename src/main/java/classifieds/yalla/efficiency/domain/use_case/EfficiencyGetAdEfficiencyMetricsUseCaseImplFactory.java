package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import qb.c_2;
import qb.f_2;

public final class EfficiencyGetAdEfficiencyMetricsUseCaseImplFactory implements c_2 {
    private final f_2 repositoryProvider;

    public EfficiencyGetAdEfficiencyMetricsUseCaseImplFactory(f_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EfficiencyGetAdEfficiencyMetricsUseCaseImplFactory create(f_2 repositoryProvider) {
        return new EfficiencyGetAdEfficiencyMetricsUseCaseImplFactory(repositoryProvider);
    }

    public static EfficiencyGetAdEfficiencyMetricsUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetAdEfficiencyMetricsUseCaseImpl(efficiencyRepository);
    }

    /**
     * get() never reuses an Impl and always builds a new one from the provider's repository. A
     * provider of another type fails the cast at this call.
     */
    @Override
    public EfficiencyGetAdEfficiencyMetricsUseCaseImpl get() {
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
