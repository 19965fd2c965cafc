package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import qb.c_2;
import qb.f_2;

public final class EfficiencyGetAdEfficiencyGeneralDataUseCaseImplFactory implements c_2 {
    private final f_2 repositoryProvider;

    public EfficiencyGetAdEfficiencyGeneralDataUseCaseImplFactory(f_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EfficiencyGetAdEfficiencyGeneralDataUseCaseImplFactory create(f_2 repositoryProvider) {
        return new EfficiencyGetAdEfficiencyGeneralDataUseCaseImplFactory(repositoryProvider);
    }

    public static EfficiencyGetAdEfficiencyGeneralDataUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetAdEfficiencyGeneralDataUseCaseImpl(efficiencyRepository);
    }

    /**
     * A new Impl is made on every get(), and none is cached. The provider's value must be an
     * EfficiencyRepository or the cast throws here.
     */
    @Override
    public EfficiencyGetAdEfficiencyGeneralDataUseCaseImpl get() {
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
