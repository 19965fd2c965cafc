/*
 * A Dagger factory that turns a repository provider into a new
 * EfficiencyGetEfficiencyDataUseCaseImpl on each get() call, through the static newInstance.
 */
package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EfficiencyGetEfficiencyDataUseCaseImplFactory implements Factory {
    private final Provider repositoryProvider;

    public EfficiencyGetEfficiencyDataUseCaseImplFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Only forwards to the constructor and does not resolve the provider, so no repository is
     * obtained until get() runs.
     */
    public static EfficiencyGetEfficiencyDataUseCaseImplFactory create(Provider repositoryProvider) {
        return new EfficiencyGetEfficiencyDataUseCaseImplFactory(repositoryProvider);
    }

    public static EfficiencyGetEfficiencyDataUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetEfficiencyDataUseCaseImpl(efficiencyRepository);
    }

    @Override
    public EfficiencyGetEfficiencyDataUseCaseImpl get() {
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
