package classifieds.yalla.loyalty.domain.use_case;

import category.CategoryId;

import kotlin.coroutines.Continuation;

/**
 * Suspending: takes a category, with no level argument.
 */
public interface LoyaltySetLoyaltyLevelUseCase {
    public Object execute(CategoryId categoryId, Continuation continuation);
}
