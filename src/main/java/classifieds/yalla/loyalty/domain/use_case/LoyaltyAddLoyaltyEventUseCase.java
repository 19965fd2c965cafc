package classifieds.yalla.loyalty.domain.use_case;

import category.CategoryId;

import kotlin.coroutines.Continuation;

/**
 * Suspending: both arguments go straight to the implementation.
 */
public interface LoyaltyAddLoyaltyEventUseCase {
    public Object execute(CategoryId categoryId, int count, Continuation continuation);
}
