package classifieds.yalla.efficiency.domain.use_case;

import kotlin.coroutines.Continuation;

public interface EfficiencyGetAdEfficiencyDataUseCase {
    /**
     * Suspend-style call. Both date strings and the metric are plain Strings.
     */
    Object execute(String metric, String dateFrom, String dateTo, long adId, Continuation continuation);
}
