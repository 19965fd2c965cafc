package classifieds.yalla.efficiency.domain.use_case;

import kotlin.coroutines.Continuation;

public interface EfficiencyGetEfficiencyRecommendationCategoriesUseCase {
    /**
     * Suspend-style call for one user; returns Object, not a typed list.
     */
    Object execute(long userId, Continuation continuation);
}
