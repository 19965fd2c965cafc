package classifieds.yalla.promo_elements.domain.use_case;

import app.brisalin.BrisaLinScheme;

import kotlin.coroutines.Continuation;

public interface GetBrisaLinByIdUseCase {
    /**
     * Suspend call seen from Java; the id is a boxed Long.
     */
    Object execute(Long categoryId, Continuation<? super BrisaLinScheme> continuation);
}
