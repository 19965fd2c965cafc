package classifieds.yalla.promo_elements.data.repository;

import kotlin.coroutines.Continuation;

public interface BrisaLinRepository {
    /**
     * Suspend call seen from Java: the return is the result or the suspended marker.
     */
    Object getBrisaLin(Continuation continuation);

    /**
     * Suspend call seen from Java; the id is a boxed Long.
     */
    Object getBrisaLinById(Long l, Continuation continuation);
}
