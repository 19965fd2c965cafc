package classifieds.yalla.feed.domain.use_case;

import app.filter2.Filter;

import kotlin.coroutines.Continuation;

/**
 * A suspend function seen from Java; the Continuation receives the outcome when the call suspends.
 */
public interface AddSearchSubscriptionUseCase {
  Object invoke(Filter filter, Continuation continuation);
}
