package classifieds.yalla.features.wallet.auto_topup.widgets

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Flags that no bonus is left once the transfer animation has run.
suspend fun setNoBonusAfterDelay(animDuration: Int, noBonus: MutableState<Boolean>) {
    // Waits animDuration milliseconds; if the calling coroutine is cancelled first, noBonus stays
    // unchanged.
    delay(animDuration.toLong())
    noBonus.value = true
}
