package classifieds.yalla.efficiency.domain.use_case;

import kotlin.coroutines.Continuation;

public interface EfficiencyGetEfficiencyMetricsUseCase {
    /**
     * Suspend-style call: the returned Object is the result or a suspension marker.
     */
    Object execute(long userId, Continuation continuation);
}
