package classifieds.yalla.loyalty.domain.use_case;

import kotlin.coroutines.Continuation;

/**
 * Suspending: takes no arguments besides the continuation.
 */
public interface LoyaltyGetLoyaltyMicroMarketsUseCase {
    public Object execute(Continuation continuation);
}
