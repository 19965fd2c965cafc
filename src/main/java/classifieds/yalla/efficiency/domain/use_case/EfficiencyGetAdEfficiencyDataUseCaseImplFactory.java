/*
 * Supplies EfficiencyGetAdEfficiencyDataUseCaseImpl to Dagger, building a new instance around the
 * repository taken from its provider on each get().
 */
package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EfficiencyGetAdEfficiencyDataUseCaseImplFactory implements Factory {
    private final Provider repositoryProvider;

    public EfficiencyGetAdEfficiencyDataUseCaseImplFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EfficiencyGetAdEfficiencyDataUseCaseImplFactory create(Provider repositoryProvider) {
        return new EfficiencyGetAdEfficiencyDataUseCaseImplFactory(repositoryProvider);
    }

    public static EfficiencyGetAdEfficiencyDataUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetAdEfficiencyDataUseCaseImpl(efficiencyRepository);
    }

    @Override
    public EfficiencyGetAdEfficiencyDataUseCaseImpl get() {
        // The repository is fetched when get() runs, not at construction, so the use case receives
        // whatever the provider returns at that moment, cached or new.
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
