package classifieds.yalla.efficiency.domain.use_case;

import kc.l_2;

import kotlin.coroutines.Continuation;

public interface EfficiencyGetEfficiencyRecommendationStepsUseCase {
    /**
     * Besides the continuation, takes an l_2 callback and an int step, all supplied per call.
     */
    Object execute(long userId, long recommendationId, int step, l_2 callback, Continuation continuation);
}
