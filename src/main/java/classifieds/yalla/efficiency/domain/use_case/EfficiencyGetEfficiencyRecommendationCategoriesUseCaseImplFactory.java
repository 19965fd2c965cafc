/*
 * A Dagger factory for EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImpl, built with
 * create() from a repository provider; every get() resolves the provider and builds a new use case
 * through newInstance.
 */
package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImplFactory implements Factory {
    private final Provider repositoryProvider;

    public EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImplFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImplFactory create(Provider repositoryProvider) {
        return new EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImplFactory(repositoryProvider);
    }

    /**
     * A static entry point that skips the provider and builds the use case straight from an
     * EfficiencyRepository already in hand.
     */
    public static EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImpl(efficiencyRepository);
    }

    @Override
    public EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImpl get() {
        // A provider bound to a value that is not a repository gets past create() and fails only
        // here, at the cast.
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
