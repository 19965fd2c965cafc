package classifieds.yalla.loyalty.domain.use_case;

import kotlin.coroutines.Continuation;

/**
 * Suspending: the id selects which level prices come back.
 */
public interface LoyaltyGetLoyaltyLevelPricesUseCase {
    public Object execute(long id, Continuation continuation);
}
