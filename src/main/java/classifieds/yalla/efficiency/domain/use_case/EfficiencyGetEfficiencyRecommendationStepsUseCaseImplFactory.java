/*
 * Produces EfficiencyGetEfficiencyRecommendationStepsUseCaseImpl for Dagger; on each get() the
 * single stored provider yields the EfficiencyRepository, and newInstance wraps it in a new use
 * case.
 */
package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EfficiencyGetEfficiencyRecommendationStepsUseCaseImplFactory implements Factory {
    /**
     * Set once in the constructor and never replaced, so every use case from this factory draws
     * its repository from the same provider.
     */
    private final Provider repositoryProvider;

    public EfficiencyGetEfficiencyRecommendationStepsUseCaseImplFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EfficiencyGetEfficiencyRecommendationStepsUseCaseImplFactory create(Provider repositoryProvider) {
        return new EfficiencyGetEfficiencyRecommendationStepsUseCaseImplFactory(repositoryProvider);
    }

    public static EfficiencyGetEfficiencyRecommendationStepsUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetEfficiencyRecommendationStepsUseCaseImpl(efficiencyRepository);
    }

    @Override
    public EfficiencyGetEfficiencyRecommendationStepsUseCaseImpl get() {
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
