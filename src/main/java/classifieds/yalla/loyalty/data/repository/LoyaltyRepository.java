package classifieds.yalla.loyalty.data.repository;

import category.CategoryId;

import kotlin.coroutines.Continuation;

/**
 * Every method suspends. It takes a trailing Continuation and returns Object, which may be the
 * suspension marker instead of the value.
 */
public interface LoyaltyRepository {
    public Object addLoyaltyEvent(CategoryId categoryId, int count, Continuation continuation);

    public Object deleteLoyaltyEvent(long id, Continuation continuation);

    public Object getLoyaltyEvents(Continuation continuation);

    public Object getLoyaltyLevelPrices(long id, Continuation continuation);

    public Object getMicroMarketById(long id, Continuation continuation);

    public Object getMicroMarkets(Continuation continuation);

    public Object saveLevel(long level, Continuation continuation);
}
