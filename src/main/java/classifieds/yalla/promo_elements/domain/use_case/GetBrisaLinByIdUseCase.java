package classifieds.yalla.promo_elements.domain.use_case;

import kotlin.coroutines.Continuation;

public interface GetBrisaLinByIdUseCase {
    /**
     * Suspend call seen from Java; the id is a boxed Long.
     */
    Object execute(Long l, Continuation continuation);
}
