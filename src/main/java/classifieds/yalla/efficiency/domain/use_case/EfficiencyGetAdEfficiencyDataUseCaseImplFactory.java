package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import qb.c_2;
import qb.f_2;

public final class EfficiencyGetAdEfficiencyDataUseCaseImplFactory implements c_2 {
    private final f_2 repositoryProvider;

    public EfficiencyGetAdEfficiencyDataUseCaseImplFactory(f_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EfficiencyGetAdEfficiencyDataUseCaseImplFactory create(f_2 repositoryProvider) {
        return new EfficiencyGetAdEfficiencyDataUseCaseImplFactory(repositoryProvider);
    }

    public static EfficiencyGetAdEfficiencyDataUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetAdEfficiencyDataUseCaseImpl(efficiencyRepository);
    }

    /**
     * Every get() wraps the provider's current repository in a new Impl. The cast throws
     * ClassCastException at this call if the type differs.
     */
    @Override
    public EfficiencyGetAdEfficiencyDataUseCaseImpl get() {
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
