package classifieds.yalla.loyalty.domain.use_case;

import kotlin.coroutines.Continuation;

/**
 * Suspending: looks up one micro market by id.
 */
public interface LoyaltyGetLoyaltyMicroMarketByIdUseCase {
    public Object execute(long id, Continuation continuation);
}
