package classifieds.yalla.features.ad.page.buyer

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * App-wide mute state of the media players: every screen shows the same state, starting muted.
 * mutePosId emits the position ids whose mute state goes back to the screen's initial value.
 */
@Singleton
class ExoPlayerStateController @Inject constructor() {

    private val muteStateFlow = MutableStateFlow(true)
    private val mutePosIdFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    val muteState: StateFlow<Boolean> get() = muteStateFlow

    val mutePosId: SharedFlow<Any?> get() = mutePosIdFlow

    /** The state holder needs no player, so a screen's request for the mute state always succeeds. */
    fun request(): Boolean = true
}
