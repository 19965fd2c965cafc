package classifieds.yalla.utp.domain.use_case;

import kotlin.coroutines.Continuation;

public interface UtpGetDeliveryUseCase {
    /**
     * Suspend shape: the Object is either the result or Kotlin's suspension marker.
     */
    Object getDelivery(Continuation continuation);
}
