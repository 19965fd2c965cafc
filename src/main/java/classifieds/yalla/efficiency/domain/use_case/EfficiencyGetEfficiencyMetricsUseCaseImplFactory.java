/*
 * Supplies EfficiencyGetEfficiencyMetricsUseCaseImpl: the factory keeps the repository provider,
 * and get() casts its value to EfficiencyRepository and passes it to newInstance, which builds a
 * new use case each time.
 */
package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EfficiencyGetEfficiencyMetricsUseCaseImplFactory implements Factory {
    private final Provider repositoryProvider;

    public EfficiencyGetEfficiencyMetricsUseCaseImplFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EfficiencyGetEfficiencyMetricsUseCaseImplFactory create(Provider repositoryProvider) {
        return new EfficiencyGetEfficiencyMetricsUseCaseImplFactory(repositoryProvider);
    }

    public static EfficiencyGetEfficiencyMetricsUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetEfficiencyMetricsUseCaseImpl(efficiencyRepository);
    }

    @Override
    public EfficiencyGetEfficiencyMetricsUseCaseImpl get() {
        // Two get() calls give two distinct use cases, though they share one repository if the
        // provider returns the same object both times.
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
