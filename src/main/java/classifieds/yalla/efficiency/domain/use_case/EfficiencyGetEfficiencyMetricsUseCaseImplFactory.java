package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import qb.c_2;
import qb.f_2;

public final class EfficiencyGetEfficiencyMetricsUseCaseImplFactory implements c_2 {
    private final f_2 repositoryProvider;

    public EfficiencyGetEfficiencyMetricsUseCaseImplFactory(f_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EfficiencyGetEfficiencyMetricsUseCaseImplFactory create(f_2 repositoryProvider) {
        return new EfficiencyGetEfficiencyMetricsUseCaseImplFactory(repositoryProvider);
    }

    public static EfficiencyGetEfficiencyMetricsUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetEfficiencyMetricsUseCaseImpl(efficiencyRepository);
    }

    /**
     * A new Impl is created per get() from the provider's repository. The cast to
     * EfficiencyRepository throws at this point if the provider returns anything else.
     */
    @Override
    public EfficiencyGetEfficiencyMetricsUseCaseImpl get() {
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
