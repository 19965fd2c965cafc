package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import qb.c_2;
import qb.f_2;

public final class EfficiencyGetEfficiencyRecommendationStepsUseCaseImplFactory implements c_2 {
    private final f_2 repositoryProvider;

    public EfficiencyGetEfficiencyRecommendationStepsUseCaseImplFactory(f_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EfficiencyGetEfficiencyRecommendationStepsUseCaseImplFactory create(f_2 repositoryProvider) {
        return new EfficiencyGetEfficiencyRecommendationStepsUseCaseImplFactory(repositoryProvider);
    }

    public static EfficiencyGetEfficiencyRecommendationStepsUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetEfficiencyRecommendationStepsUseCaseImpl(efficiencyRepository);
    }

    /**
     * Only the repository is injected, so step, ids and callback arrive through execute. Each
     * get() returns a new Impl, and a wrong provider type fails the cast here.
     */
    @Override
    public EfficiencyGetEfficiencyRecommendationStepsUseCaseImpl get() {
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
