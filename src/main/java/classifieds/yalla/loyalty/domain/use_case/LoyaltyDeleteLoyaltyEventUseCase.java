package classifieds.yalla.loyalty.domain.use_case;

import kotlin.coroutines.Continuation;

/**
 * Suspending: the outcome arrives through the continuation, keyed by id.
 */
public interface LoyaltyDeleteLoyaltyEventUseCase {
    public Object execute(long id, Continuation continuation);
}
