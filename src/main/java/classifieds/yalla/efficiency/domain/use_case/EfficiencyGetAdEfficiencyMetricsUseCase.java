package classifieds.yalla.efficiency.domain.use_case;

import kotlin.coroutines.Continuation;

public interface EfficiencyGetAdEfficiencyMetricsUseCase {
    /**
     * Takes no ad or user id, only the continuation.
     */
    Object execute(Continuation continuation);
}
