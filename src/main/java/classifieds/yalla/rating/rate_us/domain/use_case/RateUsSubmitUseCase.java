/*
 * One submit call that takes a Kotlin Continuation and returns Object, in suspending style.
 */
package classifieds.yalla.rating.rate_us.domain.use_case;

import kotlin.coroutines.Continuation;

public interface RateUsSubmitUseCase {
    Object submit(Continuation continuation);
}
