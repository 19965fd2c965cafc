/*
 * Fetches delivery data on the IO dispatcher and publishes it as deliveryState, adding a countdown
 * when a free-delivery end time is present. If freeEndTimeMillis is positive, any earlier timer
 * job is cancelled and a new one is launched in appCoroutineScope. The result is then mapped
 * together with the timer delegate's timerState; otherwise it is mapped with null.
 */
package classifieds.yalla.utp_presentation.delegate

import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.utp.domain.use_case.UtpGetDeliveryUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.mapToDeliveryState
import app.delivery2.UtpDeliveryModel
import app.scope.AppCoroutineScope

class UtpDeliveryDelegateImpl(
    private val utpGetDeliveryUseCase: UtpGetDeliveryUseCase,
    private val timerDelegate: UtpTimerDelegate,
    private val appCoroutineScope: AppCoroutineScope
) : UtpDeliveryDelegate {

    /**
     * Holds the default model until the first successful fetch replaces it.
     */
    private val mutableDeliveryState = MutableStateFlow(UtpDeliveryModel.createDefault())
    override val deliveryState: StateFlow<UtpDeliveryModel> = mutableDeliveryState

    private var timerJob: Job? = null

    override suspend fun getUtpDelivery() {
        exceptionsHandler({
            val result = withContext(Dispatchers.IO) {
                utpGetDeliveryUseCase.getDelivery()
            }
            // Zero or a negative value means there is no free-delivery window, so no timer is
            // started.
            if (result.freeEndTimeMillis > 0) {
                // Cancelling first keeps repeated calls from leaving two countdowns writing to the
                // same timer state.
                timerJob?.cancel()
                // Launching in appCoroutineScope lets getUtpDelivery return without waiting for
                // the countdown to finish.
                timerJob = appCoroutineScope.launch {
                    // toSeconds truncates, so 90000 ms becomes 90 seconds and 1500 ms becomes 1
                    // second.
                    timerDelegate.startTimer(TimeUnit.MILLISECONDS.toSeconds(result.freeEndTimeMillis))
                }
                mutableDeliveryState.value = result.mapToDeliveryState(timerDelegate.timerState)
            } else {
                mutableDeliveryState.value = result.mapToDeliveryState(null)
            }
        })
    }
}
