/*
 * Creates EfficiencyGetAdEfficiencyMetricsUseCaseImpl for Dagger by pulling an
 * EfficiencyRepository from the stored provider on each get() and building a new use case with it.
 */
package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EfficiencyGetAdEfficiencyMetricsUseCaseImplFactory implements Factory {
    /**
     * A raw Provider field: only the cast in get() checks the stored value, so a misbound provider
     * fails when the first use case is requested, not at create().
     */
    private final Provider repositoryProvider;

    public EfficiencyGetAdEfficiencyMetricsUseCaseImplFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EfficiencyGetAdEfficiencyMetricsUseCaseImplFactory create(Provider repositoryProvider) {
        return new EfficiencyGetAdEfficiencyMetricsUseCaseImplFactory(repositoryProvider);
    }

    public static EfficiencyGetAdEfficiencyMetricsUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetAdEfficiencyMetricsUseCaseImpl(efficiencyRepository);
    }

    @Override
    public EfficiencyGetAdEfficiencyMetricsUseCaseImpl get() {
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
