package classifieds.yalla.utp_presentation.delegate;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface UtpDeliveryDelegate {
    StateFlow getDeliveryState();

    /**
     * Suspend shape. The state itself is read through getDeliveryState, not through this call's
     * result.
     */
    Object getUtpDelivery(Continuation continuation);
}
