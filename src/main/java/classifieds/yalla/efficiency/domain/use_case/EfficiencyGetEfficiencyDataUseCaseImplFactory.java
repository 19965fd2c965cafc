package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import qb.c_2;
import qb.f_2;

public final class EfficiencyGetEfficiencyDataUseCaseImplFactory implements c_2 {
    private final f_2 repositoryProvider;

    public EfficiencyGetEfficiencyDataUseCaseImplFactory(f_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EfficiencyGetEfficiencyDataUseCaseImplFactory create(f_2 repositoryProvider) {
        return new EfficiencyGetEfficiencyDataUseCaseImplFactory(repositoryProvider);
    }

    public static EfficiencyGetEfficiencyDataUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetEfficiencyDataUseCaseImpl(efficiencyRepository);
    }

    /**
     * Each get() creates a separate Impl around the repository the provider returns. A mismatched
     * provider type surfaces as ClassCastException here.
     */
    @Override
    public EfficiencyGetEfficiencyDataUseCaseImpl get() {
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
