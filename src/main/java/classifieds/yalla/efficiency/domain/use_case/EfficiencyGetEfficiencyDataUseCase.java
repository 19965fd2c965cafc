package classifieds.yalla.efficiency.domain.use_case;

import kotlin.coroutines.Continuation;

public interface EfficiencyGetEfficiencyDataUseCase {
    /**
     * categoryId is a boxed Long and may be null; userId cannot.
     */
    Object execute(String metric, Long categoryId, String dateFrom, String dateTo, long userId, Continuation continuation);
}
