package classifieds.yalla.utp_presentation.delegate;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface UtpTimerDelegate {
    /**
     * Suspend shape. Timer progress is observed separately through getTimerState.
     */
    Object awaitTimer(long duration, Continuation continuation);

    StateFlow getTimerState();
}
