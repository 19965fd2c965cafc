package classifieds.yalla.loyalty.domain.use_case;

import kotlin.coroutines.Continuation;

/**
 * Suspending: returns a value or the suspension marker.
 */
public interface LoyaltyGetLoyaltyEventsUseCase {
    public Object execute(Continuation continuation);
}
