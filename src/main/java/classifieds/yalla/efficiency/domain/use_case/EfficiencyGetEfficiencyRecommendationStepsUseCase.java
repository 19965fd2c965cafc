package classifieds.yalla.efficiency.domain.use_case;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

public interface EfficiencyGetEfficiencyRecommendationStepsUseCase {
    /**
     * Besides the continuation, takes an Function1 callback and an int step, all supplied per call.
     */
    Object execute(long userId, long recommendationId, int step, Function1 callback, Continuation continuation);
}
