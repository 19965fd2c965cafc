package classifieds.yalla.utp.data.repository;

import kotlin.coroutines.Continuation;

public interface UtpDeliveryRepository {
    /**
     * Suspend shape: the Object is either the delivery result or Kotlin's suspension marker.
     */
    Object getUtpDelivery(Continuation continuation);
}
