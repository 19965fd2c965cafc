package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import qb.c_2;
import qb.f_2;

public final class EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImplFactory implements c_2 {
    private final f_2 repositoryProvider;

    public EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImplFactory(f_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImplFactory create(f_2 repositoryProvider) {
        return new EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImplFactory(repositoryProvider);
    }

    public static EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImpl(efficiencyRepository);
    }

    /**
     * Each get() yields a fresh Impl built only from the repository. The cast happens here, so a
     * provider of the wrong type fails at this call rather than earlier.
     */
    @Override
    public EfficiencyGetEfficiencyRecommendationCategoriesUseCaseImpl get() {
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
