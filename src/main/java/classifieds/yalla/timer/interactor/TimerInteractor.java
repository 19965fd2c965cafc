package classifieds.yalla.timer.interactor;

import kotlinx.coroutines.flow.Flow;

public interface TimerInteractor {

    /**
     * The Flow is raw-typed, so its element type is unchecked here.
     */
    Flow getTimerFlow(long delay, long interval);
}
