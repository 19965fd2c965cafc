package classifieds.yalla.efficiency.domain.use_case;

import kotlin.coroutines.Continuation;

public interface EfficiencyGetAdEfficiencyGeneralDataUseCase {
    /**
     * Suspend-style call keyed only by the ad id; returns Object.
     */
    Object execute(long adId, Continuation continuation);
}
