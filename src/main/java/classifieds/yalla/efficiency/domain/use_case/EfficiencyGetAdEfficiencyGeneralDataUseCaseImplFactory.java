/*
 * A Dagger factory producing EfficiencyGetAdEfficiencyGeneralDataUseCaseImpl: the repository
 * provider is stored once, and every get() call resolves it and passes the EfficiencyRepository to
 * newInstance.
 */
package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EfficiencyGetAdEfficiencyGeneralDataUseCaseImplFactory implements Factory {
    private final Provider repositoryProvider;

    public EfficiencyGetAdEfficiencyGeneralDataUseCaseImplFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EfficiencyGetAdEfficiencyGeneralDataUseCaseImplFactory create(Provider repositoryProvider) {
        return new EfficiencyGetAdEfficiencyGeneralDataUseCaseImplFactory(repositoryProvider);
    }

    /**
     * Takes a repository that is already resolved, so a caller holding one can build the use case
     * without a provider.
     */
    public static EfficiencyGetAdEfficiencyGeneralDataUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetAdEfficiencyGeneralDataUseCaseImpl(efficiencyRepository);
    }

    @Override
    public EfficiencyGetAdEfficiencyGeneralDataUseCaseImpl get() {
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
