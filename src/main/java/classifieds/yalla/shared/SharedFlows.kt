package classifieds.yalla.shared

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A hot flow without replay for one-off events: the extra slot with DROP_OLDEST lets tryEmit
 * always succeed; a slow collector sees only the newest event.
 */
fun <T> createSharedFlow(): MutableSharedFlow<T> = MutableSharedFlow(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
)
